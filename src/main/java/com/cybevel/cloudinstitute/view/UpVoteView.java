/*
 * A like button for one comment, which shows a thumb icon and a count and sends like or unlike
 * requests through UpVoteModel. A caller hands it an UpVoteLinkData with setUpVoteViewLink. That
 * copies out the header flag and four comment holders, then draws the starting state. Ask, plain,
 * evaluation and notice comments are all checked in that same order in the draw, click and id
 * paths, so the first non-null holder decides the behaviour. A click checks login, shows a wait
 * dialog and calls the model. The model answers through the AddLikeListener and CencelikeListener
 * callbacks here, which hide the dialog, update the icon and text, change the holder's counters
 * and may post EventBus events.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.databinding.ViewUpvoteviewBinding;
import com.cybevel.cloudinstitute.event.AddLikeSuccessEvent;
import com.cybevel.cloudinstitute.event.UpVoteEvent;
import com.cybevel.cloudinstitute.model.UpVoteModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

public class UpVoteView extends LinearLayout implements View.OnClickListener, UpVoteModel.AddLikeListener, UpVoteModel.CencelikeListener {

    /**
     * Both the model and the wait dialogs are built from this context.
     */
    private Context mContext;
    private ViewUpvoteviewBinding mBinding;
    private UpVoteModel mUpVoteModel;
    private WaitDialog mWaitDialog;
    /**
     * Taken from the link data in initUpVoteView. In addLikeSuccess for ask comments it picks
     * which UpVoteEvent is posted and whether the stored count is raised.
     */
    private boolean mIsHeader;

    /**
     * Only the first non-null holder, in the field order below, drives drawing, clicks and the
     * request id; the others are ignored.
     */
    private UpVoteLinkData mUpVoteLinkData;
    private AskCommentData mAskCommentData;
    private CommentData mCommentData;
    private EvaluateMsg.EvaluateMsgBean mEvaluateMsgBean;
    private NoticeCommentData mNoticeCommentData;


    public UpVoteView(Context context) {
        this(context, null);
    }

    public UpVoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the bound zanCount, imgZan and rootLayout views become
     * children of this LinearLayout. mBinding is therefore set before any setter below is called.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        mUpVoteModel = new UpVoteModel(this.mContext);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_upvoteview, this, true);
    }

    /**
     * Must be called before any click, because initUpVoteView and every later path read the fields
     * filled from this object.
     */
    public void setUpVoteViewLink(UpVoteLinkData mUpVoteLinkData) {
        this.mUpVoteLinkData = mUpVoteLinkData;
        initUpVoteView();
    }

    /**
     * Only the first non-null holder in the order ask, plain, evaluation, notice is drawn. Ask and
     * plain comments pass an is_top_count of 0 further down.
     */
    public void initUpVoteView() {
        mIsHeader = mUpVoteLinkData.isHeader();
        boolean containMsgId = mUpVoteLinkData.isContainMsgId();
        mAskCommentData = mUpVoteLinkData.getAskCommentData();
        mCommentData = mUpVoteLinkData.getCommentData();
        mEvaluateMsgBean = mUpVoteLinkData.getEvaluateMsgBean();
        mNoticeCommentData = mUpVoteLinkData.getNoticeCommentData();
        if (mAskCommentData != null) {
            initAskCommentUpVoteView(containMsgId);
        } else if (mCommentData != null) {
            initCommentDataUpVoteView(containMsgId);
        } else if (mEvaluateMsgBean != null) {
            initPaperCommentUpVote(containMsgId);
        } else if (mNoticeCommentData != null) {
            initNoticeCommentDataUpVoteView(containMsgId);
        }
    }

    private void initNoticeCommentDataUpVoteView(boolean containMsgId) {
        if (mNoticeCommentData != null) {
            int is_top_count = mNoticeCommentData.getIs_top_count();
            initBaseCommentUpVoteView(containMsgId, mNoticeCommentData.getTop_count(), is_top_count);
        }
    }



    private void initPaperCommentUpVote(boolean containMsgId) {
        if (mEvaluateMsgBean != null) {
            int is_top_count = mEvaluateMsgBean.getIs_top_count();
            initBaseCommentUpVoteView(containMsgId, mEvaluateMsgBean.getTop_count(), is_top_count);
        }
    }

    private void initCommentDataUpVoteView(boolean containMsgId) {
        if (mCommentData != null) {
            initBaseCommentUpVoteView(containMsgId, mCommentData.getTop_count(), 0);
        }
    }

    /**
     * Sets the icon, text and click listener. When containMsgId is true, notice comments still
     * toggle: the filled icon shows when is_top_count is non-zero, and the view stays clickable.
     * Every other type is drawn as already liked and its listener is removed. When containMsgId is
     * false, an is_top_count of 1 means liked and not clickable; any other value means unliked and
     * clickable. Ask and plain comments always pass 0, so they land in the clickable branch. The
     * text is the count when positive, for example 3 gives "3"; 0 or less gives the fallback
     * label.
     */
    private void initBaseCommentUpVoteView(boolean containMsgId, int top_count, int is_top_count) {
        if (containMsgId) {
            if (mNoticeCommentData != null) {
                if (is_top_count == 0) {
                    setUpVoteImg(R.drawable.icon_fabulous);
                } else {
                    setUpVoteImg(R.drawable.icon_fabulous2);
                }

                mBinding.rootLayout.setOnClickListener(this);
                if (top_count > 0) {
                    setUpVoteText(String.valueOf(top_count));
                } else {
                    setUpVoteText("点赞");
                }
            } else {
                setUpVoteImg(R.drawable.icon_fabulous2);
                mBinding.rootLayout.setOnClickListener(null);
                if (top_count > 0) {
                    setUpVoteText(String.valueOf(top_count));
                } else {
                    setUpVoteText("点赞");
                }
            }

        } else {
            if (is_top_count == 1) {
                setUpVoteImg(R.drawable.icon_fabulous2);
                mBinding.rootLayout.setOnClickListener(null);
            } else {
                setUpVoteImg(R.drawable.icon_fabulous);
                mBinding.rootLayout.setOnClickListener(this);
            }

            if (top_count > 0) {
                setUpVoteText(String.valueOf(top_count));
            } else {
                setUpVoteText("点赞");
            }
        }
    }

    private void initAskCommentUpVoteView(boolean containMsgId) {
        if (mAskCommentData != null) {
            initBaseCommentUpVoteView(containMsgId, mAskCommentData.getTop_count(), 0);
        }
    }

    /**
     * Only notice comments can be unliked: an is_top_count of 1 sends a cancel, anything else an
     * add. Every other type only ever sends an add.
     */
    private void clickAddLike(UserLinkBean userLinkBean) {
        if (mAskCommentData != null) {
            addLike(mAskCommentData, UpVoteView.this, userLinkBean);

        } else if (mCommentData != null) {
            addLike(mCommentData, UpVoteView.this, userLinkBean);
        } else if (mEvaluateMsgBean != null) {
            addLike(mEvaluateMsgBean, UpVoteView.this, userLinkBean);
        } else if (mNoticeCommentData != null) {
            if (mNoticeCommentData.getIs_top_count() == 1) {
                cencelLike(mNoticeCommentData, UpVoteView.this, userLinkBean);
            } else {
                addLike(mNoticeCommentData, UpVoteView.this, userLinkBean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only a click on the view with id linear_upvote is handled.
        switch (v.getId()) {
            case R.id.linear_upvote:
                // The notice path never disables the view, so the cancel callbacks do not need to
                // re-enable it.
                if (mNoticeCommentData != null) {
                    // 通知评论可以取消点赞，所以始终保持可点击
                    UserLinkBean userLinkBean = getUserLinkBean();
                    if (BaseApplication.getInstance().isLogin()) {
                        clickAddLike(userLinkBean);
                        mBinding.rootLayout.setClickable(true);
                    } else {
                        mBinding.rootLayout.setClickable(true);
                        AppToast.show(mContext, R.string.unlogin);
                        ActivityJumpUtil.startLoginActivity(mContext);
                    }
                } else {
                    UserLinkBean userLinkBean = getUserLinkBean();
                    // Non-notice comments go on only when isClick() is false. Once a request
                    // starts, the view is made unclickable; only addLikeFailure turns it back on,
                    // so a successful like leaves it disabled.
                    if (userLinkBean.isClick() == false) {
                        if (BaseApplication.getInstance().isLogin()) {
                            clickAddLike(userLinkBean);
                            mBinding.rootLayout.setClickable(false);
                        } else {
                            mBinding.rootLayout.setClickable(true);
                            AppToast.show(mContext, R.string.unlogin);
                            ActivityJumpUtil.startLoginActivity(mContext);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The id comes from the first non-null holder, in the same order as clickAddLike. If none is
     * set, the id stays 0. The current user id is paired with it.
     */
    private UserLinkBean getUserLinkBean() {
        int id = 0;
        if (mAskCommentData != null) {
            id = mAskCommentData.getId();
        } else if (mCommentData != null) {
            id = mCommentData.getId();
        } else if (mEvaluateMsgBean != null) {
            id = mEvaluateMsgBean.getId();
        } else if (mNoticeCommentData != null) {
            id = mNoticeCommentData.getId();
        }

        int userId = BaseApplication.getInstance().getUserId();
        UserLinkBean userLinkBean = new UserLinkBean(userId, id);
        return userLinkBean;
    }

    public void setUpVoteText(String upvotecount) {
        mBinding.zanCount.setText(upvotecount);
    }

    public void setUpVoteImg(int imgResoult) {
        mBinding.imgZan.setImageResource(imgResoult);
    }

    public void addLike(AskCommentData askCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(askCommentData, upVoteView, userLinkBean, this);
    }

    @Override
    public void addLikeSuccess(AskCommentData askCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean, Base base) {
        hideWaitDialog();
        AppToast.show(mContext, "点赞成功！", base);
        // A header like always posts UpVoteEvent 1. A non-header like posts event 2 only when
        // is_accept is 1.
        int is_accept = askCommentData.getIs_accept();
        if (mIsHeader) {
            EventBus.getDefault().post(new UpVoteEvent(1, "头部点赞"));
        } else {
            if (is_accept == 1) {
                EventBus.getDefault().post(new UpVoteEvent(2, "item点赞"));
            }
        }

        if (base.getIsUpgrade() == 1) {
            UpgradeDialogUtil.showUpgradeDialog(mContext, base);
        }
        // Shows the count as stored plus one, for example 4 becomes "5", computed before the
        // stored value changes.
        setUpVoteText(askCommentData.getTop_count() + 1 + "");
        setUpVoteImg(R.drawable.icon_fabulous2);
        // Only non-header data has its stored count raised. For a header the same value is written
        // back, so drawing again from this object shows the count from before the like.
        if (!mIsHeader) {
            askCommentData.setTop_count(askCommentData.getTop_count() + 1);
        } else {
            askCommentData.setTop_count(askCommentData.getTop_count());
        }
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }

    @Override
    public void addLikeFailure(String failure) {
        hideWaitDialog();
        // Turns back on the clickability that onClick switched off, so the user can retry.
        mBinding.rootLayout.setClickable(true);
        // Uses the server message when there is one, otherwise the generic network error string.
        if (!StringUtils.isEmpty(failure)) {
            AppToast.showMessage(mContext, failure);
        } else {
            String request_fail_hint = mContext.getResources().getString(R.string.error_network_request);
            AppToast.showMessage(mContext, request_fail_hint);
        }
    }

    public void cencelLike(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.cencelLike(noticeCommentData, upVoteView, userLinkBean, this);
    }

    @Override
    public void cencelLikeSuccess(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg baseCodeMsg) {
        hideWaitDialog();
        if (baseCodeMsg.getCode() == 1) {
            EventBus.getDefault().post(new UpVoteEvent(1, "头部点赞"));
        }
        // A count of 1 falls to 0, so the fallback label is shown instead of "0". Otherwise, for
        // example, 5 shows "4".
        if (noticeCommentData.getTop_count() == 1) {
            setUpVoteText("点赞");
        } else {
            setUpVoteText(noticeCommentData.getTop_count() - 1 + "");
        }

        setUpVoteImg(R.drawable.icon_fabulous);
        noticeCommentData.setTop_count(noticeCommentData.getTop_count() - 1);
        // Resetting the flag makes the next click in clickAddLike send an add rather than another
        // cancel.
        noticeCommentData.setIs_top_count(0);
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }

    @Override
    public void cencelLikeFailure(String failure) {
        hideWaitDialog();
        if (!StringUtils.isEmpty(failure)) {
            AppToast.showMessage(mContext, failure);
        } else {
            String request_fail_hint = mContext.getResources().getString(R.string.error_network_request);
            AppToast.showMessage(mContext, request_fail_hint);
        }
    }

    public void addLike(CommentData commentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(commentData, upVoteView, userLinkBean, this);
    }

    @Override
    public void addLikeSuccess(CommentData commentData, UpVoteView upVoteView, UserLinkBean userLinkBean, Base base) {
        hideWaitDialog();
        AppToast.show(mContext, "点赞成功！", base);

        // A Base with isUpgrade equal to 1 also opens the upgrade dialog after the toast.
        if (base.getIsUpgrade() == 1) {
            UpgradeDialogUtil.showUpgradeDialog(mContext, base);
        }
        setUpVoteText(commentData.getTop_count() + 1 + "");
        setUpVoteImg(R.drawable.icon_fabulous2);
        commentData.setTop_count(commentData.getTop_count() + 1);
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }

    public void addLike(EvaluateMsg.EvaluateMsgBean evaluateMsgBean, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(evaluateMsgBean, upVoteView, userLinkBean, this);
    }

    @Override
    public void addLikeSuccess(EvaluateMsg.EvaluateMsgBean evaluateMsgBean, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg baseCodeMsg) {
        hideWaitDialog();

        // The toast depends on code 1, but the count, icon and saved link are updated whatever the
        // code is.
        if (baseCodeMsg.getCode() == 1) {
            AppToast.show(mContext, "点赞成功！");
        }

        setUpVoteText(evaluateMsgBean.getTop_count() + 1 + "");
        setUpVoteImg(R.drawable.icon_fabulous2);
        evaluateMsgBean.setTop_count(evaluateMsgBean.getTop_count() + 1);
        mUpVoteModel.saveUserLinkBean(userLinkBean);
        // Posted after every successful evaluation like, with no header check.
        EventBus.getDefault().post(new AddLikeSuccessEvent());

    }

    public void addLike(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean) {
        showWaitDialog();
        mUpVoteModel.addLike(noticeCommentData, upVoteView, userLinkBean, this);
    }

    @Override
    public void addLikeSuccess(NoticeCommentData noticeCommentData, UpVoteView upVoteView, UserLinkBean userLinkBean, BaseCodeMsg baseCodeMsg) {
        hideWaitDialog();
        if (baseCodeMsg.getCode() == 1) {
            AppToast.show(mContext, "点赞成功！");
            EventBus.getDefault().post(new UpVoteEvent(1, "头部点赞"));
        }

        setUpVoteText(noticeCommentData.getTop_count() + 1 + "");
        setUpVoteImg(R.drawable.icon_fabulous2);
        noticeCommentData.setTop_count(noticeCommentData.getTop_count() + 1);
        // Marks the notice comment as liked, so the next click cancels and a redraw shows the
        // filled icon.
        noticeCommentData.setIs_top_count(1);
        mUpVoteModel.saveUserLinkBean(userLinkBean);
    }


    /**
     * Builds a new dialog on each call and keeps only the latest in mWaitDialog, which is the one
     * hideWaitDialog can dismiss.
     */
    private void showWaitDialog() {
        mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        mWaitDialog.show();
    }

    /**
     * Does nothing if no dialog was ever shown or it is already closed.
     */
    private void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Returns the trimmed displayed text, which is either the number or the fallback label.
     */
    public String getUpVoteText() {
        return mBinding.zanCount.getText().toString().trim();
    }
}
