/*
 * Shows the shared achievements layout with only the pay-success panel visible, its extra view
 * hidden, and a close button. setup runs after super(context) and relies on mBinding and mContext
 * from the base dialog. When a user is logged in or a ShareBean was given, setup links the
 * activity-detail text to the invite page and creates a ShareModel bound to the layout. The host
 * activity must pass its activity results through setShareActivityResult so that the model
 * receives them.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

/**
 * 支付成功
 */
public class PaySuccessDialog extends BaseDataBingDialog<DialogAchievementsBinding> {
    private ShareModel shareModel;
    private int[] defatemageRes = new int[]{R.drawable.master3_img,
            R.drawable.master5_img, R.drawable.master10_img};
    private ShareBean mBean;

    /**
     * Builds no content: setup is not called, so mBean and shareModel stay null.
     */
    public PaySuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

    }

    /**
     * This is the only constructor that runs setup, and it does so after storing the bean, because
     * setup reads mBean.
     */
    public PaySuccessDialog(@NonNull Context context, ShareBean mBean) {
        super(context);
        this.mBean = mBean;
        setup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }


    /**
     * Forwards to shareModel, which exists only after setup ran with a logged-in user or a
     * non-null bean. In any other case the field is null.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    public void setup() {
        // The layout holds several achievement panels. Every panel except the pay-success one is
        // hidden here, so the same layout can serve this dialog.
        mBinding.dialogWeekly.getRoot().setVisibility(View.GONE);
        mBinding.dialogGraspExampoint.getRoot().setVisibility(View.GONE);
        mBinding.dialogFirstAchievements.getRoot().setVisibility(View.GONE);
        mBinding.dialogSignIn.getRoot().setVisibility(View.GONE);
        mBinding.dialogAchievementsContent.getRoot().setVisibility(View.GONE);
        mBinding.dialogCountDown.getRoot().setVisibility(View.GONE);
        mBinding.dialogPaySucceed.getRoot().setVisibility(View.VISIBLE);
        mBinding.dialogPaySucceed.extraView.setVisibility(View.GONE);
        mBinding.dialogSignInNew.getRoot().setVisibility(View.GONE);

        mBinding.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Either condition is enough. With neither, the detail link gets no listener and no
        // ShareModel is created.
        if (BaseApplication.getInstance().loadUser() != null || mBean != null) {
            mBinding.tvActivityDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int userId = BaseApplication.getInstance().getUserId();
                    // The user id is read at click time. For id 42 the URL is baseUrl +
                    // inviteShowCodeUrl + "?uid=42".
                    String shareUrl = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(userId);
                    CommonWebViewActivity.start(mContext, "", "分享有奖", shareUrl);
                }
            });

            // The context must be an Activity, or this cast throws. setDismiss(false) is applied
            // before the model is bound to the layout.
            shareModel = new ShareModel((Activity) mContext, this, mBean);
            shareModel.setDismiss(false);
            mBinding.setShareModel(shareModel);
        }

    }
}
