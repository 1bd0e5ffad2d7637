/*
 * Shows the signed-in user's system notices in a pull-to-refresh list that is fetched page by page
 * with a Volley POST request. onCreateView builds the views and loads page 1. requestInformation
 * sends page, type 0 and uid, and its success listener hands a non-empty list to handleListData,
 * which works out the page count and passes the page to appendData. Pull-down resets page to 1 and
 * sets isRefreshing, so the adapter is cleared before the new page goes in. Pull-up clears
 * isRefreshing and advances page, so the next page is added after the current rows. Empty or
 * failed responses, and a uid not above 0, switch to the empty container.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.InformationBaseData;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InformationListData;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class InformationFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView listRefresh;
    private InformationAdapter adapter;
    /**
     * Passed to the adapter when it is built; handleListData later points this field at each
     * response's list.
     */
    private ArrayList<InformationData> informations = new ArrayList<InformationData>();
    /**
     * Page count from the latest handled response. It stays 0 until a response with data arrives,
     * and onPullUpToRefresh compares page against it.
     */
    private int maxPage;
    /**
     * 1-based number sent as the "page" parameter; set to 1 on first load and on pull-down, and
     * incremented on pull-up.
     */
    private int page = 1;
    private int pageSize;
    private int totalRow;
    boolean hasMoreData = true;
    private boolean hasMore;
    private int uid;
    private ListView listView;
    /**
     * When true, appendData replaces the adapter's rows with the incoming page; when false it adds
     * the page after them.
     */
    private boolean isRefreshing = true;
    private RelativeLayout emptyContainer;
    private JeaEmptyLayout emptyLayout;
    /**
     * The pattern has no year, so the refresh label shows only month, day, hour and minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * A time of 0 gives an empty label; any other value is read as epoch milliseconds and
     * formatted in the default time zone.
     */
    private String formatTime(long time) {
        String timeStr = "";
        if (0 != time) {
            timeStr = dateFormat.format(new Date(time));
        }
        return timeStr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to the root view.
        View v = inflater.inflate(R.layout.fragmen_favorit_ex, null);
        initViews(v);
        // The request is queued before the view is returned; its callbacks use views that
        // initViews assigns, so initViews must run first.
        loadFirstPage();
        return v;
    }

    private void initViews(View view) {
        emptyContainer = (RelativeLayout) view.findViewById(R.id.ll_center_add);
        TextView txAdd = (TextView) view.findViewById(R.id.tv_empty);
        txAdd.setText("咦,您还没有收到系统通知");
        listRefresh = (PullToRefreshListView) view.findViewById(R.id.ll_tab11_lsv);
        // Pull-to-load at the bottom is off and scroll loading is on, so more pages are asked for
        // by scrolling to the end of the list.
        listRefresh.setPullLoadEnabled(false);
        listRefresh.setScrollLoadEnabled(true);
        listView = listRefresh.getRefreshableView();
        listView.setMinimumHeight(DensityUtils.dp2px(20.0F));
        // A transparent selector removes the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(0));
        emptyContainer.setOnClickListener(this);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        emptyLayout = (JeaEmptyLayout) view.findViewById(R.id.error_layout);
        // The loading state stays until a response switches it to HIDE_LAYOUT or NETWORK_ERROR.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        // 下拉刷新、上拉加载监听
        listRefresh.setOnRefreshListener(this);
        adapter = new InformationAdapter(getActivity(), informations, R.layout.item_sysinformation_layout);
        listView.setAdapter(adapter);
    }

    /**
     * A null list shows the empty container. Otherwise rows are cleared only while isRefreshing,
     * the page is added, and the label is stamped with the current time.
     */
    private void appendData(ArrayList<InformationData> informations) {
        if (informations == null) {
            showEmpty(true);
        } else {
            if (isRefreshing) {
                adapter.clear();
            }
            adapter.addData(informations);
            updateRefreshTime();
        }
    }

    /**
     * 显示空界面
     *
     * @param show
     */
    private void showEmpty(boolean show) {
        // The empty container and the list are never visible together; emptyLayout follows the
        // list, so showing the empty container also hides the loading and error layout.
        if (show) {
            emptyContainer.setVisibility(View.VISIBLE);
            listRefresh.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            listRefresh.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 首屏加载
     */
    private void loadFirstPage() {
        // A uid of 0 or below sends no request and goes straight to the empty container.
        page = 1;
        uid = BaseApplication.getInstance().getUserId();
        if (uid > 0) {
            showEmpty(false);
            requestInformation();
        } else {
            showEmpty(true);
        }
    }

    private void requestInformation() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(page));
        // The type parameter is always 0 for this list.
        paramsMap.put("type", String.valueOf(0));
        paramsMap.put("uid", String.valueOf(uid));
        GsonRequest<InformationBaseData> requset = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.noticeListUrl, InformationBaseData.class,
                paramsMap, new Response.Listener<InformationBaseData>() {
            @Override
            public void onResponse(InformationBaseData data) {
                // The loading layout is hidden on every successful response, before its content is
                // checked.
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                // Only code 1 with a non-empty list counts as data; any other code, or an empty
                // list on any page, shows the empty container.
                if (data.getCode() == 1 && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    showEmpty(false);
                    handleListData(data.getData());
                } else {
                    showEmpty(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showToast(getActivity(), "获取信息失败,请检查网络!");
                // NETWORK_ERROR is set on emptyLayout, but showEmpty(true) then hides that layout
                // and shows the empty container.
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                showEmpty(true);
            }
        });
        // The longer retry policy is set before queueing, so it governs every attempt.
        requset.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(requset);
    }


    private void updateRefreshTime() {
        String time = formatTime(System.currentTimeMillis());
        listRefresh.setLastUpdatedLabel(time);
    }

    /**
     * maxPage is the total page count computed from totalRow and pageSize.
     */
    protected void handleListData(InformationListData data) {
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        informations = data.getList();
        pageSize = data.getPageSize();
        totalRow = data.getTotalRow();
        if (informations == null || informations.size() < 0) {
            if (!hasMore) {
                hasMore = false;
                adapter.notifyDataSetChanged();
                listRefresh.onPullDownRefreshComplete();
                listRefresh.onPullUpRefreshComplete();
            }
            return;
        }
        hasMore = true;
        // Float division keeps the remainder before rounding up. Example: totalRow 45 and pageSize
        // 20 give 2.25, rounded up to 3 pages; integer division would give 2 and drop the last 5
        // rows. A totalRow of 0 gives 0 pages, which is handled just below.
        maxPage = (int) Math.ceil((float) totalRow / pageSize);
        // Zero rows still count as one page, so page 1 passes the check below.
        if (maxPage == 0) {
            maxPage = 1;
            hasMoreData = false;
            listRefresh.onPullDownRefreshComplete();
            listRefresh.onPullUpRefreshComplete();
        }
        // A page past the computed count is not appended.
        if (page > maxPage) {
            hasMore = false;
            hasMoreData = false;
            listRefresh.onPullDownRefreshComplete();
            listRefresh.onPullUpRefreshComplete();
            return;
        }
        hasMoreData = true;
        // Both indicators are ended on each exit path, because the same handler serves pull-down
        // and pull-up.
        appendData(informations);
        listRefresh.onPullDownRefreshComplete();
        listRefresh.onPullUpRefreshComplete();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefreshing = true;
        // The list scrolls to the top before the first page is fetched again.
        listView.setSelection(0);
        page = 1;
        requestInformation();
        // The pull indicator is ended at once, without waiting for the response.
        listRefresh.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // isRefreshing false makes the next response append. Once the last page is shown, a toast
        // is shown and no request is sent.
        isRefreshing = false;
        hasMore = false;
        // maxPage is 0 until a response with data has been handled, so any earlier pull-up counts
        // as the last page. Example: with maxPage 3 and page 3 shown, 3 >= 3 shows the toast and
        // sends nothing.
        if (page >= maxPage) {
            AppToast.showToast(getActivity(), "已到达最后一页！");
            hasMoreData = false;
            // Tells the list footer that no further pages exist.
            listRefresh.setHasMoreData(hasMoreData);
        } else {
            // page is advanced before the request, so the request asks for the next page.
            page++;
            requestInformation();
            listRefresh.onPullUpRefreshComplete();
        }
        adapter.notifyDataSetChanged();
    }

}
