/*
 * Shows one question with its answers in a pull-to-refresh list, and lets the user reply to, share
 * or delete the question or an answer. onCreate reads the intent extras, picks a single question
 * id from whichever extra object is present, builds the share and question models, wires the views
 * and requests page 1. QuestionDetailModel reports back through this activity's listener methods.
 * loadSuccess stores askInfoData, beginTime and lastPage, builds or updates the header, and
 * replaces or extends commentList, which the adapter shares. The answer being acted on is held in
 * selectedComment (a tapped list row) or replyComment (the header's accepted answer), and the
 * reply, share and delete actions read those fields; EventBus events and the "UPDATA_EXAME_REPLY"
 * broadcast both end in refreshList.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAnswerAdapter;
import com.cybevel.cloudinstitute.databinding.QuestionDetailBinding;
import com.cybevel.cloudinstitute.databinding.ParseAnswerViewBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.UserAskData;
import com.cybevel.cloudinstitute.data.UserAttentionData;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.DeleteQuestionEvent;
import com.cybevel.cloudinstitute.event.KnowledgeUpdateItemEvent;
import com.cybevel.cloudinstitute.event.QuestionDetailBestAnswerEvent;
import com.cybevel.cloudinstitute.event.QuestionDetailShareEvent;
import com.cybevel.cloudinstitute.event.UpVoteEvent;
import com.cybevel.cloudinstitute.event.UpdataMsgListEvent;
import com.cybevel.cloudinstitute.model.QuestionDetailModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.QuestionDetailHeaderView;
import com.cybevel.cloudinstitute.view.QuestionDetailPopUpWindow;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问答详情界面
 */
