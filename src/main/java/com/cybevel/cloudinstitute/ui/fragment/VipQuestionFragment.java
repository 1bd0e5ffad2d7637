/*
 * Lists VIP question-and-answer entries in a pull-to-refresh list inside the VipPrivateZone
 * activity, loading pages by POST to the VIP ask index endpoint. onCreate reads the user and
 * category ids and registers a broadcast receiver, and onCreateView builds the list, the
 * add-question layout and the error layout, then requests page 1. Responses that contain rows
 * update the host activity's VIP flags and either replace or append adapter rows, depending on
 * isRefresh; an empty first load shows the add-question layout instead. A pull-down, scroll
 * loading or a broadcast sets page, isRefresh and isInitialLoad before each request, because the
 * response handling reads those fields.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAnswerVipAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionVipActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.VipPrivateZone;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.dialog.BuyVipDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 私教专区中问答的fragment
 */
public class VipQuestionFragment extends com.selrovan.fragment.BaseTabFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private Context context;
    private String tag = "VipPrivateZoneFragment";
    private View rootView;
    private PullToRefreshListView refreshListView;
    private ListView listView;

    /**
     * The host activity, cast in onCreate, so the fragment only works inside VipPrivateZone; it
     * receives the VIP, teacher and assistant flags from each response.
     */
    private VipPrivateZone privateZoneActivity;
    /**
     * true makes the next result replace the shown rows; false appends it after them.
     */
    private boolean isRefresh = true;
    private int page = 1;//页码,默认第一页
    /**
     * Starts at 10 and is replaced by the server's page size whenever a page with rows arrives.
     */
    private int pageSize = 10;
    private int totalRow;//记录的总条数
    private ArrayList<com.cybevel.cloudinstitute.data.AskContentData> questions = new ArrayList<>();//接口返回的答案集合
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private ArrayList<com.cybevel.cloudinstitute.data.AskContentData> adapterData = new ArrayList<>();//用于adapter的答案集合
    private AskAnswerVipAdapter adapter;
    private boolean hasMoreData = true;//标志是否还有更多数据
    /**
     * While true, an empty response shows the add-question layout and still passes the VIP flags
     * to the host activity.
     */
    private boolean isInitialLoad = true;//标志是否是第一次进入
    private TextView emptyTextView;
    private Button addAskButton;
    private RelativeLayout addQuestionLayout;
    private JeaEmptyLayout emptyLayout;

    /**
     * 从哪个位置开始加载
     */
    private String beginTime;

    private int uid;
    private int categoryId;
    /**
     * Derived from totalRow and pageSize in handleResponse; onPullUpToRefresh uses it to stop
     * paging.
     */
    private int totalPage;//总页码

    private BuyVipDialog.Builder buyVipDialogBuilder;// vip购买dialog

    //简单的时间格式
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");


    /**
     * Zero gives an empty string; any other time is formatted as month-day hour:minute, for
     * example 03-07 14:05.
     */
    private String formatTime(long time) {
        return time == 0 ? "" : sdf.format(new Date(time));
    }

    /**
     * A null list switches to the add-question layout and leaves the rows untouched. The adapter
     * is created once, on the shared adapterData list, and later calls only notify it; every
     * successful call also refreshes the last-updated label.
     */
    private void showQuestions(List<com.cybevel.cloudinstitute.data.AskContentData> questions) {
        if (questions == null) {
            toggleViews(true);
            return;
        }

        if (isRefresh) {
            adapterData.clear();
        }

        adapterData.addAll(questions);

        if (adapter == null) {
            adapter = new AskAnswerVipAdapter(getActivity(), adapterData);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        updateRefreshTime();
    }

    /**
     * The views are looked up again when they are null, so this works even before the fields have
     * been set. In list mode the error layout stays visible, and callers set its error type
     * separately to choose what it shows.
     */
    private void toggleViews(boolean isEmpty) {
        if (addQuestionLayout == null) {
            addQuestionLayout = ((RelativeLayout) rootView.findViewById(R.id.ll_center_add));
        }

        if (refreshListView == null) {
            refreshListView = ((PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv));
        }

        if (emptyLayout == null) {
            emptyLayout = ((JeaEmptyLayout) rootView.findViewById(R.id.error_layout));
        }

        if (isEmpty) {// 显示空布局，提问布局
            addQuestionLayout.setVisibility(View.VISIBLE);// 显示添加布局
            refreshListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {// 显示列表布局
            addQuestionLayout.setVisibility(View.GONE);// 隐藏添加布局
            refreshListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadInitialData() {
        requestQuestions();
    }

    private void updateRefreshTime() {
        String text = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(text);
    }

    // dialog
    private void showVipDialog() {
        buyVipDialogBuilder = new BuyVipDialog.Builder(getActivity());
        buyVipDialogBuilder.setTitle("温馨提示");
        buyVipDialogBuilder.setMessage("您需要申请成为vip后才可以提问哦");
        buyVipDialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {// 取消
                dialog.dismiss();
            }
        });
        buyVipDialogBuilder.setNegativeButton("成为VIP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {// 成为VIP
                privateZoneActivity.openVipPage();
                dialog.dismiss();
            }
        });

        buyVipDialogBuilder.create().show();

    }

    /**
     * 向服务器请求答案的集合
     */
    public void requestQuestions() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("categoryId", String.valueOf(categoryId));
        parameters.put("uid", String.valueOf(uid));
        parameters.put("page", String.valueOf(page));//页码
        parameters.put("pagesize", String.valueOf(pageSize));//每页数量
        if (page > 1) {
            parameters.put("beginTime", String.valueOf(beginTime));
        }
        GsonRequest<AskIndexData> request = new GsonRequest<>(
                Request.Method.POST, ApiUrls.vipAskIndexUrl, AskIndexData.class,
                parameters, new Response.Listener<AskIndexData>() {
            @Override
            public void onResponse(AskIndexData response) {
                // The loading or error state is cleared before the response is looked at.
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                if (response.getCode() == 1//请求成功
                        && response.getAskPage() != null
                        && response.getAskPage().getList().size() > 0) {
                    toggleViews(false);//显示列表布局
                    handleResponse(response);
                } else {
                    // After the first load, an empty page leaves the rows that are already shown
                    // in place.
                    if (isInitialLoad) {
                        toggleViews(true);//显示空布局
                        privateZoneActivity.setVip(response.getMyIsVip() == 1);
                        privateZoneActivity.setUrl(response.getVipIntroducePath());
                        privateZoneActivity.setCertifiedTeacher(response.getMyIsCertifiedTeacher() == 1);
                        privateZoneActivity.setHasMore(response.getMyIsAssistant() == 1 ? true : false);
                    }
                    refreshListView.onPullDownRefreshComplete();//停止刷新
                    refreshListView.onPullUpRefreshComplete();//停止加载更多

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.log(error.toString());
                // List mode is chosen so that the error layout is visible and can show the network
                // error with its retry action.
                toggleViews(false);
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                refreshListView.onPullDownRefreshComplete();//停止刷新
                refreshListView.onPullUpRefreshComplete();//停止加载更多
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    // 处理结果

    protected void handleResponse(com.cybevel.cloudinstitute.data.AskIndexData response) {
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        privateZoneActivity.setVip(response.getMyIsVip() == 1);
        privateZoneActivity.setUrl(response.getVipIntroducePath());
        privateZoneActivity.setCertifiedTeacher(response.getMyIsCertifiedTeacher() == 1);
        privateZoneActivity.setHasMore(response.getMyIsAssistant() == 1 ? true : false);


        questions = response.getAskPage().getList();
        pageSize = response.getAskPage().getPageSize();
        totalRow = response.getAskPage().getTotalRow();

        if (questions == null || questions.size() < 0) {
            if (isInitialLoad) {   //第一次进入界面
                return;
            } else {
                isInitialLoad = false;
                adapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            return;
        }
        isInitialLoad = false;
        // Float division rounded up, for example 23 rows at 10 per page give ceil(2.3) = 3 pages.
        totalPage = (int) Math.ceil((float) totalRow / pageSize);
        //处理无内容时，长度为0导致的除数为0的情况
        if (totalPage == 0) {
            totalPage = 1;
            hasMoreData = false;//没有更多数据了
            refreshListView.onPullDownRefreshComplete();//停止刷新
            refreshListView.onPullUpRefreshComplete();//停止加载更多
        }
        // A page beyond the total is not shown; for example, page 4 when totalPage is 3 is dropped
        // and hasMoreData becomes false.
        if (page <= totalPage) {
            hasMoreData = true;
            showQuestions(questions);
            refreshListView.onPullDownRefreshComplete();//停止刷新
            refreshListView.onPullUpRefreshComplete();//停止加载更多
        } else {
            isInitialLoad = false;
            hasMoreData = false;
            refreshListView.onPullDownRefreshComplete();//停止刷新
            refreshListView.onPullUpRefreshComplete();//停止加载更多
        }
    }

    /**
     * The ids are read once here, and the broadcast receptions rely on them being read again where
     * needed. The receiver registered here is removed in onDestroy, so the two must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privateZoneActivity = ((VipPrivateZone)getActivity());
        context = getActivity();

        categoryId = BaseApplication.getInstance().getCategoryId();
        uid = BaseApplication.getInstance().getUserId();

        // The filter holds only the "UPDATA_ANSWER" action.
        IntentFilter filter = new IntentFilter("UPDATA_ANSWER");
        getActivity().registerReceiver(questionReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_answer, null);
        refreshListView = ((PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv));
        listView = refreshListView.getRefreshableView();

        //关闭上拉加载
        refreshListView.setPullLoadEnabled(false);
        //开启滚动加载
        refreshListView.setScrollLoadEnabled(true);

        listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dp2px(20));
        // A color of 0 is fully transparent, so pressed rows show no selector highlight.
        listView.setSelector(new ColorDrawable(0));
        //去除滚动条
        listView.setVerticalScrollBarEnabled(false);
        //不显示listItem的下分割线
        listView.setFooterDividersEnabled(false);

        //监听刷新事件
        refreshListView.setOnRefreshListener(this);

        addQuestionLayout = ((RelativeLayout) rootView.findViewById(R.id.ll_center_add));
        addAskButton = (Button) rootView.findViewById(R.id.btn_add_ask);
        addAskButton.setOnClickListener(this);


        emptyTextView = (TextView) rootView.findViewById(R.id.tv_empty);
        emptyTextView.setText("暂时没有问答");
        emptyLayout = ((JeaEmptyLayout) rootView.findViewById(R.id.error_layout));
        // The error layout's id falls into the default branch of onClick, which does nothing;
        // retrying is handled by the reset listener below.
        emptyLayout.setOnClickListener(this);
        // Shows the loading state until the first response or error replaces it.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        listView.setOnItemClickListener(this);

        //默认显示list布局
        toggleViews(false);

        // Retries with the current page and flags, showing the loading state while it waits.
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                requestQuestions();
            }
        });
        //加载初始化数据
        loadInitialData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Needs the activity to still be attached, because the receiver was registered on it in
        // onCreate.
        super.onDestroy();
        getActivity().unregisterReceiver(questionReceiver);
    }

    /**
     * 接收刷新问答和提问的广播
     */
    private final BroadcastReceiver questionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("UPDATA_ANSWER")) {
                // uid and categoryId are read again because they may have changed since onCreate.
                // Loading restarts at page 1 as a first load, so an empty result shows the
                // add-question layout. isRefresh is set, so old rows are cleared.
                uid = BaseApplication.getInstance().getUserId();
                categoryId = BaseApplication.getInstance().getCategoryId();
                page = 1;
                isRefresh = true;
                isInitialLoad = true;
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                requestQuestions();
            } else if (action.equals("ADD_QUESTION")) {//提问后
                // Unlike the branch above, this one leaves isInitialLoad unchanged, so an empty
                // result keeps the current views.
                uid = BaseApplication.getInstance().getUserId();
                categoryId = BaseApplication.getInstance().getCategoryId();
                page = 1;
                isRefresh = true;
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                requestQuestions();
            }
        }
    };


    /**
     * Scrolls to the top and reloads from page 1, replacing the rows that are shown.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        listView.setSelection(0);
        page = 1;
        requestQuestions();
    }

    /**
     * When page is already beyond totalPage, only a last-page message is shown. Otherwise the next
     * page is requested and the load-more indicator is stopped at once, before the response
     * arrives. The adapter is expected to exist already, because it is notified at the end in both
     * cases.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        isInitialLoad = false;
        if (page > totalPage) {
            AppToast.showToast(getActivity(), "已到达最后一页！");
            hasMoreData = false;
            refreshListView.setHasMoreData(hasMoreData);
        } else {
            page++;
            requestQuestions();
            refreshListView.onPullUpRefreshComplete();//停止加载更多
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 当item被点击时
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the adapter by the list position and passed whole to the detail
        // screen under "AskContentData".
        com.cybevel.cloudinstitute.data.AskContentData data = adapter.getAnswerAt(position);
        // 跳转问答详情页面
        Intent intent = new Intent(getActivity(), QuestionDetailVipActivity.class);
        intent.putExtra("AskContentData", data);
        getActivity().startActivity(intent);
    }

    /**
     * The click is logged to Umeng first. A positive user id counts as logged in; learn mode then
     * opens the ask screen, and any other mode opens the VIP dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_ask://提问
                HashMap<String, String> map = new HashMap<>();
                map.put("click-ask", "点击提问按钮");
                MobclickAgent.onEvent(context, "event_selected_ask_button", map);
                int userId = BaseApplication.getInstance().getUserId();
                if (userId > 0) {//已登录
                    if (BaseApplication.getInstance().isLearnMode()) {
                        startActivity(new Intent(getActivity(), AddQuestionVipActivity.class));
                    } else {//弹出Vip购买dialog
                        showVipDialog();
                    }
                } else {//未登录
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                }

                break;

            default:
                break;
        }

    }

    /**
     * onPageEnd here and onPageStart in onResume use the same page name, so Umeng can pair them.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VIP私教专区");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VIP私教专区");
    }
}
