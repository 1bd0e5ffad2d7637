/*
 * Shows a paged, pull-to-refresh list of books for the host activity's shop, optionally filtered
 * by a category picked in another screen. onCreateView builds the views and requests page 1. Each
 * response passes through handleBookListResponse, which either shows the empty prompt or hands the
 * data to handleBookListData, where paging limits are computed, rows are bound and the pull and
 * item-click listeners are installed. Fields carry the shared state: page and maxPage drive
 * paging, isRefresh decides whether rows replace or extend bookList, and firstLoad decides whether
 * an empty result shows the empty prompt. A picked category returns through onActivityResult,
 * which resets paging, reloads page 1 and fetches the category path label.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.BookListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookListBean;
import com.cybevel.cloudinstitute.data.BookListData;
import com.cybevel.cloudinstitute.data.BookListDetails;
import com.cybevel.cloudinstitute.data.TreeBean;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.BookDetailsAcctivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 书籍的Fragment界面
 */
public class BookListFragment extends BaseFragment {
    public static String TAG2 = BookListFragment.class.getSimpleName();
    private PullToRefreshListView pullListView;
    private RelativeLayout centerAddLayout;
    /**
     * Stays true until a response carries a list; while true, an unusable response switches to the
     * empty prompt instead of leaving the list as it is. onActivityResult sets it back to true for
     * a new filter.
     */
    private boolean firstLoad = true;
    /**
     * One-based page number sent as the page parameter; reset to 1 on pull-down, filter change and
     * first load, and incremented by pull-up.
     */
    private int page = 1;
    boolean hasMoreData = true;

    /**
     * Copied from each response's paging data; maxPage = ceil(totalRow / pageSize), so 25 rows at
     * 10 per page gives 3.
     */
    private int pageSize, totalRow, maxPage;

    /**
     * Formats the pull header's last-updated label as month-day hour:minute in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private BookListAdapter bookAdapter;
    /**
     * Backing list shared with bookAdapter; it is changed in place so the adapter sees new rows,
     * and item clicks index into it by list position.
     */
    private List<BookListDetails> bookList = new ArrayList<>();
    private ListView listView;
    /**
     * True makes bindBookList clear bookList before adding the new page (pull-down, filter
     * change); false appends (pull-up).
     */
    private boolean isRefresh = true;
    private BookHomeActivity homeActivity;
    private TextView categoryText, selectedText;
    /**
     * Category filter sent as category_id; 0 or below leaves the parameter out so the unfiltered
     * list is requested.
     */
    private int categoryId;

    private View rootView;
    private JeaEmptyLayout emptyLayout;
    private int userId;

    /**
     * Context handed to the adapter; set to the host activity in onCreateView.
     */
    private Context context7;

    private String formatTime(long time) {
        // A time of 0 yields an empty label instead of a formatted epoch.
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }

    /**
     * Category id passed to the details screen: the deepest level resolved by showCategoryPath,
     * categoryId itself if that lookup fails, or 0 for all.
     */
    private int selectedCategoryId;//搜索筛选的id

    /**
     * 加载筛选的条件
     */
    private void loadCategoryPath(final int categoryId) {
        // Asks the server for the category path of categoryId; success renders it through
        // showCategoryPath, and failure clears the label and falls back to categoryId as
        // selectedCategoryId.
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<String, String>();
        if (categoryId > 0)
            params.put("category_id", String.valueOf(categoryId));
        GsonRequest request = new GsonRequest<TreeBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.categoryTreeUrl, TreeBean.class, params,
                new Response.Listener<TreeBean>() {
                    @Override
                    public void onResponse(TreeBean response) {
                        showCategoryPath(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                selectedCategoryId = categoryId;
                categoryText.setText("");
            }
        });

        // Volley runs the request asynchronously once queued and calls the listeners back on the
        // main thread.
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(request);
    }

    private void showCategoryPath(TreeBean treeBean) {
        // Only a response with code 1 changes the label. With no third-level name the label has
        // two levels, first>second, and the second-level id becomes selectedCategoryId; otherwise
        // it has three levels and the third-level id is used.
        if (treeBean.getCode() == 1) {
            if (treeBean != null) {
                String category = "";
                if (StringUtils.isEmpty(treeBean.getThird_category_name())) {
                    category = treeBean.getFirst_category_name() + ">" + treeBean.getSecond_category_name();
                    selectedCategoryId = treeBean.getSecond_category_id();
                } else {
                    category = treeBean.getFirst_category_name() + ">" + treeBean.getSecond_category_name() + ">" + treeBean.getThird_category_name();
                    selectedCategoryId = treeBean.getThird_category_id();
                }
                categoryText.setText(category);
            }
        }
    }

