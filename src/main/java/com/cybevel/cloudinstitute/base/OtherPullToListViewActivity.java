/*
 * Activity counterpart of the paged list fragment, built on a data-binding layout with a
 * pull-to-refresh list, an empty/error layout and a centre area with empty texts and an add
 * button. initListView wires the list in onCreate. requestData posts getRequestParams plus page to
 * getUrl and runs the reply through parseResponse, checkResponse and extractList. Page 1 replaces
 * dataList and later pages append. An empty first page hides the list and shows the centre area.
 * The add button goes to onAddClick and other clicks go to onOtherClick.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ReviewExamBinding;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * B is the parsed response type and T the item type.
 */
public abstract class OtherPullToListViewActivity<B, T> extends DataBindingBaseActivity<ReviewExamBinding> implements AdapterView.OnItemClickListener {
    /**
     * Set through setAdapter. requestData and updateListState dereference it, so it must be set
     * before the first reply arrives.
     */
    private BaseAdapter adapter;
    private List<T> dataList = new ArrayList<T>();
    private int page =1;
    private int pageSize = 10;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private ListView listView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_review_exam;
    }

    public void initListView() {
        binding.llTab11Lsv.setPullLoadEnabled(false);
        // Scroll loading is enabled with getLoadedAllText as the footer label; pull-up loading is
        // off.
        binding.llTab11Lsv.setScrollLoadEnabled(true, getLoadedAllText());
        listView = binding.llTab11Lsv.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dp(20));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);

        // The add button and the error layout both report to onClick, which dispatches by view ID.
        binding.btnAddAsk.setOnClickListener(this);
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        // A reset restarts at page 1 and then calls the onLoadStart hook, which pull-down also
        // calls.
        binding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                page = 1;
                requestData();
                onLoadStart();
            }
        });

        binding.llTab11Lsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData();
                onLoadStart();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the current page, which the previous reply already advanced.
                requestData();
                onLoadMore();
            }
        });
        listView.setOnItemClickListener(this);
    }

    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }


    /**
     * 便于子类进行添加修改内部的控件参数
     */
    public void setHeaderInfo(String emptyText, String emptyTipText, boolean btnShows, String btnShowText) {
        // Fills the empty-state area that updateListState shows. It sets both texts and the add
        // button's label, and makes the button GONE when btnShows is false.
        binding.tvEmpty.setText(emptyText);
        binding.tvEmptyTip.setText(emptyTipText);
        if (btnShows == true) {
            binding.btnAddAsk.setText(btnShowText);
            binding.btnAddAsk.setVisibility(View.VISIBLE);
        } else {
            binding.btnAddAsk.setText(btnShowText);
            binding.btnAddAsk.setVisibility(View.GONE);
        }
    }

    /**
     * 从第一页重新加载数据
     *
     * @param showPull 为 true 时使用自动刷新，否则直接请求数据
     */
    public void refreshFromFirstPage(boolean showPull) {
        // showPull sends the load through autoRefresh; otherwise the request starts at once and
        // onLoadStart is called.
        page = 1;
        if (showPull) {
            autoRefresh();
        } else {
            requestData();
            onLoadStart();
        }
    }

    public void onLoadStart() {
    }

    public abstract B parseResponse(String response);

    /**
     * Must return at least one flag. A false [0] is treated as an error, and a true [1] on page 1
     * as an empty result.
     */
    public abstract boolean[] checkResponse(B data);
    public abstract List<T> extractList(B o);

    public void onLoadMore() {
    }

    public void autoRefresh() {
        page = 1;
        binding.llTab11Lsv.doPullRefreshing(false, 500L);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public abstract String getUrl();

    /**
     * The map gets a "page" entry added, so it must be mutable.
     */
    public abstract HashMap<String, String> getRequestParams();

    public boolean hasMoreData() {
        return true;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    @Override
    public void onClick(View v) {
        // btnAddAsk goes to onAddClick; every other clicked view, including the error layout, goes
        // to onOtherClick.
        switch (v.getId()) {
            case R.id.btn_add_ask:
                onAddClick();
                break;
            default:
                onOtherClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is wired right after super.onCreate, but no request is made here. Subclasses
        // start loading, for example with refreshFromFirstPage.
        initListView();

    }

    public void onOtherClick() {
    }

    public void onAddClick() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public ListView getListView(){
        return listView;
    }
    /**
     * 从服务器请求数据列表
     */
    protected void requestData() {
        HashMap<String, String> params = getRequestParams();
        // page is sent as a 1-based string field.
        params.put("page", String.valueOf(page));
        HttpRequests.requestPost(getUrl(), params, new HttpRequests.ResponseCallback<String>() {
            public void handleResponse(String result) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                B data = parseResponse(result);
                boolean[] flag = checkResponse(data);
                if (flag[0]) {
                    if (page == 1 && flag.length > 1 && flag[1]) {
                        updateListState(true);
                    } else {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        pageSize = getPageSize();
                        List<T> list = null;
                        if (data != null) {
                            list = extractList(data);
                        }
                        if (page == 1 && (list == null || list.size() == 0)) {
                            updateListState(true);
                        } else {
                            // On page 1 the new data replaces the old, and the centre empty area
                            // is swapped back for the list.
                            if (page == 1) {
                                dataList.clear();
                                binding.llCenterAdd.setVisibility(View.GONE);
                                binding.llTab11Lsv.setVisibility(View.VISIBLE);
                            }
                            if(list!=null){
                                dataList.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                            updateLastUpdatedLabel();
                            // updateFooter runs before page changes, so it sees the page just
                            // loaded.
                            updateFooter();
                            // Example: with pageSize 10, 10 items on page 1 move page to 2 and
                            // keep the footer active. Six items mark the list as having no more
                            // data.
                            if (list!=null&&list.size() >= pageSize) {
                                page++;
                                binding.llTab11Lsv.onPullDownRefreshComplete();
                                binding.llTab11Lsv.onPullUpRefreshComplete();
                            } else {
                                binding.llTab11Lsv.setHasMoreData(false);
                                binding.llTab11Lsv.onPullDownRefreshComplete();
                                page++;
                            }
                        }
                    }
                } else {
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error layout is used only when nothing has loaded; otherwise the list stays
                // and a toast reports the failure.
                if (dataList == null || dataList.size() == 0) {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                } else {
                    AppToast.showToast(activity, getResources().getString(R.string.error_network_request));
                }
                // Both directions are completed, since either may have started the request.
                binding.llTab11Lsv.onPullDownRefreshComplete();
                binding.llTab11Lsv.onPullUpRefreshComplete();

            }

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }
        });
    }

    /**
     * Handles an empty result. With emptyFlag and hasMoreData, the list and error layout are
     * hidden and llCenterAdd is shown. Otherwise the list and error layout come back and
     * llCenterAdd is hidden. If hasMoreData is false, only the footer state changes.
     */
    private void updateListState(boolean emptyFlag) {
        if (page == 1) {
            dataList.clear();
        }
        adapter.notifyDataSetChanged();
        binding.llTab11Lsv.onPullDownRefreshComplete();
        if (!hasMoreData()) {
            binding.llTab11Lsv.setHasMoreData(false);
        } else {
            binding.llTab11Lsv.onPullUpRefreshComplete();
            if (emptyFlag && hasMoreData()) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                binding.llCenterAdd.setVisibility(View.VISIBLE);
                binding.llTab11Lsv.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.errorLayout.setNoDataContent(getEmptyText());
            } else {
                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                binding.llCenterAdd.setVisibility(View.GONE);
                binding.llTab11Lsv.setVisibility(View.VISIBLE);
                binding.errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateFooter() {
        if (page == 1) {
            // Example: with pageSize 10, 4 items on page 1 make the footer INVISIBLE, hiding it
            // while keeping its space. Ten items, or any later page, keep it visible.
            if (dataList.size() < pageSize) {
                binding.llTab11Lsv.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
            } else {
                binding.llTab11Lsv.getFooterLoadingLayout().setVisibility(View.VISIBLE);
            }
        } else {
            binding.llTab11Lsv.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        }
    }

    private void updateLastUpdatedLabel() {
        String label = dateFormat.format(new Date(System.currentTimeMillis()));
        binding.llTab11Lsv.setLastUpdatedLabel(label);
    }

    /**
     * 获取已加载全部文字
     */
    public String getLoadedAllText() {
        // This is the footer text passed in initListView; override it to change that text.
        return "已加载全部";
    }
}
