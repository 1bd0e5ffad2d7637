/*
 * Loads a paged list by POST, with pull-down refresh, scroll loading for more pages, and an
 * empty/error layout over the list. Subclasses supply the URL, parameters and parsing, and must
 * call setAdapter before the first response arrives; startLoading begins the first request.
 * requestData sends the current page, and its callback either shows the no-data state, replaces
 * dataList on page 1, or appends to it on later pages, then moves page forward. The retry,
 * pull-down, startLoading and autoRefresh paths all reset page to 1, while load-more keeps the
 * page left by the last response.
 */
package com.cybevel.cloudinstitute.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 上拉加载ListView基础
 * -- listView
 * -- listView 无数据
 * -- listView 请求错误
 */
public abstract class BasePullToListViewActivity<B, T> extends BaseActivity implements AdapterView.OnItemClickListener {

    private TitleBar titleBar;
    protected PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    protected JeaEmptyLayout emptyLayout;
    private BaseAdapter adapter;

    /**
     * This is the only list that gets filled, and the adapter is just told to redraw, so it has to
     * read its items from getDataList.
     */
    private List<T> dataList = new ArrayList<T>();
    /**
     * The next page to request, counted from 1 and advanced after each successful response that
     * has items.
     */
    private int page = 1;
    /**
     * A page with at least this many items means more may follow.
     */
    private int pageSize = 10;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");

    /**
     * A raw response goes through parseResponse, then checkResponse, which must return at least
     * two flags (success, empty), then parseList.
     */
    public abstract B parseResponse(String response);

    public abstract List<T> parseList(B exercise);

    public void setErrorType(int errorType) {
        emptyLayout.setErrorType(errorType);
    }

