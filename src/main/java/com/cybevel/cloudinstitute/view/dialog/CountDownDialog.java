/*
 * Builds the countdown panel on the shared achievements layout. It hides the other panels, fills
 * in the user name and the day digits, and hands the panel to the share bean. It then wires close
 * and share through FirstAchievementDialog's helpers.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.support.v7.app.AppCompatActivity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;

/**
 * Exam countdown: the days left as three digits under the user's name. The countdown panel itself
 * is the picture that gets shared.
 */
public class CountDownDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

    public CountDownDialog(AppCompatActivity activity, ShareBitmapBean shareBean) {
        super(activity);
        FirstAchievementDialog.showOnly(mBinding, mBinding.dialogCountDown.getRoot());
        User user = BaseApplication.getInstance().loadUser();
        if (user != null) {
            mBinding.dialogCountDown.tvName.setText(user.getNick_name());
        }
        // Days are clamped to 0..999 so three digits always suffice. 42 gives 0, 4, 2; 1234 gives
        // 9, 9, 9; a negative value or a null bean gives 0, 0, 0.
        int days = shareBean == null ? 0 : Math.max(0, Math.min(shareBean.getExamCountdown(), 999));
        mBinding.dialogCountDown.tvHundredDigit.setText(String.valueOf(days / 100));
        mBinding.dialogCountDown.tvTensDigit.setText(String.valueOf(days / 10 % 10));
        mBinding.dialogCountDown.tvUnitsDigit.setText(String.valueOf(days % 10));
        if (shareBean != null) {
            shareBean.setBitmapThread(mBinding.dialogCountDown.llRoot);
        }
        FirstAchievementDialog.setupShare(this, shareBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }
}
