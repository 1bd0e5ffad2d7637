/*
 * Fills the study-star certificate from the share part of a LearningBean and loads the avatar with
 * Glide. When opened from an Activity, it copies the share fields into a ShareBean and gives it to
 * a ShareModel that handles the share icons. Activity results must be passed through
 * setShareActivityResult for the model to finish a share.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBinding;
import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * "Study star of the week" certificate: avatar, nickname and period of the last ranking, with the
 * share icons below it.
 */
public class LearnStarDialog extends BaseDataBingDialog<DialogLearnStarBinding> {

    private ShareModel shareModel;

    public LearnStarDialog(Context context, LearningBean learning) {
        super(context);
        // The close button is wired before the early return, so a dialog with no data can still be
        // closed.
        mBinding.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LearningBean.ShareBean share = learning == null ? null : learning.getShare();
        // Without share data, the layout keeps its defaults and no share model exists.
        if (share == null) {
            return;
        }
        mBinding.contentBinding.tvName.setText(share.getNickname());
        // The defeat text view is reused here to show the ranking period as start and end joined
        // by a dash.
        mBinding.contentBinding.tvDefeat.setText(share.getLastStartTime() + " - " + share.getLastEndTime());
        String image = share.getImage();
        if (!TextUtils.isEmpty(image)) {
            // Relative image paths get ApiUrls.baseUrl prepended; paths starting with "http" are
            // loaded as they are.
            Glide.with(context).load(image.startsWith("http") ? image : ApiUrls.baseUrl + image)
                    .into(mBinding.contentBinding.avatar);
        }
        if (context instanceof Activity) {
            ShareBean shareBean = new ShareBean();
            // The one title fills both the shown title and the link title.
            shareBean.setShowTitle(share.getTitle());
            shareBean.setLinkShowTitle(share.getTitle());
            shareBean.setShowSubtitle(share.getSubtitle());
            shareBean.setShareUrl(share.getLink());
            shareBean.setIconUrl(share.getIconUrl());
            shareBean.setSinaIconUrl(share.getSinaIconUrl());
            shareModel = new ShareModel((Activity) context, this, shareBean);
            shareModel.setDismiss(false);
            mBinding.setClickHandler(shareModel);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star;
    }

    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareModel != null) {
            shareModel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
