/*
 * Drives an answer page's bottom menu of share, collect, answer-sheet and submit views found in a
 * supplied root view, acting on whichever question was last passed to setCurrentDoExameBean.
 * Setting a question derives the share questionType, prepares a DeliverShareCircle and asks
 * DoExameModel whether the question is collected, which updates the collect label and icon. Clicks
 * go through onClick. Share requests share data and, on a code-1 reply, hands the ShareBean to the
 * ShareModel, which shows it over the window's decor view. Collect shows a waiting dialog until
 * the model's callback. Sheet and submit are passed to the OnMenuClickListener.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.CollectTipHelper;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;

import java.util.HashMap;

public class ExameMenu implements View.OnClickListener {

    private Context mContext;

    private DoExameModel mDoExameModel;
    private ShareModel mShareModel;
    private Dialog waitingDialog;

    /**
     * 分享、答题卡、提交按钮
     */
    private View mShareView, mSheetView, mSubmitView;
    private TextView mCollectView;

    private DoExameBean mCurrentDoExameBean;
    private OnMenuClickListener mOnMenuClickListener;

    /**
     * Share questionType sent with every share request: "0" when either answer is empty, "1" when
     * the user's answer matches the correct one, "2" otherwise, as set by setCurrentDoExameBean.
     */
    private String mQuestionType = "0";
    private boolean mIsShareNote = false;
    private int mNoteId;
    /**
     * Stays -1 until setMobType is called. Only the values 1 and 3 lead to tracking events in
     * onClick.
     */
    private int mMobType = -1;
    private ShareBean shareBean;
    private View rootView;
    private DeliverShareCircle mDeliverCircle;

    /**
     * The context must be an Activity, because it is cast for the wait dialog, the share model and
     * the decor view. All four menu views must exist in rootView, or the listener wiring below
     * fails.
     */
    public ExameMenu(Context mContext, View rootView, boolean isShareCircle, boolean isPractice) {
        this.mContext = mContext;
        mDoExameModel = new DoExameModel(mContext);
        Activity activity = (Activity) mContext;
        mShareView = rootView.findViewById(R.id.iv_share);
        mCollectView = (TextView) rootView.findViewById(R.id.tv_collect);
        mSubmitView = rootView.findViewById(R.id.tv_submit);
        mSheetView = rootView.findViewById(R.id.tv_sheet);
        if (isPractice) {
            // Runs only for practice mode and then always hides both views. Otherwise the layout's
            // own visibility is left as it is.
            mSheetView.setVisibility(isPractice ? View.GONE : View.VISIBLE);
            mSubmitView.setVisibility(isPractice ? View.GONE : View.VISIBLE);
        }
        mShareView.setOnClickListener(this);
        mCollectView.setOnClickListener(this);

        mSubmitView.setOnClickListener(this);
        mSheetView.setOnClickListener(this);
        waitingDialog = DialogHelper.getWaitDialog(activity, R.string.loading);
        if (isShareCircle) {
            // shareBean is still null at this point. The real data reaches the model later through
            // resetShareBean in getShareData.
            mShareModel = new ShareCircleModel(activity, shareBean);
        } else {
            mShareModel = new ShareModel(activity, shareBean);
        }
        mShareModel.analytics("试题答题页", "action_share_test");
        // The constructor's rootView parameter is used only for finding views. The share panel is
        // anchored to the activity's decor view instead.
        this.rootView = activity.getWindow().getDecorView();
    }

    public void analytics(String page, String type) {
        mShareModel.analytics(page, type);
    }

    /**
     * Swaps the collect icon (drawn above the text) and label. setCompoundDrawables draws nothing
     * unless the drawable's bounds are set, so both branches size it to its minimum width and
     * height.
     */
    private void setCollect(boolean isCollected) {
        if (isCollected) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_collection2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectView.setText("取消收藏");
            mCollectView.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_collection);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectView.setCompoundDrawables(null, drawable, null, null);
            mCollectView.setText("收藏");
        }
    }

    /**
     * Hands the current question id to DoExameModel.getCollect. The model reports back through
     * either addCollect or deCollect. Both callbacks close the waiting dialog that onClick opened,
     * then update the view or show a failure toast. Requires mCurrentDoExameBean to be non-null,
     * which onClick guarantees.
     */
    private void setCollectData() {
        mDoExameModel.getCollect(mCurrentDoExameBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void addCollect(boolean isSuccess) {
                waitingDialog.hide();
                if (isSuccess) {
                    setCollect(true);
                    //收藏成功后的提示
                    CollectTipHelper collectTipHelper = new CollectTipHelper(mContext);
                    collectTipHelper.showCollectTip();
                } else {
                    AppToast.showToast(mContext, "收藏失败");
                }
            }

            @Override
            public void deCollect(boolean isSuccess) {
                waitingDialog.hide();
                if (isSuccess) {
                    setCollect(false);
                    AppToast.showToast(mContext, "取消收藏");
                } else {
                    AppToast.showToast(mContext, "取消收藏失败");
                }
            }
        });
    }

    /**
     * Shows the uncollected state and disables the button until the asynchronous check answers, so
     * a tap cannot toggle against a stale state. The button is re-enabled with the reported
     * isCollect value whatever isSuccess is.
     */
    public void checkCollect() {
        if (mDoExameModel == null || mCurrentDoExameBean == null) {
            return;
        }
        setCollect(false);
        mCollectView.setEnabled(false);
        mDoExameModel.checkCollect(mCurrentDoExameBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void isCollect(boolean isSuccess, boolean isCollect) {
                super.isCollect(isSuccess, isCollect);
                setCollect(isCollect);
                mCollectView.setEnabled(true);
            }
        });
    }

    public int getMobType() {
        return mMobType;
    }

    /**
     * Builds the share request. A note share uses mNoteId as keyId and type "16". A question share
     * uses the current question's id and type "1", or 0 when no question is set.
     */
    public void getShareData() {
        BaseApplication application = BaseApplication.getInstance();
        int userId = application.getUserId();
        int keyId = 0;
        if (mIsShareNote) {
            keyId = mNoteId;
        } else {
            if (mCurrentDoExameBean != null) {
                keyId = mCurrentDoExameBean.getId();
            }
        }
        HashMap<String, String> mParams = new HashMap<>();
        // uid is sent only for a logged-in user.
        if (application.checkLoggedIn()) {
            mParams.put("uid", String.valueOf(userId));
        }
        if (mIsShareNote) {
            mParams.put("type", "16");
        } else {
            mParams.put("type", "1");
        }
        // keyId is left out unless it is positive. For example, an unset note id of 0 sends no
        // keyId.
        if (keyId > 0) {
            mParams.put("keyId", String.valueOf(keyId));
        }
        mParams.put("questionType", mQuestionType);
        mShareModel.requestShareData(mParams, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareData) {
                // Only a non-null reply with code 1 opens the share panel. Any other reply, and
                // any error response, shows nothing.
                if (shareData != null && shareData.getCode() == 1) {
                    shareBean = shareData;
                    if (null != mDeliverCircle) shareBean.setDeliver(mDeliverCircle);
                    mShareModel.resetShareBean(shareBean);
                    mShareModel.show(rootView);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without a current question, a click on any view whose id is not one of the three exempt ids
     * shows "暂无内容" and stops.
     */
    @Override
    public void onClick(View v) {
        // 其他按钮点击需要数据加载完成
        if (mCurrentDoExameBean == null && v.getId() != R.id.tv_setting && v.getId() != R.id.tv_delete
                && v.getId() != R.id.tv_share) {
            AppToast.showShortToast(mContext, "暂无内容");
            return;
        }
        // 其他按钮点击直接监听
        switch (v.getId()) {
            case R.id.iv_share: //分享
                getShareData();
                break;
            case R.id.tv_collect: //收藏
                // Sends a tracking event only for mob types 1 and 3. Any other value collects
                // without tracking.
                if (mMobType == 1) {
                    EventTracker.onEvent("bkt_study_practisetestingcentre_collect_click");
                } else if (mMobType == 3) {
                    EventTracker.onEvent("bkt_study_consolidateerror_collect_click");
                }
                // The dialog stays open until setCollectData's callback hides it.
                waitingDialog.show();
                setCollectData();
                break;
            case R.id.tv_sheet: //答题卡
                if (mMobType == 1) {
                    EventTracker.onEvent("bkt_study_practisetestingcentre_card_click");
                }
                // mOnMenuClickListener must have been set before sheet or submit is tapped.
                mOnMenuClickListener.enterCard();
                break;
            case R.id.tv_submit: //提交
                if (mMobType == 1) {
                    EventTracker.onEvent("bkt_study_practisetestingcentre_submitcard_click");
                }
                mOnMenuClickListener.post();
                break;
        }

    }

    /**
     * Also recomputes the share questionType and deliver data and refreshes the collect state.
     * Passing null clears the question and changes nothing else.
     */
    public void setCurrentDoExameBean(DoExameBean currentDoExameBean) {
        mCurrentDoExameBean = currentDoExameBean;
        if (mCurrentDoExameBean != null) {
            String myAnswer = mCurrentDoExameBean.getMyanswer();
            String rightAnswer = mCurrentDoExameBean.getPic_answer();
            // For example, myAnswer "B" with rightAnswer "A" gives "2", and an empty myAnswer
            // gives "0" whatever the right answer is.
            if (!TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(rightAnswer)) {
                if (rightAnswer.equals(myAnswer)) {
                    setShareQuestionType("1");
                } else {
                    setShareQuestionType("2");
                }
            } else {
                setShareQuestionType("0");
            }
            // Uses the question id and title. Once set, the deliver data is attached to the
            // ShareBean of any later successful share reply.
            DeliverShareCircle deliverShareCircle = DeliverShareCircle.createInstance(mCurrentDoExameBean.getId(), 5, mCurrentDoExameBean.getPic_title(), 0);
            setShareCircleDeliver(deliverShareCircle);
            checkCollect();
        }
    }

    public void setIsShareNote(boolean isShareNote) {
        mIsShareNote = isShareNote;
    }

    public void setMobType(int type) {
        mMobType = type;
    }

    public void setNoteId(int noteId) {
        mNoteId = noteId;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public void setShareCircleDeliver(DeliverShareCircle deliverCircle) {
        mDeliverCircle = deliverCircle;
    }

    public void setShareQuestionType(String questionType) {
        mQuestionType = questionType;
    }

    /**
     * Only enterCard and post are called from this menu.
     */
    public interface OnMenuClickListener {
        void enterCard(); //答题卡

        void post(); //提交

        void questionSetting(); //笔记设置

        void delete(); //笔记删除
    }
}
