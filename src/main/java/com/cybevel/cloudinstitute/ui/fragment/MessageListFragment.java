/*
 * Lists the signed-in user's notifications of one type (1 to 4), a page at a time. requestData
 * posts page, type, categoryId and uid. A reply with rows goes to onDataLoaded, which works out
 * the last page and passes the rows to showList, where isRefresh decides between replacing and
 * appending. Pull-down reloads page 1, and onPullUpToRefresh moves to the next page until lastPage
 * is reached. Without a positive user id, or on an error or an empty reply, the empty container
 * replaces the list. Tapping a row opens a detail screen picked by type and, for comments, by
 * isDynamic.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.cybevel.cloudinstitute.adapter.MessageListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.InformationBaseData;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InformationListData;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MessageListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private MessageListAdapter messageAdapter;
    /**
     * One-based page number read by requestData; callers set it before requesting.
     */
    private int page = 1;
    boolean hasMoreData = true;
    /**
     * Page count from the last reply; it is 0 until a page has loaded, so the first load-more call
     * reports the last page.
     */
    private int lastPage;
    /**
     * True makes the next showList replace the adapter's rows; false appends them.
     */
    private boolean isRefresh = true; // 是否是刷新
    /**
     * Uses the default locale and time zone; formats the last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private int totalRow;
    private int pageSize;
    /**
     * Handed to the adapter at creation; onDataLoaded later points the field at each page's list,
     * and rows reach the adapter through addData.
     */
    private ArrayList<InformationData> dataList = new ArrayList<InformationData>(); // 存放的数据
    private RelativeLayout emptyContainer;
    private JeaEmptyLayout emptyLayout;
    private int categoryId;// 分类id
    /**
     * Stays 0 after the no-argument constructor unless restored in onCreate; 0 matches no case in
     * initView or onItemClick.
     */
    private int type;
    private View contentView;
    private boolean hasData;

    public MessageListFragment() {
    }


    /**
     * type is kept in a field, not in fragment arguments, so onSaveInstanceState has to store it.
     */
    public MessageListFragment(int type) {
        this.type = type;
    }

    /**
     * A zero time gives an empty string; any other time gives month-day hours:minutes.
     */
    private String formatTime(long time) {
        if (0 == time) {
            return "";
        }

        return dateFormat.format(new Date(time));
    }

    // 展示列表的方法
    private void showList(ArrayList<InformationData> list) {
        // A null list shows the empty state and leaves the adapter untouched. Otherwise the rows
        // are cleared first on a refresh, the new rows are appended and the label is updated.
        if (list == null) {
            showEmpty(true);
            return;
        }
        if (isRefresh) {
            messageAdapter.clearData();
        }
        messageAdapter.addData(list);
        updateRefreshTime();
    }

    /**
     * True shows only the empty container; false hides it and shows the pull list and the status
     * layout.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyContainer.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        emptyContainer = contentView.findViewById(R.id.ll_center_add);
        TextView emptyText = contentView.findViewById(R.id.tv_empty);
        // Types outside 1 to 4 keep the layout's own empty text.
        switch (type) {
            case 1:
                emptyText.setText("咦,您还没有收到过消息");
                break;
            case 2:
                emptyText.setText("您收到的评论为空");
                break;
            case 3:
                emptyText.setText("您还没收到过回答");
                break;
            case 4:
                emptyText.setText("咦,您还没有收到私教的通知");
                break;
        }
        refreshListView = contentView.findViewById(R.id.ll_tab11_lsv);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setMinimumHeight(DensityUtils.dp2px(20.0F));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        emptyContainer.setOnClickListener(this);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        emptyLayout = contentView.findViewById(R.id.error_layout);
        // Starts in the loading state until a reply hides it.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        refreshListView.setOnRefreshListener(this);
        messageAdapter = new MessageListAdapter(getActivity(), dataList);
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Resets page to 1 but leaves isRefresh as it is. It requests only for a positive user id;
     * otherwise it shows the empty state without a request.
     */
    private void refreshFirstPage() {
        page = 1;
        if (BaseApplication.getInstance().getUserId() > 0) {
            showEmpty(false);
            requestData();
        } else {
            showEmpty(true);
        }
    }

    /**
     * Sends the page and uid current at call time and queues the request with a long-timeout retry
     * policy.
     */
    private void requestData() {
        int uid = BaseApplication.getInstance().getUserId();
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> volleyMap = new HashMap<String, String>();
        volleyMap.put("page", String.valueOf(page));
        volleyMap.put("type", String.valueOf(type));
        volleyMap.put("categoryId", String.valueOf(categoryId));
        volleyMap.put("uid", String.valueOf(uid));
        GsonRequest<InformationBaseData> request = new GsonRequest<InformationBaseData>(
                Request.Method.POST, ApiUrls.baseUrl + ApiUrls.noticeListUrl,
                InformationBaseData.class, volleyMap,
                new Response.Listener<InformationBaseData>() {
                    @Override
                    public void onResponse(InformationBaseData bean) {
                        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        // Success needs code 1 and at least one row; any other reply shows the
                        // empty container.
                        if (bean != null && bean.getCode() == 1
                                && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            showEmpty(false);
                            onDataLoaded(bean.getData());
                        } else {
                            showEmpty(true);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Sets the status layout to network error and shows the empty container.
                AppToast.showToast(getActivity(), "获取信息失败,请检查网络!");
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                showEmpty(true);
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        mRequestQueue.add(request);
    }

    private void updateRefreshTime() {
        // 更新刷新时间
        String label = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(label);
    }

    /**
     * 数据加载完成
     */
    protected void onDataLoaded(InformationListData data) {
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        dataList = data.getList();
        pageSize = data.getPageSize();
        totalRow = data.getTotalRow();
        if (dataList == null || dataList.size() < 0) {
            if (!hasData) {
                hasData = false;
                messageAdapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            return;
        }
        hasData = true;
        // 计算总页数
        lastPage = (int) Math.ceil((float) totalRow / pageSize);
        // When no rows are counted, one page is still assumed so that page 1 passes the check
        // below.
        if (lastPage == 0) {
            lastPage = 1;
            hasMoreData = false;
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        }
        // A page past lastPage shows nothing and clears both flags; every branch closes the
        // pull-down and pull-up indicators.
        if (page <= lastPage) {
            hasMoreData = true;
            showList(dataList);
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        } else {
            hasData = false;
            hasMoreData = false;
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        }
    }

    /**
     * Scrolls to the top and reloads from page 1 with isRefresh set, so the reply replaces the
     * rows. requestData only queues the request, so the indicator is closed right away, before the
     * reply arrives.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        listView.setSelection(0);
        page = 1;
        requestData();
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
    }

    /**
     * With isRefresh false the next page is appended. Example: with lastPage 3, page 2 moves to
     * page 3 and requests it, and the next call with page 3 shows the last-page toast and tells
     * the list there is no more data.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        hasData = false;
        if (page >= lastPage) {
            AppToast.showToast(getActivity(), "已到达最后一页！");
            hasMoreData = false;
            refreshListView.setHasMoreData(hasMoreData);
        } else {
            page++;
            requestData();
            refreshListView.onPullUpRefreshComplete();
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // categoryId is read once here, so a category change after creation is not sent by later
        // requests.
        super.onCreate(savedInstanceState);
        // Kept across re-creation, which goes through the no-argument constructor.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
        categoryId = BaseApplication.getInstance().getCategoryId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragmen_favorit_ex, null);
        // initView must run before refreshFirstPage, because showEmpty uses the views it looks up.
        initView();
        refreshFirstPage();
        return contentView;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
        // The index is used as the adapter position directly, since this list adds no header.
        final InformationData entity = messageAdapter.getInformation(index);
        LogUtils.log(TAG, entity.toString());
        // Types 1 and 3 both open the question detail with the whole entity, and type 4 opens the
        // VIP question detail; any other type opens nothing.
        switch (type) {
            case 1:
                /**
                 * 消息
                 */
                Intent intent1 = new Intent(getActivity(),
                        QuestionDetailActivity.class);
                if (entity != null) {
                    intent1.putExtra("InformationData", entity);
                }
                startActivity(intent1);
                break;
            case 2:
                /**
                 * 评论
                 */
                switch (entity.getIsDynamic()) {
                    case 0:
                        // 对问题的评论，点进去显示问题的详细情况
                        Intent intent2 = new Intent(getActivity(),
                                CommentListActivity.class);
                        if (entity != null) {
                            intent2.putExtra("InformationData", entity);
                        }
                        startActivity(intent2);
                        break;
                    case 1:
                        //         动态的评论       点进去显示动态的详细情况
                    case 2:
                        //           动态的回复-----点进去显示详情
                        Intent intent7 = new Intent(context, TimelineDetailActivity.class);
                        if (entity != null) {
                            intent7.putExtra("askId", entity.getKey_id());
                        }
                        context.startActivity(intent7);
                        break;
                    case 3:
                        // 通知里的评论，点进去显示通知的详情
                        Intent intent = new Intent(context, CybevelNoticeActivity.class);
                        if (entity != null) {
                            int key_id = entity.getKey_id();
                            // The notice screen receives both the key id and the announcement
                            // detail URL with that id as its query parameter.
                            String url = ApiUrls.announcementDetailUrl
                                    + "?id=" + key_id;
                            intent.putExtra("announ_id", key_id);
                            intent.putExtra("url", url);
                        }
                        context.startActivity(intent);
                        break;
                }
                break;
            case 3:
                /**
                 * 被回答问题
                 */
                Intent intent3 = new Intent(getActivity(),
                        QuestionDetailActivity.class);
                if (entity != null) {
                    intent3.putExtra("InformationData", entity);
                }
                startActivity(intent3);
                break;
            case 4://点完之后进入问题的详情页面
                Intent intent4 = new Intent(getActivity(),
                        QuestionDetailVipActivity.class);
                if (entity != null) {
                    intent4.putExtra("InformationData", entity);
                }
                startActivity(intent4);
                break;
        }

    }

}