    /**
     * 初始化页面
     */
    private void initViews(View v) {
        categoryText = (TextView) v.findViewById(R.id.tv_book_category);
        selectedText = (TextView) v.findViewById(R.id.tv_book_selected);
        selectedText.setOnClickListener(this);
        pullListView = (PullToRefreshListView) v.findViewById(R.id.ll_tab11_lsv);
        pullListView = (PullToRefreshListView) v.findViewById(R.id.ll_tab11_lsv);
        // Turns off the pull-up gesture and turns on loading at the scroll end for fetching the
        // next page.
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        listView = pullListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dpToPx(20.0F));
        // A transparent ColorDrawable as selector hides the row press highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setVisibility(View.VISIBLE);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        centerAddLayout = (RelativeLayout) v.findViewById(R.id.ll_center_add);
        centerAddLayout.setOnClickListener(this);
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);
        tvEmpty.setText("考点集为空");

        // Runs before emptyLayout is assigned below, so showContent finds that view through
        // rootView.
        showContent(false);
        emptyLayout = (JeaEmptyLayout) v.findViewById(R.id.error_layout);
        // Shows the loading state until the first response; handleBookListResponse hides it and
        // the error listener in loadBookPage switches it to the network error state.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
    }

    /**
     * A null list is ignored, leaving rows and the refresh label unchanged. The adapter is created
     * over bookList on the first bind and only notified afterwards, so bookList must stay the same
     * instance.
     */
    private void bindBookList(List<BookListDetails> bookListDetails) {
        if (bookListDetails != null) {
            if (isRefresh) {
                bookList.clear();
            }
            bookList.addAll(bookListDetails);
            if (bookAdapter == null) {
                bookAdapter = new BookListAdapter(context7, bookList, R.layout.view_book_menu1);
                listView.setAdapter(bookAdapter);
            } else
                bookAdapter.notifyDataSetChanged();
            updateRefreshTime();
        }
    }

    /**
     * 切换空数据提示与列表
     * <p>
     * 传入参数为 true 显示空数据提示并隐藏列表，false 显示列表
     */
    private void showContent(boolean b) {
        // Views still null are looked up from rootView, which lets this run from initViews before
        // every field is set; rootView must already be inflated.
        if (centerAddLayout == null) {
            centerAddLayout = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);
        }
        if (pullListView == null) {
            pullListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
        }
        if (emptyLayout == null) {
            emptyLayout = (JeaEmptyLayout) rootView.findViewById(R.id.error_layout);
        }
        // true shows the empty prompt alone; false shows the list together with emptyLayout, whose
        // own error type decides what it displays.
        if (b) {
            centerAddLayout.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            centerAddLayout.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts over at page 1 and caches the current user id, which later page loads reuse.
     */
    private void reloadFirstPage() {

        page = 1;
        userId = BaseApplication.getInstance().getUserId();
        loadBookPage();
    }

    private void loadBookPage() {
        // Posts one page request with page, shop_id from the host activity, uid and, only for a
        // positive categoryId, category_id; success goes to handleBookListResponse and failure
        // only switches emptyLayout to the network error state.
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("shop_id", String.valueOf(homeActivity.getShopId()));
        if (categoryId > 0)
            params.put("category_id", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));

        GsonRequest request = new GsonRequest<BookListBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.bookListUrl, BookListBean.class, params,
                new Response.Listener<BookListBean>() {
                    @Override
                    public void onResponse(BookListBean response) {
                        handleBookListResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });

        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * 更新 刷新界面时 的最后更新时间
     */
    private void updateRefreshTime() {
        final String label = formatTime(System.currentTimeMillis());
        pullListView.setLastUpdatedLabel(label);
    }

    protected void handleBookListData(BookListData data) {
        // Hides the loading or error layout again, so calling this directly also clears it.
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        List<BookListDetails> bookListData = data.getList();
        pageSize = data.getPageSize();
        totalRow = data.getTotalRow();

        // Taken for any non-null list; the else branch handles a null list and only acts once
        // something has loaded.
        if (bookListData != null && bookListData.size() >= 0) {
            firstLoad = false;
            // Float division then ceiling: totalRow 25 with pageSize 10 gives 2.5, so maxPage 3;
            // totalRow 0 gives 0, handled next.
            maxPage = (int) Math.ceil((float) totalRow / pageSize);
            // An empty result set counts as one page, so page 1 still passes the range check below
            // and gets bound.
            if (maxPage == 0) {
                maxPage = 1;
                hasMoreData = false;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }

            // Only pages within range are bound; page 4 of 3, reached by an extra scroll-load,
            // leaves the rows untouched and just ends both refresh indicators.
            if (page <= maxPage) {
                hasMoreData = true;
                bindBookList(bookListData);
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            } else {
                firstLoad = false;
                hasMoreData = false;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
        } else {
            if (!firstLoad) {
                //没数据
                firstLoad = false;
                bookAdapter.notifyDataSetChanged();
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
        }

        // Both listeners are set on each successful list response, not in initViews, so pull
        // actions have no listener until the first list has been handled.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down scrolls to the top and reloads page 1 with isRefresh set, so the
                // response replaces bookList.
                isRefresh = true;
                listView.setSelection(0);
                page = 1;
                loadBookPage();
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullDownRefreshComplete();
            }

            // 上拉加载下一页
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isRefresh false makes the next bind append to the existing rows.
                isRefresh = false;
                firstLoad = false;
                // The check runs before the increment: with maxPage 3, a load on page 3 still
                // requests page 4, and only the next one, with page already 4, shows the last-page
                // toast and stops further loading.
                if (page > maxPage) {
                    AppToast.showToast(getActivity(), "已到达最后一页！");
                    hasMoreData = false;
                    pullListView.setHasMoreData(hasMoreData);
                } else {
                    page++;
                    loadBookPage();
                    pullListView.onPullUpRefreshComplete();
                }
                // Runs before the requested page arrives; the new rows appear when bindBookList
                // notifies again.
                bookAdapter.notifyDataSetChanged();
            }
        });

        updateRefreshTime();
        // Positions index bookList directly, since no header rows are added to this list; the
        // details screen gets the book id, name and selectedCategoryId.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BookDetailsAcctivity.class);
                intent.putExtra("bookId", bookList.get(position).getId());
                intent.putExtra("category_id", selectedCategoryId);
                intent.putExtra("bookName", bookList.get(position).getBook_name());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });
    }

    protected void handleBookListResponse(BookListBean bookListBean) {
        // A usable response needs code 1, non-null data and a non-empty list. Any other response
        // leaves the current rows alone and switches to the empty prompt only while firstLoad is
        // still true.
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        if (bookListBean.getCode() == 1 && bookListBean.getData() != null && bookListBean.getData().getList().size() > 0) {
            showContent(false);
            handleBookListData(bookListBean.getData());
        } else if (firstLoad) {
            showContent(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, as started from onClick, with result code 200 is handled.
        if (requestCode == 0 && resultCode == 200) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // The extras must hold c_id as an Integer; the cast unboxes it, so a missing value
                // throws a NullPointerException.
                int last_c_id = (int) extras.get("c_id");
                categoryId = (int) extras.get("c_id");
                // A positive id fetches the path label; 0 or below means all categories, shown as
                // 全部 with selectedCategoryId 0.
                if (last_c_id > 0) {
                    loadCategoryPath(last_c_id);
                } else {
                    categoryText.setText("全部");
                    selectedCategoryId = 0;
                }
                // Resets paging and both flags so the next response replaces the rows and may show
                // the empty prompt.
                page = 1;
                firstLoad = true;
                isRefresh = true;
                loadBookPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_book_selected:
                Intent intent = new Intent(getActivity(), SelectBookTestItemActivity.class);
                intent.putExtra("type", 1);
                // Request code 0 routes the selection result back to onActivityResult.
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmen_favorit_ex1, container, false);
        // The host must be a BookHomeActivity; loadBookPage reads its getShopId() as
        // shop_id.
        homeActivity = (BookHomeActivity) getActivity();
        context7 = homeActivity;
        initViews(rootView);
        // Fires the first page request as soon as the views exist.
        reloadFirstPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