public class QuestionDetailActivity extends DataBindingBaseActivity<QuestionDetailBinding> implements
        TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener,
        QuestionDetailModel.DeleteCommentListener, QuestionDetailModel.DeleteQuestionListener,
        QuestionDetailModel.LoadDataListener, QuestionDetailModel.ReplyAnswerListener, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Page numbers are 1-based: a reset sets this back to 1, a load-more advances it, and
     * loadFailure rolls the advance back.
     */
    private int pageIndex = 1;
    /**
     * Taken from the last successful response and sent back with the next list request.
     */
    private String beginTime;
    private boolean titleIsWenda;
    /**
     * Set from the last response's page info and checked by loadAnswers before it asks for another
     * page.
     */
    private boolean lastPage;
    private int askId;//问题ID
    private int commentId;//答案ID
    /**
     * Resolved once in onCreate by resolveAskId and used for every list request. askId, by
     * contrast, holds the raw "askId" extra and is overwritten by deleteQuestion.
     */
    private int questionId;//和问题ID最后统一成这个
    /**
     * Set by both tap paths. While it is 0 (nothing tapped yet), sharing an answer falls back to
     * askId.
     */
    private int selectedCommentId;//选中的评论ID
    private AskContentData askContentData;
    /**
     * Set when a list row is tapped, and cleared when the header's answer is tapped.
     */
    private AskCommentData selectedComment;
    /**
     * Set from the header or the accepted answer, and cleared on a row tap. If both fields are
     * set, sendReply and showReplyInput prefer this one, while deleteComment prefers
     * selectedComment.
     */
    private AskCommentData replyComment;
    private AskInfoData askInfoData;
    private UserAttentionData userAttentionData;
    private UserAskData userAskData;
    private InformationData informationData;
    private PushBean pushBean;
    private ShareBean shareBean;
    private ListView listView;
    private QuestionDetailHeaderView headerView;
    private AskAnswerAdapter adapter;
    /**
     * The adapter holds this same list, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<AskCommentData> commentList = new ArrayList<>();
    /**
     * Title-bar delete menu built in showDeleteMenu; it is separate from popUpWindow below, which
     * is the bottom action sheet for an answer.
     */
    private PopupWindow popupWindow;
    private QuestionDetailPopUpWindow popUpWindow;
    private ShareModel shareModel;
    private QuestionDetailModel questionModel;


    /**
     * Builds a new action sheet on every tap: mode 3 when the answer's author is the logged-in
     * user, mode 1 for anyone else's answer.
     */
    private void initPopUpWindow(int user_id) {
        if (BaseApplication.getInstance().getUserId() == user_id) {
            popUpWindow = new QuestionDetailPopUpWindow(this, this, 3);
        } else {
            popUpWindow = new QuestionDetailPopUpWindow(this, this, 1);
        }
    }

    /**
     * 设置headerView中的AskCommentData数据，并重置adapter的upvote类型
     *
     * @param mAskCommentData
     */
    private void selectComment(AskCommentData mAskCommentData) {
        // Besides what the Javadoc says, this makes the answer the reply target and binds the
        // header click listener. initHeaderListener does nothing until headerView exists, so it
        // has to run here, after the header is built.
        headerView.setCommentData(mAskCommentData);
        replyComment = mAskCommentData;
        commentId = replyComment.getId();
        adapter.setUpVoteType(commentId);
        initHeaderListener();
    }

    /**
     * 加载详情界面的头信息
     *
     * @param askDetailData
     */
    private void addHeaderView(AskDetailData askDetailData) {
        // Runs only on the first successful load; askInfoData was assigned by loadSuccess just
        // before this call. The accepted answer may be null, and then nothing is selected.
        AskCommentData mAskCommentData = askDetailData.getAcceptMsg();
        headerView = new QuestionDetailHeaderView(this, askInfoData, mAskCommentData);
        if (mAskCommentData != null) {
            selectComment(mAskCommentData);
        }
        // The header takes list position 0, which is why onItemClick ignores position 0.
        listView.addHeaderView(headerView);
    }

    /**
     * 分享问题
     *
     * @param keyId
     * @param type
     */
    private void shareQuestion(String keyId, String type) {
        // The action sheet is closed before the request so the share panel does not open
        // underneath it.
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("keyId", keyId);
        final View rootView = findViewById(R.id.rl_question_detail);
        // Only a response with code 1 is kept and handed to the share model. The panel opens only
        // while this window still has focus, so a late reply after the user moved away opens
        // nothing.
        shareModel.requestShareData(params, new HttpRequests.ResponseCallback<ShareBean>() {
            public void handleShareBean(ShareBean shareBean) {
                if (shareBean != null && shareBean.getCode() == 1) {
                    QuestionDetailActivity.this.shareBean = shareBean;
                    shareModel.resetShareBean(QuestionDetailActivity.this.shareBean);
                    if (hasWindowFocus()) {
                        shareModel.show(rootView);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors show a toast; a response with another code is dropped without a
                // message.
                AppToast.showShortToast(QuestionDetailActivity.this, "分享失败,请检查网络!");
            }

            @Override
            public void onResponse(ShareBean response) {
                handleShareBean(response);
            }
        });
    }

    /**
     * 请求更新问题详情界面列表
     * 下拉刷新
     * 上拉加载
     *
     * @param reset true 下拉刷新 false 上拉加载
     */
    private void loadAnswers(boolean reset) {
        // Example: pages 1 and 2 are loaded, and pulling up asks for page 3. A pull-down always
        // restarts at page 1. Once the last response was flagged as the last page, a load-more
        // shows a toast and tells the list it has no more data instead of sending a request.
        if (reset) {
            pageIndex = 1;
        } else {
            pageIndex++;
            if (lastPage) {
                AppToast.showToast(activity, "已到达最后一页！");
                binding.llTab11Lsv.setHasMoreData(false);
                return;
            }
        }
        // Bundles the reset flag, question id, page and the beginTime from the previous response;
        // the model replies through loadSuccess or loadFailure.
        DeliverQuestionDetail detail = new DeliverQuestionDetail(reset, questionId, pageIndex, beginTime);
        questionModel.loadData(detail, this);
    }

    /**
     * 更新headerView中的数据
     *
     * @param askDetailData
     */
    private void updateHeaderView(AskDetailData askDetailData) {
        // Reuses the existing header. The accepted answer replaces the current reply target only
        // when the response contains one; otherwise the earlier target stays.
        headerView.setContent(askInfoData);
        headerView.setCount(askInfoData.getAsk_count());
        headerView.setEditStatus(askInfoData);
        AskCommentData mAskCommentData = askDetailData.getAcceptMsg();
        if (mAskCommentData != null) {
            selectComment(mAskCommentData);
        }
    }

    /**
     * 注册问答回复后刷新数据的广播
     */
    private void registerReplyReceiver() {
        // The filter action must match what the sender broadcasts; the receiver is removed again
        // in onDestroy.
        IntentFilter filter = new IntentFilter("UPDATA_EXAME_REPLY");
        registerReceiver(replyReceiver, filter);
    }

    /**
     * 获得业务传值
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Every extra is optional and may be null. Which of them are present decides the id
            // chosen in resolveAskId.
            askContentData = (AskContentData) intent.getSerializableExtra("AskContentData");
            userAttentionData = (UserAttentionData) intent.getSerializableExtra("UserAttentionData");
            userAskData = (UserAskData) intent.getSerializableExtra("UserAskData");
            informationData = (InformationData) intent.getSerializableExtra("InformationData");
            pushBean = (PushBean) intent.getSerializableExtra("PushBean");
            titleIsWenda = intent.getBooleanExtra("title_is_wenda", false);
            String tid = intent.getExtras().getString("askId");
            // askId is parsed only when the string extra is non-empty; otherwise it stays 0.
            if (!StringUtils.isEmpty(tid)) {
                askId = Integer.valueOf(tid);
            }
        }
    }

    /**
     * 统一请求所需要的askId
     */
    private void resolveAskId() {
        // The first non-null source wins. For example, with both UserAttentionData and PushBean
        // present, the attention item's ask_id is used. If none is present and askId is 0,
        // questionId stays 0. shareQuestionDetail and deleteQuestion repeat this order and must be
        // kept in step.
        if (userAttentionData != null) {
            questionId = userAttentionData.getAsk_id();
        } else if (askContentData != null) {
            questionId = askContentData.getId();
        } else if (userAskData != null) {
            questionId = userAskData.getId();
        } else if (informationData != null) {
            questionId = informationData.getKey_id();
        } else if (pushBean != null) {
            questionId = Integer.valueOf(pushBean.getKey_id());
        } else if (askId != 0) {
            questionId = askId;
        }
    }

    /**
     * 初始化问答详情界面model层的对象
     */
    private void initModels() {
        // shareBean is still null at this point; the share model gets the real bean later through
        // resetShareBean in shareQuestion.
        shareModel = new ShareModel(this, shareBean);
        questionModel = new QuestionDetailModel();
    }

    /**
     * 显示是否删除问题列表
     */
    private void showDeleteMenu() {
        // Reuses the answer-view layout: the first block and the share row are hidden, and the
        // second block is relabelled as delete with a delete icon. Its click reaches onClick,
        // which asks for confirmation before deleting.
        ParseAnswerViewBinding popupBinding = (ParseAnswerViewBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_parse_answer_view, null, false);
        popupBinding.llayout01.setVisibility(View.GONE);
        popupBinding.llayout02.setVisibility(View.VISIBLE);
        popupBinding.rlShare.setVisibility(View.GONE);
        popupBinding.tvErrorFeedback.setText("删除");
        popupBinding.imageView2.setImageResource(R.drawable.icon_delete1);
        popupBinding.llayout02.setOnClickListener(this);
        popupBinding.rlShare.setOnClickListener(this);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupBinding.getRoot());
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        int[] location = new int[2];
        binding.titlebarLayout.tvIndex.getLocationInWindow(location);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Restores the full background alpha that was dimmed when the menu opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();// 关闭
        }
        // A popup must not be shown while the activity is finishing, because its window is going
        // away.
        if (!isFinishing()) {
            // Drops below the title-bar index view, shifted right by half that view's layout width
            // and 18 px down, and dims the rest of the screen to 0.7.
            popupWindow.showAsDropDown(binding.titlebarLayout.tvIndex, binding.titlebarLayout.tvIndex.getLayoutParams().width / 2, 18);
            backgroundAlpha(0.7f);
        }
    }

    /**
     * 初始化问答界面布局控件
     */
    private void initViews() {
        if (titleIsWenda) {
            binding.titlebarLayout.tvTitle.setText("问答");
        }
        // Pull-loading is off and scroll-loading is on; the list's load-more callback reaches
        // onPullUpToRefresh because this activity is registered as its refresh listener.
        binding.llTab11Lsv.setPullLoadEnabled(false);
        binding.llTab11Lsv.setScrollLoadEnabled(true);
        listView = binding.llTab11Lsv.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dip2px(20));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(this);
        binding.llCenterAdd.setOnClickListener(this);
        // The screen starts in the loading state. updateDeleteStatus hides it after a successful
        // load, and loadFailure switches it to the network error state.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        binding.titlebarLayout.zhuce1Back.setOnClickListener(this);
        binding.titlebarLayout.ivSingup.setOnClickListener(this);
        binding.titlebarLayout.tvTitle.setText("问答详情");
        binding.titlebarLayout.ivSingup.setVisibility(View.GONE);
        binding.titlebarLayout.tvIndex.setOnClickListener(this);
        binding.titlebarLayout.ivShare.setVisibility(View.VISIBLE);
        binding.titlebarLayout.ivShare.setOnClickListener(this);
        binding.editComment.addTextChangedListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.llTab11Lsv.setOnRefreshListener(this);
        // Passes commentList itself, so list updates in showAskMessages show up once the adapter
        // is notified.
        adapter = new AskAnswerAdapter(this, commentList, R.layout.item_discussions_vip_layout);
        listView.setAdapter(adapter);
        // Tapping retry on the error layout shows the loading state again and reloads from page 1.
        binding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                refreshList();
            }
        });
    }

    /**
     * 分享问答详情界面数据
     */
    private void shareQuestionDetail() {
        // Uses the same source order as resolveAskId, converted to a string. If no source is
        // found, keyId stays null. Questions are shared with type "2"; onClick shares answers with
        // type "3".
        shareModel.analytics("问题", "action_share_answerCommunity");
        String keyId = null;
        if (userAttentionData != null) {
            keyId = String.valueOf(userAttentionData.getAsk_id());
        } else if (askContentData != null) {
            keyId = String.valueOf(askContentData.getId());
        } else if (userAskData != null) {
            keyId = String.valueOf(userAskData.getId());
        } else if (informationData != null) {
            keyId = String.valueOf(informationData.getKey_id());
        } else if (pushBean != null) {
            keyId = String.valueOf(pushBean.getKey_id());
        } else if (askId != 0) {
            keyId = String.valueOf(askId);
        }
        shareQuestion(keyId, "2");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();// 关闭
        }
    }

    /**
     * 删除问题
     */
    private void deleteQuestion() {
        // The confirmation dialog in onClick runs before this. When no extra object is present,
        // askId keeps the value parsed from the intent.
        if (userAttentionData != null) {
            askId = userAttentionData.getAsk_id();
        } else if (askContentData != null) {
            askId = askContentData.getId();
        } else if (userAskData != null) {
            askId = userAskData.getId();
        } else if (informationData != null) {
            askId = informationData.getKey_id();
        } else if (pushBean != null) {
            askId = Integer.valueOf(pushBean.getKey_id());
        }
        questionModel.deleteQuestion(askId, this);
    }

    /**
     * A row tapped in the list takes priority over the header's answer; with neither set, the id
     * sent is 0.
     */
    private void deleteComment() {
        int id = 0;
        if (selectedComment != null) {
            id = selectedComment.getId();
        } else if (replyComment != null) {
            id = replyComment.getId();
        }
        questionModel.deleteComment(id, this);
    }

    /**
     * 发送回复
     */
    private void sendReply() {
        //获取输入的内容
        String title = binding.editComment.getText().toString().trim();
        // Text that is empty after trimming is rejected with a toast and no request is sent.
        if (!StringUtils.isEmpty(title)) {
            showWaitDialog("正在发送...");
            // Both ids come from the same answer: replyComment's values overwrite
            // selectedComment's when both are set. The result arrives in replySuccess or
            // replyFailure, and both of them hide the wait dialog.
            int tid = 0;
            if (selectedComment != null) {
                tid = selectedComment.getAsk_id();
            }
            if (replyComment != null) {
                tid = replyComment.getAsk_id();
            }
            int cid = 0;
            if (selectedComment != null) {
                cid = selectedComment.getId();
            }
            if (replyComment != null) {
                cid = replyComment.getId();
            }
            questionModel.replyAnswer(tid, cid, title, this);
        } else {
            AppToast.showShortToast(this, "发送内容不能为空！");
        }
    }

    /**
     * 更新界面右上角删除菜单
     */
    private void updateDeleteStatus() {
        // Called from loadSuccess only when askInfoData is present. A delStatus of 1 shows the
        // title-bar menu used for deleting the question; the share icon is hidden in both
        // branches.
        if (askInfoData.getDelStatus() == 1) {
            binding.titlebarLayout.tvIndex.setVisibility(View.VISIBLE);
            binding.titlebarLayout.ivShare.setVisibility(View.GONE);
        } else {
            binding.titlebarLayout.tvIndex.setVisibility(View.GONE);
            binding.titlebarLayout.ivShare.setVisibility(View.GONE);
        }
        // Hiding this layout is what reveals the content after the first successful load.
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * 设置headerView里面activity_name的点击事件
     */
    public void initHeaderListener() {
        // Tapping the header makes the header's answer the target, clears any row selection, and
        // opens the action sheet at the bottom of the screen.
        if (headerView != null) {
            headerView.setHeaderViewListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectedComment = null;
                    replyComment = headerView.getCommentData();
                    commentId = replyComment.getId();
                    if (replyComment != null) {
                        int user_id = replyComment.getUser_id();
                        selectedCommentId = replyComment.getId();
                        initPopUpWindow(user_id);
                        popUpWindow.showAtLocation(binding.rlRoot,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * On refresh the list is cleared first, so page 1 replaces the old rows; later pages are
     * appended. Both pull indicators are stopped, whichever one was running.
     */
    protected void showAskMessages(AskDetailData askDetailData, boolean refresh) {
        List<AskCommentData> mCommentData = askDetailData.getAskMsgPage().getList();
        if (mCommentData != null && mCommentData.size() >= 0) {
            if (refresh) {
                commentList.clear();
            }
            commentList.addAll(mCommentData);
            adapter.notifyDataSetChanged();
            binding.llTab11Lsv.onPullDownRefreshComplete();
            binding.llTab11Lsv.onPullUpRefreshComplete();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> lvAnswer) {
        refreshList();
    }

    /**
     * A button is added only for a non-null listener. Passing null for the negative listener gives
     * a single-button dialog, as in the deleted-question case.
     */
    public void showConfirmDialog(String title, String content, DialogInterface.OnClickListener confirmListener,
                                  DialogInterface.OnClickListener negativeListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity)
                .setTitle(title).setMessage(content);
        if (confirmListener != null) {
            builder.setPositiveButton(R.string.confirm, confirmListener);
        }
        if (negativeListener != null) {
            builder.setNegativeButton(R.string.cancel, negativeListener);
        }
        builder.create().show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Compares the raw length, not the trimmed text, so spaces alone light the button even
        // though sendReply still rejects them.
        if (s.length() > 0) {
            binding.btnSend.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_pressed));
            binding.btnSend.setTextColor(Color.WHITE);
        } else {
            binding.btnSend.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_normal));
            binding.btnSend.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
        }
    }

    /**
     * 刷新问答详情列表
     */
    public void refreshList() {
        loadAnswers(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> lvAnswer) {
        loadAnswers(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shows the input row and names the target answer's author in the hint; replyComment's author
     * wins when both fields are set.
     */
    public void showReplyInput() {
        binding.sendCommentLayout.setVisibility(View.VISIBLE);
        if (binding.line != null) {
            binding.line.setVisibility(View.VISIBLE);
        }
        String user_name = "";
        if (selectedComment != null) {
            user_name = selectedComment.getUser_name();
        }
        if (replyComment != null) {
            user_name = replyComment.getUser_name();
        }
        DensityUtils.setSoftInputVisible(this, binding.editComment, true);
        binding.editComment.setHint("回复@" + user_name);

        popUpWindow.dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    /**
     * Close the action sheet before the toast, whether the delete succeeded or failed.
     */
    @Override
    public void loadDeleteCommentFailure() {
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
        AppToast.showShortToast(this, "删除失败");
    }

    @Override
    public void loadDeleteCommentSuccess(Base base) {
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
        // Only code 1 counts as success. AddMsgEvent tells other screens to update, and the list
        // reloads from page 1.
        if (base.getCode() == 1) {
            AppToast.showShortToast(this, "删除成功");
            EventBus.getDefault().post(new AddMsgEvent());
            refreshList();
        }
    }

    @Override
    public void loadDeleteQuestionFailure() {
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
        AppToast.showShortToast(this, "删除失败");
    }

    @Override
    public void loadDeleteQuestionSuccess(Base base) {
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
        if (base.getCode() == 1) {
            AppToast.showShortToast(this, "删除成功");
            // When the screen was opened with a positive testitemsId, a DeleteQuestionEvent
            // carries that id; otherwise the generic AddMsgEvent is posted. The screen then
            // closes.
            int testitemsId = getIntent().getIntExtra("testitemsId", -1);
            if (testitemsId > 0) {
                DeleteQuestionEvent event = new DeleteQuestionEvent();
                event.testItemId = testitemsId;
                EventBus.getDefault().post(event);
            } else {
                EventBus.getDefault().post(new AddMsgEvent());
            }
            finish();
        }
    }

    @Override
    public void loadFailure() {
        // Undoes the page advance made by loadAnswers, so a retry asks for the same page again;
        // page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        binding.llTab11Lsv.onPullDownRefreshComplete();
        binding.llTab11Lsv.onPullUpRefreshComplete();
    }

    @Override
    public void loadSuccess(AskDetailData data, boolean refresh) {
        // Only code 1 updates state. lastPage is read from the response's page info and gates the
        // next load-more.
        int code = data.getCode();
        if (code == 1) {
            askInfoData = data.getAskInfo();
            beginTime = data.getBeginTime();
            lastPage = data.getAskMsgPage().isLastPage();
            if (askInfoData != null) {
                updateDeleteStatus();
                // The header is created on the first success and updated in place afterwards, so
                // it is added to the list only once.
                if (headerView == null) {
                    addHeaderView(data);
                } else {
                    updateHeaderView(data);
                }
                adapter.setAskInfo(askInfoData);
            }
            showAskMessages(data, refresh);
        } else if (code == 20004) {
            showConfirmDialog("提示", "该问题已被删除",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share model first, before this activity checks its own request.
        shareModel.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the AddMsgActivity launch from iv_singup; only result 700 with data carries
        // a Base to show in the upgrade dialog.
        if (requestCode == 0 && resultCode == 700 && data != null) {
            Base base = (Base) data.getExtras().getSerializable("Base");
            if (base != null) {
                UpgradeDialogUtil.showUpgradeDialog(activity, base);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for the title bar, the send button, the delete menu and the action-sheet
        // buttons, matched by view id.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                Intent intent = new Intent(QuestionDetailActivity.this, AddMsgActivity.class);
                intent.putExtra("AskInfoData", askInfoData);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_share:
            case R.id.rl_share:
                shareQuestionDetail();
                break;
            case R.id.tv_index:
                showDeleteMenu();
                break;
            case R.id.btn_send:
                sendReply();
                break;
            case R.id.llayout02: //删除问题
                showConfirmDialog("删除问题",
                        "删除问题后其他用户将不能继续作答。",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteQuestion();
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.btn_reply_comment: // 回复答案
                // Replying requires a logged-in user (id above 0); otherwise the login screen
                // opens.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    showReplyInput();
                } else {
                    ActivityJumpUtil.startLoginActivity(this);
                }
                break;
            case R.id.btn_share_comment: // 分享答案
                shareModel.analytics("回答", "action_share_answerCommunity");
                // Prefers the answer the user last tapped; with none tapped, the question's askId
                // is shared instead.
                int keyId;
                if (selectedCommentId != 0) {
                    keyId = selectedCommentId;
                } else {
                    keyId = askId;
                }
                shareQuestion(String.valueOf(keyId), "3");
                break;
            case R.id.btn_delete_comment:
                showConfirmDialog("提示", "取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteComment();
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                popUpWindow.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: extras must be read before resolveAskId, and the models and adapter
        // must exist before refreshList sends the first request.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        registerReplyReceiver();
        readIntentExtras();
        resolveAskId();
        initModels();
        initViews();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(replyReceiver);
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread, matched by
     * the parameter's type. Here only id 1 with a Base shows the upgrade dialog.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event != null) {
            switch (event.getId()) {
                case 1:
                    Base mBase = event.getBase();
                    if (mBase != null) {
                        UpgradeDialogUtil.showUpgradeDialog(this, mBase);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public void onEventMainThread(QuestionDetailBestAnswerEvent event) {
        if (event != null) {
            // Only id 1 reloads the list.
            if (event.getId() == 1) {
                refreshList();
            }
        }
    }

    public void onEventMainThread(QuestionDetailShareEvent event) {
        shareQuestionDetail();
    }

    public void onEventMainThread(UpVoteEvent event) {
        if (event != null) {
            // Code 1 reloads the list; code 2 changes only the header's upvote display, without a
            // request.
            switch (event.getCode()) {
                case 1:
                    refreshList();
                    break;
                case 2:
                    headerView.changeHeaderUpvote();
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(UpdataMsgListEvent event) {
        if (event != null) {
            int id = event.getId();
            // After the list reloads, the feed item this screen came from is told its count grew
            // by one, for example from 4 to 5. This happens only when the screen was opened with
            // an AskContentData.
            if (id == 1 || id == 2) {
                refreshList();
                //update feedback to feed
                if (askContentData != null) {
                    KnowledgeUpdateItemEvent ev = new KnowledgeUpdateItemEvent();
                    int auskCount = askContentData.getAsk_count();
                    auskCount = auskCount + 1;
                    askContentData.setAsk_count(auskCount);
                    ev.askContentData = askContentData;
                    EventBus.getDefault().post(ev);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The answer is read from the row view's tag under R.string.tag_key. Position 0 is the
        // header, so only taps further down select an answer, and selecting one clears the header
        // target.
        Object obj = view.getTag(R.string.tag_key);
        if (position > 0 && obj instanceof AskCommentData) {
            replyComment = null;
            selectedComment = (AskCommentData) obj;
            int user_id = selectedComment.getUser_id();
            selectedCommentId = selectedComment.getId();
            initPopUpWindow(user_id);
            popUpWindow.showAtLocation(binding.rlRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void replyFailure() {
        hideWaitDialog();
        AppToast.showToast(activity, "回复失败,请检查网络!");
    }

    @Override
    public void replySuccess(Base base) {
        hideWaitDialog();
        // Only code 1 counts as sent. The input row and line are hidden, the text is cleared, the
        // keyboard is toggled, and the list reloads from page 1.
        if (base.getCode() == 1) {
            AppToast.showShortToast(this, "发送成功");
            binding.sendCommentLayout.setVisibility(View.GONE);
            binding.editComment.setText("");
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            binding.line.setVisibility(View.GONE);
            refreshList();
        }
    }

    /**
     * Registered in onCreate for the "UPDATA_EXAME_REPLY" action. A matching broadcast reloads the
     * list from page 1.
     */
    private final BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent pI) {
            String action = pI.getAction();
            if (action.equals("UPDATA_EXAME_REPLY")) {
                refreshList();
            }
        }
    };
}