    protected void initViews(View rootView) {
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh);
        // More items come from scroll loading, not the pull-up gesture, and the hint comes from
        // getRefreshHint, which is null by default.
        pullToRefreshListView.setPullLoadEnabled(false);
        String refreshHint = getRefreshHint();
        pullToRefreshListView.setScrollLoadEnabled(true, refreshHint);
        listView = pullToRefreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dp2px(20.0F));
        //去除selector影响
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        emptyLayout = (JeaEmptyLayout) rootView.findViewById(R.id.error_layout);
        // The loading state stays up until the first response hides it or swaps it for no-data or
        // error.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                // Retry from the empty layout shows loading again and restarts from page 1.
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                page = 1;
                requestData();
                onRequestStart();
            }
        });

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData();
                onRequestStart();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page is not reset here, so this requests the page that the last response moved
                // to.
                requestData();
                onLoadMore();
            }
        });
        listView.setOnItemClickListener(this);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * 开始加载数据
     * 传true时自动下拉刷新, 否则直接请求数据
     */
    public void startLoading(boolean autoRefresh) {
        page = 1;
        if (autoRefresh) {
            autoRefresh();
        } else {
            requestData();
            onRequestStart();
        }
    }

    /**
     * 数据请求开始执行
     */
    public void onRequestStart() {
    }

    /**
     * 刷新某个item的view
     *
     * @param position
     */
    public void refreshItemView(int position) {
        // Example: position 3 with one header and visible rows 2 to 8 gives realPosition 4 and
        // child index 2. getView then rebinds that existing row in place, and rows that are off
        // screen are left alone.
        int first = getListView().getFirstVisiblePosition();
        int last = getListView().getLastVisiblePosition();
        int headerCount = getListView().getHeaderViewsCount();

        int realPosition = position + headerCount;
        if (realPosition >= first && realPosition <= last) {
            View item = getListView().getChildAt(realPosition - first);
            adapter.getView(realPosition - headerCount, item, getListView());
        }
    }

    /**
     * 校验请求状况
     */
    public abstract boolean[] checkResponse(B exercise);

    public void onLoadMore() {
    }

    public void autoRefresh() {
        page = 1;
        // Page is reset here as well, so the state is right before the pull view starts its
        // refresh.
        pullToRefreshListView.doPullRefreshing(false, 500L);
    }

    /**
     * 获取dataList
     *
     * @return
     */
    public List<T> getDataList() {
        return dataList;
    }

    public abstract String getUrl();

    public abstract HashMap<String, String> getRequestParams();

    /**
     * Returning false makes an empty result turn off load-more without the no-data layout, and
     * hides the network-error layout when nothing is shown.
     */
    public boolean hasPaging() {
        return true;
    }

    protected int getLayoutId() {
        return R.layout.base_activity_refesh;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    /**
     * 有关没有数据的提示语(子类实现)
     *
     * @return
     */
    public String getNoDataContent() {
        return "";
    }

    public ListView getListView() {
        return listView;
    }

    protected void requestData() {
        // getRequestParams must return a mutable, non-null map, and the "page" entry is
        // overwritten on every call.
        HashMap<String, String> params = getRequestParams();
        params.put("page", String.valueOf(page));

        HttpRequests.requestPost(getUrl(), params, new HttpRequests.ResponseCallback<String>() {
            public void handleResponse(String responseString) {
                // Any response hides the loading layout before it is checked, and a failed check
                // may then show the error layout again.
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);

                B response = parseResponse(responseString);
                boolean[] flags = checkResponse(response);
                // flags[0] means the request succeeded, and flags[1] means the result is empty.
                boolean isSuccess = flags[0];
                boolean isEmpty = flags[1];

                if (isSuccess) {
                    //请求成功
                    if (page == 1 && isEmpty) {
                        //空数据
                        updateEmptyState(true);
                    } else {
                        //有数据
                        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        // Read again from getPageSize, so a subclass override sets the full-page
                        // threshold.
                        pageSize = getPageSize();

                        List<T> list = null;
                        if (response != null) {
                            list = parseList(response);
                        }

                        // A successful first page that parses to no items is also treated as no
                        // data.
                        if (page == 1 && (list == null || list.size() == 0)) {
                            //第一页无数据
                            updateEmptyState(true);
                        } else {
                            // Page 1 replaces the shown items, and later pages are appended.
                            if (page == 1) {
                                dataList.clear();
                            }

                            if (list != null) {
                                dataList.addAll(list);
                            }

                            adapter.notifyDataSetChanged();
                            updateLastUpdatedLabel();
                            //判断是否还有更多数据
                            if (list != null && list.size() >= pageSize) {
                                // With pageSize 10, a page of 10 items moves page from 2 to 3 and
                                // keeps loading on. A page of 7 turns off more data but still
                                // advances page.
                                page++;
                                pullToRefreshListView.onPullDownRefreshComplete();
                                pullToRefreshListView.onPullUpRefreshComplete();
                            } else {
                                //没有更多数据
                                pullToRefreshListView.setHasMoreData(false);

                                pullToRefreshListView.onPullDownRefreshComplete();
                                page++;
                            }
                        }
                    }
                } else {
                    // A failed check uses the same path as a network failure, with a null error.
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                //请求错误
                if (dataList == null || dataList.size() == 0) {
                    //没数据
                    if (hasPaging()) {
                        // With nothing shown, the error layout replaces the list when paging is
                        // on. With items already shown, the list stays and a toast reports the
                        // failure.
                        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                } else {
                    AppToast.showToast(mContext, getResources().getString(R.string.error_network_request));
                }
                // Both refresh indicators are stopped on every failure.
                pullToRefreshListView.onPullDownRefreshComplete();
                pullToRefreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                // Every network response is handled by handleResponse.
                handleResponse(response);
            }

        });
    }

    /**
     * 无数据状态的处理
     *
     * @param clearListData
     */
    private void updateEmptyState(boolean clearListData) {
        // Only page 1 clears the list, so an empty later page leaves the items already loaded.
        if (page == 1) {
            dataList.clear();
        }
        adapter.notifyDataSetChanged();
        pullToRefreshListView.onPullDownRefreshComplete();

        if (!hasPaging()) {
            pullToRefreshListView.setHasMoreData(false);
        } else {
            pullToRefreshListView.onPullUpRefreshComplete();

            // Both callers pass true, so with paging on the no-data layout is shown with the
            // subclass text.
            if (clearListData && hasPaging()) {
                //没数据：显示暂无数据
                emptyLayout.setNoDataContent(getNoDataContent());
                emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            } else {
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            }
        }

    }


    private void updateLastUpdatedLabel() {
        String str = dateFormat.format(new Date(System.currentTimeMillis()));
        pullToRefreshListView.setLastUpdatedLabel(str);
    }


    public String getRefreshHint() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold the pull_to_refresh and error_layout ids, because initViews looks
        // them up from the decor view.
        setContentView(getLayoutId());
        titleBar = TitleBarUtil.findTitleBar(this);
        View rootView = getWindow().getDecorView();
        initViews(rootView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void setTitle(CharSequence title) {
        // The title bar is found in onCreate, and until then or without one the window title is
        // used.
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }
}
