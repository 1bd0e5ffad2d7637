/*
 * Shows a paged list of questions asked about one exam point, loaded from the server with Volley
 * into a pull-to-refresh list whose header names the point. onCreate reads the point id, title and
 * number from the intent, builds the views and calls loadData. A successful non-empty response
 * goes to onAskDataLoaded, which updates the paging state and passes the rows to showAskPages; an
 * empty response can instead switch the empty layout to an invitation to answer. The pull
 * listeners, the request callback and onActivityResult share pageIndex, isRefresh and hasData: a
 * refresh resets to page 1 and replaces the rows, and a pull-up moves to the next page and
 * appends.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AnswerListAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskAskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.listener.CompleteListener;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考点问答
 */
public class ExamAnswerActivity extends BaseActivity {
    private String tag = ExamAnswerActivity.class.getSimpleName();

    /**
     * While true, a response with a failed code or an empty list shows the answer-invitation
     * layout. A pull-up sets it false, so an empty later page leaves the rows already shown.
     */
    private boolean hasData = true;
    /**
     * 第几页
     */
    private int pageIndex = 1;
    /**
     * Reaches the list view only on the last-page pull-up, through setHasMoreData.
     */
    boolean hasMoreData = true;

    /**
     * 是否刷新
     */
    private boolean isRefresh = true;

    private ListView listView;
    private PullToRefreshListView pullListView;
    private JeaEmptyLayout emptyLayout;

    /**
     * Formats refresh stamps as month-day hour:minute in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private int userId;
    /**
     * pageSize, totalRow and pageCount describe the latest response; pageCount is derived from the
     * other two in onAskDataLoaded.
     */
    private int pageSize;
    private int totalRow;
    private int pageCount;
    /**
     * Comes from the "id" extra, is sent as testitemsId, and is parsed back to an integer in
     * onDestroy, so it must hold digits.
     */
    private String examId;

    private ImageView backButton;
    private TextView rightButton;

    /**
     * Backs the adapter for its whole life: refresh loads clear and refill this same instance
     * rather than replacing it.
     */
    private List<AskPage> askList = new ArrayList<>();
    private List<AskPage> askPages;
    private Context context;
    private AnswerListAdapter adapter;
    /**
     * Taken from the latest response and sent back with every request for page 2 onward.
     */
    private String beginTime;
    private String titleName;
    /**
     * The number shown after the exam-point label in the header and in the empty-layout title.
     */
    private int index;

    private String formatTime(long time) {
        // A time of 0 yields an empty label.
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        rightButton = (TextView) findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);

        pullListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        // Manual pull-up is off and scroll loading is on; paging onward goes through the
        // onPullUpToRefresh callback installed in onAskDataLoaded.
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        // The header, adapter and click listener attach to this inner ListView, not to the
        // wrapper.
        listView = pullListView.getRefreshableView();

        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dip2px(20.0F));
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);

        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // Stays in the loading state until the first response hides it or replaces it with an
        // error or empty state.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);

        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_exam_answerheader1, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty_title);
        textView.setText("考点"+index+" "+titleName);
        // The header becomes list position 0, which is why the item click handler offsets
        // positions.
        listView.addHeaderView(view);

    }

    /**
     * A null list shows the no-data state. Otherwise, a refresh clears askList before appending,
     * and a load-more only appends. Example: page 1 with 10 rows, then page 2 with 10, leaves 20
     * rows. The adapter is created on the first non-null page and is only notified after that.
     */
    private void showAskPages(List<AskPage> askPage) {
        if (askPage == null) {
            emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
        } else {
            if (isRefresh) {
                askList.clear();
            }
            askList.addAll(askPage);
            if (adapter == null) {
                adapter = new AnswerListAdapter(this, askList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            updateRefreshTime();
        }
    }

    private void updateRefreshTime() {
        long nowTime = System.currentTimeMillis();
        String time = formatTime(nowTime);
        pullListView.setLastUpdatedLabel(time);
    }

    /**
     * Reached only from loadData's success branch, so the page object and its list are non-null
     * and non-empty here. Each call installs new refresh and item-click listeners, replacing the
     * previous ones.
     */
    protected void onAskDataLoaded(TestitemsAskBean bean) {
        TestitemsAskAskPage askPageData = bean.getTestitemsAskPage();
        List<AskPage> askPage = bean.getTestitemsAskPage().getList();
        askPages = askPage;

        pageSize = askPageData.getPageSize();
        totalRow = askPageData.getTotalRow();
        beginTime = bean.getBeginTime();

        if (askPage != null && askPage.size() >= 0) {
            hasData = true;
            // Example: totalRow 25 and pageSize 10 give ceil(2.5) = 3 pages.
            pageCount = (int) Math.ceil((float) totalRow / pageSize);

            // A totalRow of 0 gives 0 pages, so the count is raised to 1 to keep page 1 in range.
            if (pageCount == 0) {
                pageCount = 1;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }

            // A page whose index is past pageCount is dropped without touching the list.
            if (pageIndex <= pageCount) {
                hasMoreData = true;
                showAskPages(askPage);
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            } else {
                hasData = false;
                hasMoreData = false;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
        } else if (!hasData) {
            hasData = false;
            adapter.notifyDataSetChanged();
            pullListView.onPullDownRefreshComplete();
            pullListView.onPullUpRefreshComplete();
        }

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Together with pageIndex = 1, this makes the next showAskPages clear the list
                // before adding rows.
                isRefresh = true;
                listView.setSelection(0);
                pageIndex = 1;
                loadData(examId);
                // The indicator closes as soon as the request is queued; the response path calls
                // it again.
                pullListView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // Cleared so that an empty next page does not swap the list for the
                // answer-invitation layout.
                hasData = false;
                // This check runs before the increment. When pageIndex equals pageCount, no
                // further page is requested.
                if (pageIndex >= pageCount) {
                    // Example: with pageCount 3 and pageIndex 3, no request is made and the list
                    // is told there is no more data.
                    AppToast.showToast(context, "已到达最后一页！");
                    hasMoreData = false;
                    pullListView.setHasMoreData(hasMoreData);
                } else {
                    pageIndex++;
                    loadData(examId);
                    pullListView.onPullUpRefreshComplete();
                }
                // The adapter already exists here, because the first load of page 1 always
                // satisfies pageIndex <= pageCount and creates it.
                adapter.notifyDataSetChanged();
            }
        });

        updateRefreshTime();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                // Position 0 is the header, which opens nothing. Subtracting one maps rows onto
                // askList.
                int itmePosition = position - 1 <= 0 ? 0 : position - 1;
                // The question id is passed as a string with type 0; request code 0 lets a 900
                // result reload this list.
                intent.putExtra("askId", String.valueOf(askList.get(itmePosition).getId()));
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Posts testitemsId, page, uid and category_id for the current pageIndex. Success needs code
     * 1, a non-null page and a non-empty list; anything else falls to the answer-invitation
     * branch, which runs only while hasData is true.
     */
    protected void loadData(String id) {
        RequestQueue volleyQueue = BaseApplication.getRequestQueue();
        final Map<String, String> map = new HashMap<String, String>();
        map.put("testitemsId", String.valueOf(id));
        map.put("page", String.valueOf(pageIndex));
        map.put("uid", String.valueOf(userId));
        map.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // Page 1 is sent without beginTime; the response supplies the value used for the following
        // pages.
        if (pageIndex > 1) {
            map.put("beginTime", String.valueOf(beginTime));
        }

        GsonRequest<TestitemsAskBean> gsonRequest = new GsonRequest<TestitemsAskBean>(
                Request.Method.POST, ApiUrls.baseUrl
                + ApiUrls.askTestItemsListUrl,
                TestitemsAskBean.class, map,
                new Response.Listener<TestitemsAskBean>() {
                    @Override
                    public void onResponse(TestitemsAskBean response) {
                        if (response.getCode() == 1 && response.getTestitemsAskPage() != null
                                && response.getTestitemsAskPage().getList().size() > 0) {
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            onAskDataLoaded(response);
                        } else if (hasData) {
                            // The invitation shows the point number and the item name from the
                            // response, and its answer action runs goToAddAnswer.
                            emptyLayout
                                    .setErrorType(JeaEmptyLayout.ANSWER_NODATA);
                            emptyLayout.setTitleTvContent("考点"+index+" "+response.getTestitemsName());
                            emptyLayout.setOnAnswerListener(new CompleteListener() {

                                @Override
                                public void onComplete() {
                                    goToAddAnswer();
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure replaces the list with the error state on any page, including
                // load-more.
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                AppToast.showToast(context, "获取信息失败,请检查网络!");
            }
        });
        gsonRequest.setRetryPolicy(new LongTimeoutRetryPolicy());
        volleyQueue.add(gsonRequest);
    }

    /**
     * Logged-in users open the add-answer screen for this point with request code 0; others get a
     * toast and the login screen.
     */
    private void goToAddAnswer() {
        if (BaseApplication.getInstance().checkLoggedIn()) {
            Intent intent = new Intent(context, AddAnswerAsk.class);
            intent.putExtra("id", String.valueOf(examId));
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            AppToast.showToastRes(context, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(context);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, result 900 and non-null data trigger the reload from page 1 with
        // the loading state shown.
        if (requestCode == 0 && resultCode == 900 && data != null) {

            emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
            isRefresh = true;
            pageIndex = 1;

            loadData(examId);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.tv_right:
                goToAddAnswer();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_point_answer);

        context = this;

        Bundle extras = getIntent().getExtras();

        // Requires extras with the "id" and "titleName" strings and an Integer "index"; a missing
        // index fails on unboxing.
        examId = (String) extras.get("id");
        titleName = (String) extras.get("titleName");
        index = (Integer) extras.get("index");
        userId = BaseApplication.getInstance().getUserId();
        if (titleName == null || examId == null) {
            // finish() does not end onCreate, so initViews and loadData still run afterwards.
            finish();
        }

        initViews();

        // onResume also loads page 1, so the first start sends two page-1 requests.
        loadData(examId);
    }

    @Override
    protected void onDestroy() {
        Intent intent = new Intent("UPDATA_EXAMPOINT_LEANRING");
        // Notifies listeners of this point id when the screen closes; Integer.valueOf throws if
        // examId is not numeric.
        intent.putExtra("testitemsId", Integer.valueOf(examId));
        sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate and each time the activity returns to the
        // foreground. It reloads from page 1 and replaces the list contents.
        isRefresh = true;
        pageIndex = 1;
        loadData(examId);
    }

}
