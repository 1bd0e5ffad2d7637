/*
 * Generic paged list fragment: B is the parsed response type and T the list item type. requestData
 * posts getParams plus a page number to getUrl, and each reply goes through parseResponse,
 * checkResponse and extractList before its items land in dataList and the adapter is notified.
 * Page 1 replaces dataList and later pages append to it; page only advances when a full page
 * arrives. Pull-down, the empty view's reset and refresh all restart at page 1, while pull-up
 * loads the next page. JeaEmptyLayout switches between loading, error, no-data and hidden states.
 */
package com.cybevel.cloudinstitute.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public abstract class BaseListFragment<B, T> extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * 数据集
     */
    private List<T> dataList = new ArrayList<T>();
    /**
     * 当前页码数
     */
    private int page = 1;
    /**
     * 默认每页数量
     */
    private int pageSize = 10;
    /**
     * 下拉刷新列表
     */
    protected PullToRefreshListView refreshListView;
    /**
     * 容器视图
     */
    private ListView listView;
    /**
     * 空视图
     */
    protected JeaEmptyLayout emptyLayout;
    /**
     * 数据适配器
     */
    private BaseAdapter adapter;
    /**
     * 单位时间格式
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * 是否只请求第一页数据
     */
    private boolean firstPageOnly;

    /**
     * Handles an empty or flagged first page. It clears dataList on page 1 and ends the pull-down.
     * When hasMoreData is true, it shows the no-data view if emptyFlag is set and hides the empty
     * layout otherwise.
     */
    private void updateListState(boolean emptyFlag) {
        if (page == 1) {
            dataList.clear();
        }
        adapter.notifyDataSetChanged();
        refreshListView.onPullDownRefreshComplete();
        // When a subclass reports no more data, the footer is switched to its no-more state and
        // the empty layout is left as it is.
        if (!hasMoreData()) {
            refreshListView.setHasMoreData(false);
        } else {
            refreshListView.onPullUpRefreshComplete();
            if (emptyFlag && hasMoreData()) {
                showEmptyView();
                onLoadStart();
            } else {
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    /**
     * 更新最后更新时间
     */
    private void updateLastUpdatedLabel() {
        String label = dateFormat.format(new Date(System.currentTimeMillis()));
        refreshListView.setLastUpdatedLabel(label);
    }

    /**
     * Pulls the item list out of a parsed response; it is only called when that response is
     * non-null.
     */
    public abstract List<T> extractList(B data);

    public void setEmptyErrorType(int errorType) {
        emptyLayout.setErrorType(errorType);
    }

    /**
     * 初始化视图对象
     */
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh);
        // Pull-up loading is turned off and scroll loading turned on, with getFooterLabel passed
        // as the footer label (null by default).
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true, getFooterLabel());
        listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dp(20));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        emptyLayout = (JeaEmptyLayout) view.findViewById(R.id.error_layout);
        // Starts in NETWORK_LOADING; handleResponse switches it to HIDE_LAYOUT once any reply
        // arrives.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        // A reset from the empty layout restarts at page 1, with the onLoadStart and onRefresh
        // subclass hooks called around the request.
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                onLoadStart();
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                page = 1;
                requestData();
                onRefresh();
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page before requestData makes the reply replace dataList instead of
                // appending to it.
                page = 1;
                requestData();
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the current page, which handleResponse already advanced after the
                // last full page.
                requestData();
                onLoadMore();
            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * listView is set in initView, so call this only after super.onViewCreated; any reply arriving
     * before this would hit a null adapter.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * 刷新数据
     *
     * @param useAutoRefresh 是否使用自动刷新
     */
    public void refresh(boolean useAutoRefresh) {
        // With useAutoRefresh the load goes through autoRefresh on the refresh view; otherwise
        // requestData runs at once and onRefresh is called.
        page = 1;
        if (useAutoRefresh) {
            autoRefresh();
        } else {
            requestData();
            onRefresh();
        }
    }

    public abstract B parseResponse(String response);

    /**
     * 点击空视图重新加载或显示空视图时被调用，子类可重写
     */
    protected void onLoadStart() {

    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Must return at least one flag. If [0] is false, the error path runs; on page 1, a true [1]
     * is treated as an empty result.
     */
    public abstract boolean[] checkResponse(B data);

    /**
     * Adds a 10dp spacer in the background colour as a list header. Header rows shift list
     * positions, which updateItemView and notifyItemChanged account for.
     */
    public void addHeaderSpace() {
        View view = new View(context);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp(10));
        view.setLayoutParams(lp);
        view.setBackgroundColor(ResourceUtil.getColor(R.color.background_color));
        getListView().addHeaderView(view);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected void registerEventBus() {
        // Guarded so that repeated calls register this fragment only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 更新列表视图中的某个元素
     */
    public void updateItemView(int position) {
        // Redraws one row in place. Example: with one header, position 3 becomes list position 4;
        // with rows 2 to 8 visible, child 2 is passed to adapter.getView as the convertView for
        // adapter position 3. Rows off screen are skipped.
        int first = getListView().getFirstVisiblePosition();
        int last = getListView().getLastVisiblePosition();
        int headerViewsCount = getListView().getHeaderViewsCount();
        position += headerViewsCount;
        if (position < first || position > last) {
            return;
        }
        View view = getListView().getChildAt(position - first);
        adapter.getView(position - headerViewsCount, view, getListView());
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 更新某个视图
     */
    public void notifyItemChanged(int position) {
        int first = getListView().getFirstVisiblePosition();
        int last = getListView().getLastVisiblePosition();
        int headerViewsCount = getListView().getHeaderViewsCount();
        position += headerViewsCount;
        // Unlike updateItemView, this refreshes the whole adapter, but only when the row is on
        // screen; otherwise nothing happens.
        if (position < first || position > last) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public void autoRefresh() {
        // page is reset first, so the next request asks for page 1.
        page = 1;
        refreshListView.doPullRefreshing(false, 500L);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public abstract String getUrl();

    /**
     * requestData adds a "page" entry to the returned map, so the map must be mutable.
     */
    public abstract HashMap<String, String> getParams();

    /**
     * Default is true. Returning false makes updateListState mark the list as having no more data
     * instead of toggling the empty view.
     */
    public boolean hasMoreData() {
        return true;
    }

    protected int getLayoutId() {
        return R.layout.base_frgment_refresh;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public int getPage() {
        return page;
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * 从服务器请求数据列表
     */
    protected void requestData() {
        HashMap<String, String> params = getParams();
        if (firstPageOnly) {
            params.put("page", String.valueOf(1));
        } else {
            params.put("page", String.valueOf(page));
        }
        HttpRequests.requestPost(getUrl(), params, new HttpRequests.ResponseCallback<String>() {
            public void handleResponse(String result) {
                // Any reply that reaches here hides the empty layout before parsing.
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                B data = parseResponse(result);
                boolean[] flag = checkResponse(data);
                // A false flag[0] is handled like a network failure with a null error.
                if (flag[0]) {
                    // An empty first page goes to updateListState(true): either the subclass flag
                    // here, or a null or empty list just below.
                    if (page == 1 && flag.length > 1 && flag[1]) {
                        updateListState(true);
                    } else {
                        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        pageSize = getPageSize();
                        List<T> list = null;
                        if (data != null) {
                            list = extractList(data);
                        }
                        if (page == 1 && (list == null || list.size() == 0)) {
                            updateListState(true);
                        } else {
                            // Page 1 replaces the list, so a refresh does not duplicate items.
                            if (page == 1) {
                                dataList.clear();
                            }
                            if (list != null) {
                                dataList.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                            updateLastUpdatedLabel();
                            // A full page means there may be more. Example: with pageSize 10, 10
                            // items on page 2 move page to 3. Seven items leave page at 2 and
                            // switch the footer to no more data.
                            if (list != null && list.size() >= pageSize) {
                                page++;
                                refreshListView.onPullDownRefreshComplete();
                                refreshListView.onPullUpRefreshComplete();
                            } else {
                                refreshListView.setHasMoreData(false);
                                refreshListView.onPullDownRefreshComplete();
                            }
                        }
                    }
                } else {
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With nothing shown yet, the whole view turns into the error layout. With items
                // present, a toast is also shown unless HttpRequests reports an expired token.
                if (dataList == null || dataList.size() == 0) {
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    if (!HttpRequests.isTokenExpired(error)) {
                        AppToast.showToast(getActivity(), getResources().getString(R.string.error_network_request));
                    }
                }
                // Both pull directions are completed, since either could have started this
                // request.
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

        });
    }

    protected void showEmptyView() {
        // The text comes from getEmptyText, so subclasses change the message by overriding it.
        emptyLayout.setNoDataContent(getEmptyText());
        emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
    }

    /**
     * 更新视图
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public String getFooterLabel() {
        return null;
    }

}
