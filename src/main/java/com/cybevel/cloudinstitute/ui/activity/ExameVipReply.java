/*
 * Shows one paged question thread: the question as a list header, replies in rows, and a box for
 * replying. load() moves page and sends beginTime. The request results come back in loadSuccess or
 * loadFailure, which fill the shared comments list or roll page back. Likes go directly as an HTTP
 * post. Replies go through QuestionDetailModel and end in a reload from page 1. replyTarget links
 * a row tap to the next send. The isVip, hasAccess and isPaidMember checks read the User loaded
 * once in onCreate.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExameReplyAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.listener.AskCommentItemListener;
import com.cybevel.cloudinstitute.listener.AskCommentListener;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.QuestionDetailModel;
import com.cybevel.cloudinstitute.model.UserLinkModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.QuestionDetailVipHeaderView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP私教问答详情（"askId"）：问题在列表头部，下面是回复。认证教师的回复只对VIP、认证教师和助理教师显示，
 * 其他人看到开通VIP的入口。可以点赞回复，也可以回复问题或某条回复。
 */
public class ExameVipReply extends BaseFragmentActivity implements QuestionDetailModel.LoadDataListener,
        QuestionDetailModel.ReplyAnswerListener, AskCommentListener, AskCommentItemListener {
    /**
     * Parsed from a string extra; it becomes 0 when the extra is empty.
     */
    private int askId;
    /**
     * 1-based. It is advanced before a load-more request and stepped back if that request fails.
     */
    private int page = 1;
    /**
     * Taken from each successful response and sent back with the next request; it is null before
     * the first success.
     */
    private String beginTime;
    /**
     * Set from the latest response page; once true, load-more stops without sending a request.
     */
    private boolean lastPage;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private JeaEmptyLayout emptyLayout;
    private EditText commentEdit;
    /**
     * Created on the first successful load; later loads only update its text.
     */
    private QuestionDetailVipHeaderView headerView;
    private ExameReplyAdapter adapter;
    /**
     * The same list object the adapter shows. It is changed here and then the adapter is notified.
     */
    private List<AskCommentData> comments = new ArrayList<>();
    private QuestionDetailModel questionModel = new QuestionDetailModel();
    /**
     * The reply being answered; null answers the question itself.
     */
    private AskCommentData replyTarget;
    /**
     * Read once at start, so the permission checks reflect the user as they were when the screen
     * opened.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtil.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_exame_vip_reply, null)));
        TitleBarUtil.findTitleBar(this).setTitle("私教问答");
        String id = getIntent().getStringExtra("askId");
        askId = StringUtils.isEmpty(id) ? 0 : StringUtils.parseInt(id, 0);
        user = BaseApplication.getInstance().loadUser();

        refreshListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        // Pull-up is turned off and scrolling to the bottom loads more; both paths end in
        // load(false).
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
        listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        // The adapter is built now but attached only after the header is added in loadSuccess.
        adapter = new ExameReplyAdapter(this, comments);
        // Row taps for replying and liking come back to this activity's listener methods.
        adapter.setReplyListener(this);
        adapter.setZanListener(this);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // Retry from the empty layout reloads from page 1.
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                load(true);
            }
        });
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        findViewById(R.id.btn_send).setOnClickListener(this);
        // Shows the loading state until the first response arrives.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        load(true);
    }

    /**
     * Example: page is 3. load(false) asks for page 4, load(true) asks for page 1, and when
     * lastPage is set load(false) sends nothing.
     */
    private void load(boolean refresh) {
        if (refresh) {
            page = 1;
        } else if (lastPage) {
            refreshListView.setHasMoreData(false);
            return;
        } else {
            page++;
        }
        // The refresh flag and the current beginTime travel with the page number.
        questionModel.loadData(new DeliverQuestionDetail(refresh, askId, page, beginTime), this);
    }

    @Override
    public void loadSuccess(AskDetailData data, boolean refresh) {
        // Both completions are called because either gesture could have started this load.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        if (data.getCode() != 1 || data.getAskInfo() == null) {
            // Code 20004 shows the no-data view and any other failure shows the network error; the
            // rows already loaded are kept.
            emptyLayout.setErrorType(data.getCode() == 20004 ? JeaEmptyLayout.NODATA : JeaEmptyLayout.NETWORK_ERROR);
            return;
        }
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        AskInfoData askInfo = data.getAskInfo();
        beginTime = data.getBeginTime();
        // The header goes in once, before the adapter, so row i sits at list position i + 1.
        if (headerView == null) {
            headerView = new QuestionDetailVipHeaderView(this, askInfo);
            listView.addHeaderView(headerView);
            listView.setAdapter(adapter);
        } else {
            // Later loads refresh only the question text and the ask count.
            headerView.setContent(askInfo.getContent());
            headerView.setCount(askInfo.getAsk_count());
        }
        // A refresh replaces the rows and a load-more appends to them.
        if (refresh) {
            comments.clear();
        }
        // A response without a page leaves lastPage as it was.
        if (data.getAskMsgPage() != null) {
            lastPage = data.getAskMsgPage().isLastPage();
            if (data.getAskMsgPage().getList() != null) {
                comments.addAll(data.getAskMsgPage().getList());
            }
        }
        refreshListView.setHasMoreData(!lastPage);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFailure() {
        // Undoes the increment from load(false). Example: loading page 3 fails, so page goes back
        // to 2 and the next scroll asks for 3 again.
        if (page > 1) {
            page--;
        }
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        // Shows the error view only when there is nothing on screen; otherwise a toast keeps the
        // existing rows visible.
        if (comments.isEmpty()) {
            emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        } else {
            AppToast.showToast(activity, "获取信息失败,请检查网络!");
        }
    }

    public boolean isVip() {
        // Any level of 1 or more counts as VIP.
        return user.getIsVip() >= 1;
    }

    /**
     * Certified teachers read every reply.
     */
    public boolean hasAccess() {
        // Only the exact value 1 passes.
        return user.getIsCertifiedTeacher() == 1;
    }

    /**
     * Assistant teachers read every reply too.
     */
    public boolean isPaidMember() {
        // Only the exact value 1 passes.
        return user.getIsAssistant() == 1;
    }

    public void buyVip() {
        // The user id and the current category go along as query parameters.
        String url = ApiUrls.baseUrl + ApiUrls.vipIntroduceUrl + "?uid=" + BaseApplication.getInstance().getUserId()
                + "&category_id=" + BaseApplication.getInstance().getCategoryId();
        CommonWebViewActivity.start(this, "VIP购买页", "VIP特权说明", url);
    }

    @Override
    public void onAskCommentSelected(AskCommentData data) {
        // The next send replies to this row until a successful send clears it.
        replyTarget = data;
        commentEdit.setHint("回复@" + data.getUser_name());
        DensityUtils.setSoftInputVisible(this, commentEdit, true);
    }

    @Override
    public void onAskCommentItem(final AskCommentData comment, final int position) {
        // Captured before the request so the callback records the like for the same user.
        final int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("msgId", String.valueOf(comment.getId()));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.askTopCountUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onResponse(Base base) {
                if (base != null && base.getCode() == 1) {
                    // On success the like is recorded locally and only that row's view is
                    // refreshed, with no reload.
                    UserLinkModel.addUserLinkBean(new UserLinkBean(uid, comment.getId()));
                    adapter.updateLikeView(position, listView);
                } else {
                    // Code 20003 means the user already liked this row; any other code, or a null
                    // response, is a general failure.
                    AppToast.showToast(activity, base != null && base.getCode() == 20003 ? "您已经点过赞了" : "点赞失败,请稍后重试");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showToast(activity, "点赞失败,请检查网络!");
            }
        });
    }

    private void sendReply() {
        // A logged-out user is sent to login and nothing is sent.
        if (!BaseApplication.getInstance().checkLoggedIn()) {
            AppToast.showToastRes(this, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(this);
            return;
        }
        String content = commentEdit.getText().toString().trim();
        // Text that is empty after trimming is rejected before any request is made.
        if (StringUtils.isEmpty(content)) {
            AppToast.showShortToast(this, "发送内容不能为空！");
            return;
        }
        showWaitDialog("正在发送...");
        // A null target sends 0 as the reply id.
        questionModel.replyAnswer(askId, replyTarget == null ? 0 : replyTarget.getId(), content, this);
    }

    @Override
    public void replySuccess(Base base) {
        hideWaitDialog();
        // Only code 1 counts as success; a null body or any other code shows the failure toast.
        if (base != null && base.getCode() == 1) {
            AppToast.showSignToast(this, "发送成功", base);
            commentEdit.setText("");
            commentEdit.setHint("回复问题");
            // The reply target and the hint are reset, so the next send answers the question
            // itself.
            replyTarget = null;
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
            // Tells the opening screen that a reply was posted.
            setResult(RESULT_OK);
            // Reloads from page 1, so the list is rebuilt from the server.
            load(true);
        } else {
            AppToast.showToast(activity, "回复失败,请稍后重试");
        }
    }

    @Override
    public void replyFailure() {
        hideWaitDialog();
        AppToast.showToast(activity, "回复失败,请检查网络!");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            sendReply();
        }
    }
}
