/*
 * Shows the user comments on one test paper, fetched page by page from the buy-message list
 * endpoint, and lets the user add a comment or delete one of their own. onCreate reads the paper
 * id, builds the views and the comment model, then starts a load. The overrides supply the request
 * URL and parameters and turn the JSON reply into a bean, a pair of result flags and the rows for
 * the list. Parsing stores the total count, the user's own message and the paging time in fields
 * that the header, the input boxes and the next page request then read. Adds and deletes go
 * through EvaluateListModel with this activity as listener, and each success reloads the list and
 * posts EventBus events.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EvaluateMsgAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.TestPaperComment;
import com.cybevel.cloudinstitute.data.UserMsgPaperComment;
import com.cybevel.cloudinstitute.event.AddLikeSuccessEvent;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.event.RefreshCommentEvent;
import com.cybevel.cloudinstitute.model.ResultsModel.EvaluateListModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.PaperCommentHeaderView;
import com.cybevel.cloudinstitute.view.QuestionDetailPopUpWindow;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for its own layout changes, comment taps and the model's add and delete
 * results, so every callback works on the same fields.
 */
public class CommentPaperListActivity extends BasePullToListViewActivity implements View.OnLayoutChangeListener,
        EvaluateMsgAdapter.OnCommentClickListener, EvaluateListModel.AddCommentListener,
        EvaluateListModel.DeleteCommentListener {
    /**
     * True until the first response that carries a message list has been parsed; only then may the
     * bottom input open the keyboard by itself.
     */
    private boolean firstLoad = true;

    /**
     * Stays -1 when the intent lacks the extra, which drops testpaper_id from requests and makes
     * submitComment do nothing.
     */
    private int testpaperId;
    private int totalCount;
    /**
     * Taken from each parsed response and sent back as begin_time only when requesting page 2 or
     * later.
     */
    private String beginTime;
    private LinearLayout editLayoutBottom;
    private EditText editReplyBottom;
    private WaitDialog waitDialog;
    private PaperCommentHeaderView headerView;
    /**
     * Null until a response carries user_msg; its presence hides both comment inputs.
     */
    private UserMsgPaperComment userMsg;
    private EvaluateListModel listModel;
    private QuestionDetailPopUpWindow detailPopup;
    private LinearLayout editCommentLayout;
    private EditText editReply;
    private LinearLayout rootLayout;
    private LinearLayout noCommentLayout;
    private TextView titleText;
    /**
     * A bottom-edge change larger than this many pixels counts as the soft keyboard opening or
     * closing.
     */
    protected int keyboardThreshold = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerEventBus();
        readIntentExtras();

        initViews();
        // Must follow initViews, because rootLayout is only looked up there and would still be
        // null.
        initKeyboardListener();
        initModel();
        // Runs after initModel so listModel exists before any add or delete comment
        // call.
        startLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterEventBus();
    }

    private void initModel() {
        listModel = new EvaluateListModel(this);
    }

    private void initViews() {
        setTitle("用户评论");

        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            titleBar.setRight("评论");
            titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                @Override
                public void onClick() {
                    showCommentInput();
                }
            });
        }

        ImageButton btnSubmit2 = (ImageButton) findViewById(R.id.btnSubmit2);
        ImageButton btnSubmit = (ImageButton) findViewById(R.id.btnSubmit);
        editReply = (EditText) findViewById(R.id.editReply);
        editReplyBottom = (EditText) findViewById(R.id.editReply2);
        editLayoutBottom = (LinearLayout) findViewById(R.id.linearEditComment2);
        editCommentLayout = (LinearLayout) findViewById(R.id.linearEditComment);
        rootLayout = (LinearLayout) findViewById(R.id.linearPaperCommentRoot);
        noCommentLayout = (LinearLayout) findViewById(R.id.linearNoComment);
        titleText = (TextView) findViewById(R.id.tvPaperCommentTitle);

        btnSubmit.setOnClickListener(this);
        btnSubmit2.setOnClickListener(this);

        // No response has arrived yet, so the header starts with a null message and a count of 0;
        // extractMsgList later refreshes it through setData.
        headerView = new PaperCommentHeaderView(userMsg, totalCount, this, this);
        // The header is added before setAdapter, which older ListView versions require.
        getListView().addHeaderView(headerView);
        EvaluateMsgAdapter adapter =
                new EvaluateMsgAdapter(this, getDataList(), R.layout.item_evaluate_layout, this);
        setAdapter(adapter);
    }

    private void registerEventBus() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            testpaperId = intent.getIntExtra("testpaperId", -1);
        }
    }

    private void showCommentInput() {
        editCommentLayout.setVisibility(View.VISIBLE);
        // Shows the top input and opens the keyboard on it for the title bar's comment button.
        DensityUtils.setSoftInputVisible(this, editReply, true);
    }

    private void initKeyboardListener() {
        // On a 1920 pixel tall screen this gives 640, so a shift of up to 640 pixels is ignored.
        keyboardThreshold = DensityUtils.getScreenHeight() / 3;
        rootLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Zero bounds mean the first layout pass, so they are skipped. With threshold 640, an old
        // bottom of 1800 shrinking to 1000 is a drop of 800, which counts as the keyboard showing;
        // growing back by more than 640 counts as it hiding.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            //show
            editCommentLayout.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            //hide
            editCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞成功后刷新列表
     */
    public void onEventMainThread(AddLikeSuccessEvent event) {
        // Reloads from page 1 so the new like count shows up.
        if (event != null) {
            startLoading(false);
        }
    }

    /**
     * With no user message the title bar keeps its right comment button and both inputs show; once
     * the user has a message, the inputs and that button are hidden.
     */
    private void updateInputVisibility() {
        if (userMsg == null) {
            editLayoutBottom.setVisibility(View.VISIBLE);
            editCommentLayout.setVisibility(View.VISIBLE);
            editReplyBottom.setText("");
            getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            if (firstLoad) {
                DensityUtils.setSoftInputVisible(this, editReplyBottom, true);
            }
        } else {
            editLayoutBottom.setVisibility(View.GONE);
            editCommentLayout.setVisibility(View.GONE);
            getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        }
    }

    /**
     * The caller has already checked that msg_list is not null. Visibility and the title here
     * change only when the page's list is not null.
     */
    private void bindDetailData(EvaluateDetailBean.EvaluateDetailData data) {
        EvaluateMsg msg_list = data.getMsg_list();
        List<EvaluateMsg.EvaluateMsgBean> msgList = msg_list.getList();
        if (msgList != null) {
            if (msgList.size() > 0) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                noCommentLayout.setVisibility(View.GONE);
            } else {
                // An empty page still keeps the list visible if rows are already held, so the
                // empty placeholder appears only when there is nothing at all to show.
                List<EvaluateMsg.EvaluateMsgBean> list = getDataList();
                if (list != null && list.size() > 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    noCommentLayout.setVisibility(View.GONE);
                } else {
                    pullToRefreshListView.setVisibility(View.GONE);
                    noCommentLayout.setVisibility(View.VISIBLE);
                }
                TestPaperComment paper = data.getTestpaper();
                if (paper != null) {
                    String name = paper.getName();
                    if (!StringUtils.isEmpty(name)) {
                        titleText.setText(name);
                    }
                }
            }
        }
    }

    @Override
    public void onCommentSelected(final EvaluateMsg.EvaluateMsgBean msg, boolean isMine) {
        if (isMine) {
            //显示删除选项
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The check means a click arriving after the popup has closed opens no confirm
                    // dialog.
                    if (detailPopup != null && detailPopup.isShowing()) {
                        detailPopup.dismiss();
                        showDeleteConfirm(msg);
                    }
                }
            };
            // The value 4 is passed to the popup as shown; the popup opens at the bottom centre of
            // the root layout.
            detailPopup = new QuestionDetailPopUpWindow((CommentPaperListActivity) mContext, listener, 4);
            detailPopup.showAtLocation((View) findViewById(R.id.linearPaperCommentRoot),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void showDeleteConfirm(final EvaluateMsg.EvaluateMsgBean msg) {
        if (msg != null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("删除评论");
            builder.setMessage("删除后将不可恢复，您确定要删除吗？");
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The id is read from the message captured when the popup was opened, so the
                    // row that was tapped is the one deleted.
                    int msgId = msg.getId();
                    waitDialog = DialogHelper.getWaitDialog(CommentPaperListActivity.this, "正在删除评论...");
                    listModel.deleteComment(msgId, CommentPaperListActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.buyMsgListUrl;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // User and category ids come from application-wide state at request time, so each page
        // uses the current values.
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        int page = getPage();
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(userId));
        params.put("category_id", String.valueOf(categoryId));
        if (testpaperId > 0) {
            params.put("testpaper_id", String.valueOf(testpaperId));
        }
        // Page 1 never sends begin_time, so a refresh starts fresh. Page 3, for example, sends the
        // begin_time saved from page 2's reply.
        if (page > 1 && !StringUtils.isEmpty(beginTime)) {
            params.put("begin_time", beginTime);
        }
        return params;
    }

    @Override
    public Object parseResponse(String response) {
        return parseDetail(response);
    }

    @Override
    public List parseList(Object object) {
        return extractMsgList((EvaluateDetailBean) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkResultCodes((EvaluateDetailBean) object);
    }

    public EvaluateDetailBean parseDetail(String response) {
        Gson gson = new Gson();
        // Gson gives null for empty input, and checkResultCodes treats a null bean as a failure.
        EvaluateDetailBean detail = gson.fromJson(response, EvaluateDetailBean.class);
        return detail;
    }

    public List<EvaluateMsg.EvaluateMsgBean> extractMsgList(EvaluateDetailBean object) {
        EvaluateDetailBean detail = object;
        List<EvaluateMsg.EvaluateMsgBean> list = null;
        EvaluateDetailBean.EvaluateDetailData data = detail.getData();
        if (data != null) {
            EvaluateMsg msg_list = data.getMsg_list();
            if (msg_list != null) {
                // These fields are set before updateInputVisibility and headerView.setData, which
                // both read them.
                totalCount = data.getTotal_count();
                userMsg = data.getUser_msg();
                beginTime = data.getBegin_time();
                TestPaperComment testpaper = data.getTestpaper();
                if (testpaper != null) {
                    String testPaperName = testpaper.getName();
                    if (!StringUtils.isEmpty(testPaperName)) {
                        titleText.setText(testPaperName);
                    }
                }
                updateInputVisibility();
                headerView.setData(userMsg, totalCount);
                list = msg_list.getList();

                bindDetailData(data);

                //第一次加载完成以后删除firstLoad标志位
                firstLoad = false;
            }
        }
        return list;
    }

    public boolean[] checkResultCodes(EvaluateDetailBean detail) {
        boolean open = false;
        // A code of 1 or 20002 counts as success. Any other code, such as 0, or a null bean gives
        // false.
        boolean success = detail != null && (detail.getCode() == 1 || detail.getCode() == 20002);
        // The second flag is always false here.
        boolean[] result = {success, open};
        return result;
    }

    private void submitComment() {
        if (testpaperId > 0) {
            // The top box wins: if both boxes hold text, only the top one is sent and the bottom
            // text stays.
            String comment = editReply.getText().toString().trim();
            String commentBottom = editReplyBottom.getText().toString().trim();
            if (!StringUtils.isEmpty(comment)) {
                waitDialog = DialogHelper.getWaitDialog(CommentPaperListActivity.this, "正在发送评论...");
                listModel.addComment(testpaperId, 0, comment, this);
            } else if (!StringUtils.isEmpty(commentBottom)) {
                waitDialog = DialogHelper.getWaitDialog(CommentPaperListActivity.this, "正在发送评论...");
                listModel.addComment(testpaperId, 0, commentBottom, this);
            } else {
                // Both boxes are empty or whitespace, so nothing is sent and only a prompt is
                // shown.
                AppToast.showToast(mContext, "请输入评论内容");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, and both submit buttons then share one
        // path.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit2:
            case R.id.btnSubmit:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void dismissWaitDialog() {
        // waitDialog holds whichever add or delete dialog was created last, and dismissing is
        // skipped when it is absent or already closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void loadAddCommentSuccess(String msg) {
        dismissWaitDialog();
        // Both keyboards are hidden because either box may have sent the comment.
        DensityUtils.setSoftInputVisible(this, editReplyBottom, false);
        DensityUtils.setSoftInputVisible(this, editReply, false);
        // Reloads from the first page so the new comment and the updated count appear.
        startLoading(false);
        // The add path posts RefreshCommentEvent with -1 while the delete path posts 1, so
        // subscribers can tell the two apart.
        EventBus.getDefault().post(new RefreshCommentEvent(-1));
        EventBus.getDefault().post(new BoughtCommentSucceedEvent());

        if (!StringUtils.isEmpty(msg)) {
            AppToast.showToast(this, msg);
        } else {
            AppToast.showToast(this, "添加评论成功");
        }
    }

    @Override
    public void loadAddCommentFailure(String msg) {
        dismissWaitDialog();
        // On failure the list is not reloaded and the typed text stays in the box.
        DensityUtils.setSoftInputVisible(this, editReplyBottom, false);
        DensityUtils.setSoftInputVisible(this, editReply, false);
        if (!StringUtils.isEmpty(msg)) {
            AppToast.showToast(this, msg);
        } else {
            AppToast.showToast(this, "添加评论失败");
        }
    }

    @Override
    public void loadDeleteCommentSuccess(BaseCodeMsg codeMsg) {
        dismissWaitDialog();
        startLoading(false);
        // Posts the same pair of events as a successful add, in the opposite order, after starting
        // the reload.
        EventBus.getDefault().post(new BoughtCommentSucceedEvent());
        EventBus.getDefault().post(new RefreshCommentEvent(1));
    }

    @Override
    public void loadDeleteCommentFailure(String msg) {
        dismissWaitDialog();
        if (!StringUtils.isEmpty(msg)) {
            // mContext is used for the toast here, while the add callbacks pass this.
            AppToast.showToast(mContext, msg);
        } else {
            AppToast.showToast(mContext, "删除评论失败");
        }
    }
}
