/*
 * Shows only the mastered-points panel of the achievements layout, and sets up close and share
 * through FirstAchievementDialog's helpers. Share activity results are forwarded to the model.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * "Exam points mastered" panel of the achievements layout, with its share row.
 */
public class GraspExampointsDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

    /**
     * Null when no share bean was given, since setupShare then makes no model; forwarding is
     * skipped in that case.
     */
    private final ShareModel shareModel;

    /**
     * Takes an Activity, which setupShare requires before it creates a share model.
     */
    public GraspExampointsDialog(Activity activity, ShareBean shareBean) {
        super(activity);
        FirstAchievementDialog.showOnly(mBinding, mBinding.dialogGraspExampoint.getRoot());
        shareModel = FirstAchievementDialog.setupShare(this, shareBean);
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
}
