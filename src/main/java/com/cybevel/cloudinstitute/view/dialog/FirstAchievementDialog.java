/*
 * Fills the first-achievement panel of the shared achievements layout, and holds the static
 * helpers that CountDownDialog and GraspExampointsDialog use on the same layout. Each dialog first
 * calls showOnly to hide the other panels and then fills its own views. Last it calls setupShare,
 * which wires the close button and, given an Activity context and a share bean, creates the
 * ShareModel that handles share clicks. A dialog that keeps the returned model must pass activity
 * results to it, which setShareActivityResult does.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Shown when the user first masters a package of exam points: the book and package names, the
 * user's avatar and name, and the share row of the achievements layout.
 */
public class FirstAchievementDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

    /**
     * Null when the dialog was not opened from an Activity or had no share bean; share results are
     * then ignored.
     */
    private ShareModel shareModel;

    public FirstAchievementDialog(Context context, ShareBean shareBean, String packageName, String bookName) {
        super(context);
        showOnly(mBinding, mBinding.dialogFirstAchievements.getRoot());
        mBinding.dialogFirstAchievements.tvBookName.setText(bookName);
        mBinding.dialogFirstAchievements.tvChaptersName.setText(packageName);
        bindUser(context, mBinding.dialogFirstAchievements.avatar, mBinding.dialogFirstAchievements.tvName);
        String rate = shareBean == null ? null : shareBean.getWin_rate();
        // The win-rate line is hidden when there is no rate.
        mBinding.dialogFirstAchievements.tvDefeat.setVisibility(TextUtils.isEmpty(rate) ? View.GONE : View.VISIBLE);
        mBinding.dialogFirstAchievements.tvDefeat.setText("您击败了" + rate + "考生");
        shareModel = setupShare(this, shareBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }

    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareModel != null) {
            shareModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Hides every panel of the achievements layout except the given one, and wires the close button. */
    static void showOnly(DialogAchievementsBinding binding, View panel) {
        View[] panels = {binding.dialogAchievementsContent.getRoot(), binding.dialogFirstAchievements.getRoot(),
                binding.dialogCountDown.getRoot(), binding.dialogSignIn.getRoot(), binding.dialogSignInNew.getRoot(),
                binding.dialogStudyCheckin.getRoot(), binding.dialogPaySucceed.getRoot(),
                binding.dialogGraspExampoint.getRoot(), binding.dialogWeekly.getRoot()};
        // A panel that is not in the array leaves all nine hidden.
        for (View p : panels) {
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
    }

    /** Avatar and nickname of the logged-in user; relative avatar paths get the server address. */
    static void bindUser(Context context, ImageView avatar, TextView name) {
        User user = BaseApplication.getInstance().loadUser();
        // With no logged-in user, the avatar and name keep the layout's defaults.
        if (user == null) {
            return;
        }
        name.setText(user.getNick_name());
        String url = user.getAvatar();
        if (!TextUtils.isEmpty(url)) {
            // The "http" prefix check also covers https. A path such as "/upload/a.png" becomes
            // ApiUrls.baseUrl followed by that path.
            if (!url.startsWith("http")) {
                url = ApiUrls.baseUrl + url;
            }
            Glide.with(context).load(url).into(avatar);
        }
    }

    /** Close button, share hint and the share model behind the share icons; needs an Activity. */
    static ShareModel setupShare(final BaseDataBingDialog<DialogAchievementsBinding> dialog, ShareBean shareBean) {
        // The close button is wired first, so it works even when no share model is made.
        dialog.mBinding.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!(dialog.mContext instanceof Activity) || shareBean == null) {
            return null;
        }
        dialog.mBinding.tvShareHint.setText("分享即可领取现金红包");
        // The model receives the dialog itself and is bound as the layout's click listener, so the
        // share icons call into it.
        ShareModel model = new ShareModel((Activity) dialog.mContext, dialog, shareBean);
        model.setDismiss(false);
        dialog.mBinding.setClickListener(model);
        return model;
    }
}
