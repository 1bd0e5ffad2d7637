/*
 * Shows a drop-down PopupWindow, anchored under an index view, that holds setting, share, collect,
 * delete, answer-sheet and submit items for the current question or note. The host sets the
 * question with setCurrentDoExameBean, which derives the share questionType and
 * DeliverShareCircle. Each call to show re-checks the collected state through DoExameModel. Every
 * item click first dismisses the popup. Share and collect are then handled here, with share data
 * fetched through ShareModel and shown over the decor view. Setting, delete, sheet and submit go
 * to the OnMenuClickListener. The host can reach the item views through the getters to change
 * them.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;

import java.util.HashMap;

/**
 * 答题页面分享收藏上传popupwindow
 */
public class ExameMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mIndexView;

    private DoExameModel mDoExameModel;
    private ShareModel mShareModel;
    private SparseArray<DoExameModel> collectModelMap = new SparseArray<>();

    private Dialog waitingDialog;

    /**
     * 设置、分享、删除、答题卡、分享分割线、提交
     */
    private View mSettingView, mShareView, mDeleteView, mSheetView, mShareLineView, mSubmitView;
    private TextView mCollectView;

    private DoExameBean mCurrentDoExameBean;
    private OnMenuClickListener mOnMenuClickListener;

    /**
     * Share questionType: "0" when either answer is empty, "1" when the answers match, "2" when
     * they differ.
     */
    private String mQuestionType = "0";
    private boolean mIsShareNote = false;
    private int mNoteId;
    private ShareBean shareBean;
    private View rootView;
    private DeliverShareCircle mDeliverCircle;

    /**
     * The context must be an Activity, because it is cast for the wait dialog, the share model and
     * the decor view. indexView is the anchor used by show, so it must have layout params by the
     * time show is called.
     */
    public ExameMenuPopupWindow(Context context, boolean isShareCircle, boolean isPractice, View indexView) {
        super(context);
        this.mContext = context;
        this.mIndexView = indexView;
        mDoExameModel = new DoExameModel(context);
        Activity activity = (Activity) context;
        View mPopupView = View.inflate(context, R.layout.layout_menu, null);
        setContentView(mPopupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true); // 设置popupWindow可点击
        setOutsideTouchable(true); // 设置popupWindow外部可点击
        mSettingView = mPopupView.findViewById(R.id.tv_setting);
        mShareView = mPopupView.findViewById(R.id.tv_share);
        mCollectView = (TextView) mPopupView.findViewById(R.id.tv_collect);
        mDeleteView = mPopupView.findViewById(R.id.tv_delete);
        mSubmitView = mPopupView.findViewById(R.id.tv_submit);
        mSheetView = mPopupView.findViewById(R.id.tv_sheet);
        mShareLineView = mPopupView.findViewById(R.id.line_share);
        // Practice mode hides the sheet and submit items and their two divider lines. Otherwise
        // the layout's visibility is kept.
        if (isPractice) {
            mSheetView.setVisibility(isPractice ? View.GONE : View.VISIBLE);
            mSubmitView.setVisibility(isPractice ? View.GONE : View.VISIBLE);
            mPopupView.findViewById(R.id.line_sheet).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.line_collect).setVisibility(View.GONE);
        }
        mSettingView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mCollectView.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);

        mSubmitView.setOnClickListener(this);
        mSheetView.setOnClickListener(this);
        waitingDialog = DialogHelper.getWaitDialog(activity, R.string.loading);
        if (isShareCircle) {
            // shareBean is null here. getShareData later supplies the fetched bean through
            // resetShareBean.
            mShareModel = new ShareCircleModel(activity, shareBean);
        } else {
            mShareModel = new ShareModel(activity, shareBean);
        }
        mShareModel.analytics("试题答题页", "action_share_test");
        // The share panel is anchored to the activity's decor view, not to the popup.
        this.rootView = activity.getWindow().getDecorView();
    }

    public void analytics(String page, String type) {
        mShareModel.analytics(page, type);
    }

    /**
     * These getters return the inflated item views so the host can adjust them.
     */
    public TextView getCollectView() {
        return mCollectView;
    }

    public View getDeleteView() {
        return mDeleteView;
    }

    public View getLineShareView() {
        return mShareLineView;
    }

    public View getSettingView() {
        return mSettingView;
    }

    public View getShareView() {
        return mShareView;
    }

    public View getSheetView() {
        return mSheetView;
    }

    public View getSubmitView() {
        return mSubmitView;
    }

    /**
     * Builds the share request. A note share uses mNoteId and type "16". A question share uses the
     * current question's id and type "1", or keyId 0 when no question is set. uid is added only
     * when logged in.
     */
    private void getShareData() {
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
        if (application.checkLoggedIn())
            mParams.put("uid", String.valueOf(userId));
        if (mIsShareNote) {
            mParams.put("type", "16");
        } else {
            mParams.put("type", "1");
        }
        // A non-positive keyId is left out of the parameters.
        if (keyId > 0) {
            mParams.put("keyId", String.valueOf(keyId));
        }
        mParams.put("questionType", mQuestionType);
        mShareModel.requestShareData(mParams, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareData) {
                // Only a non-null reply with code 1 stores the bean, attaches any deliver data and
                // opens the share panel. Other replies and errors show nothing.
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

    @Override
    public void onClick(View v) {
        // The popup closes before the click is checked, so even a refused click dismisses it.
        dismiss();
        // 其他按钮点击需要数据加载完成
        if (mCurrentDoExameBean == null && v.getId() != R.id.tv_setting && v.getId() != R.id.tv_delete
                && v.getId() != R.id.tv_share) {
            AppToast.showShortToast(mContext, "暂无内容");
            return;
        }
        // 其他按钮点击直接监听
        switch (v.getId()) {
            // Setting, share and delete are exempt from the question check above and work with
            // mCurrentDoExameBean null. Collect, sheet and submit need a question.
            case R.id.tv_setting: //笔记设置
                mOnMenuClickListener.questionSetting();
                break;
            case R.id.tv_share: //分享
                getShareData();
                break;
            case R.id.tv_collect: //收藏
                // The waiting dialog stays up until setCollectData's callback hides it.
                waitingDialog.show();
                setCollectData();
                break;
            case R.id.tv_delete: //删除
                // mOnMenuClickListener must be set before the setting, delete, sheet or submit
                // items are tapped.
                mOnMenuClickListener.delete();
                break;
            case R.id.tv_sheet: //答题卡
                mOnMenuClickListener.enterCard();
                break;
            case R.id.tv_submit: //提交
                mOnMenuClickListener.post();
                break;
        }
    }

    /**
     * Unlike the collect refresh in show, this only stores the question and derives share data. A
     * null question leaves the previous questionType and deliver data in place.
     */
    public void setCurrentDoExameBean(DoExameBean currentDoExameBean) {
        mCurrentDoExameBean = currentDoExameBean;
        if (mCurrentDoExameBean != null) {
            String myAnswer = mCurrentDoExameBean.getMyanswer();
            String rightAnswer = mCurrentDoExameBean.getPic_answer();
            // For example, myAnswer "C" with pic_answer "C" gives "1", and an empty pic_answer
            // gives "0".
            if (!TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(rightAnswer)) {
                if (rightAnswer.equals(myAnswer)) {
                    setShareQuestionType("1");
                } else {
                    setShareQuestionType("2");
                }
            } else {
                setShareQuestionType("0");
            }
            DeliverShareCircle deliverShareCircle = DeliverShareCircle.createInstance(mCurrentDoExameBean.getId(), 5, mCurrentDoExameBean.getPic_title(), 0);
            setShareCircleDeliver(deliverShareCircle);
        }
    }

    public void setIsShareNote(boolean isShareNote) {
        mIsShareNote = isShareNote;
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
     * Does nothing while the popup is already showing. It drops below indexView, shifted right by
     * half the view's layout width (a width of 200 gives an offset of 100), then shows the
     * uncollected state and disables collect until DoExameModel reports the real state. The
     * collect item is re-enabled whatever isSuccess is.
     */
    public void show() {
        if (isShowing() || mDoExameModel == null) {
            return;
        }
        showAsDropDown(mIndexView, mIndexView.getLayoutParams().width / 2, 18);
        if (mCurrentDoExameBean != null) {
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
    }

    /**
     * Switches the popup to the note-setting layout: the setting item is shown and share is
     * hidden. The share divider is left as it is.
     */
    public void showMenuQSetting() {
        mSettingView.setVisibility(View.VISIBLE);
        mShareView.setVisibility(View.GONE);
    }

    /**
     * Changes the left-hand collect icon and the label. The bounds are set from the minimum size
     * because setCompoundDrawables draws a drawable only at its bounds.
     */
    private void setCollect(boolean isCollected) {
        if (isCollected) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.already_collected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectView.setText("已收藏");
            mCollectView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.collection);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollectView.setCompoundDrawables(drawable, null, null, null);
            mCollectView.setText("收藏");
        }
    }

    /**
     * DoExameModel decides whether this call adds or removes the collection and answers through
     * addCollect or deCollect. Each callback dismisses the popup if it is showing when the result
     * arrives, hides the waiting dialog, and then updates the item or shows a failure toast.
     */
    private void setCollectData() {
        mDoExameModel.getCollect(mCurrentDoExameBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void addCollect(boolean isSuccess) {
                if (isShowing()) {
                    dismiss();
                }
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
                if (isShowing()) {
                    dismiss();
                }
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
     * The host implements this interface to handle the items this class does not handle itself.
     * All four methods are called from onClick.
     */
    public interface OnMenuClickListener {
        void questionSetting(); //笔记设置

        void delete(); //笔记删除

        void enterCard(); //答题卡

        void post(); //提交
    }
}
