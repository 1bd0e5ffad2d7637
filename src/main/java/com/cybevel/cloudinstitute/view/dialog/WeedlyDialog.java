/*
 * Shows the weekly section of the shared achievements layout with a close button, hiding the other
 * sections. When a user is loaded or a ShareBean was passed, it also adds a share hint, an
 * activity-detail link to the invite page and a ShareModel bound as the share click listener.
 * setShareActivityResult forwards activity results to that model.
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

public class WeedlyDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

	private ShareModel shareModel;

	private ShareBean mBean;


    private int[] defatemageRes = new int[]{R.drawable.master3_img,R.drawable.master5_img,R.drawable.master10_img};

	/**
	 * The theme-only constructor skips setup, so shareModel stays null.
	 */
	public WeedlyDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	/**
	 * mBean is assigned before setup because setup passes it to the ShareModel.
	 */
	public WeedlyDialog(@NonNull Context context, ShareBean bean) {
		super(context);
		mBean = bean;
		setup();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.dialog_achievements;
	}

	/**
	 * Valid only after setup has created shareModel under its user-or-bean condition.
	 */
	public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
		shareModel.onActivityResult(requestCode, resultCode, data);
	}


	public void setup() {

		mBinding.dialogWeekly.getRoot().setVisibility(View.VISIBLE);
		mBinding.dialogGraspExampoint.getRoot().setVisibility(View.GONE);
		mBinding.dialogFirstAchievements.getRoot().setVisibility(View.GONE);
		mBinding.dialogSignIn.getRoot().setVisibility(View.GONE);
		mBinding.dialogSignInNew.getRoot().setVisibility(View.GONE);
		mBinding.dialogAchievementsContent.getRoot().setVisibility(View.GONE);
		mBinding.dialogCountDown.getRoot().setVisibility(View.GONE);
		mBinding.dialogPaySucceed.getRoot().setVisibility(View.GONE);
		mBinding.ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		if (BaseApplication.getInstance().loadUser() != null || mBean != null) {
			mBinding.tvShareHint.setText("分享即可领取现金红包");
			// Opens the invite page for the current user id, for example "?uid=42" appended to
			// baseUrl + inviteShowCodeUrl.
			mBinding.tvActivityDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int uid=BaseApplication.getInstance().getUserId();
					String url=ApiUrls.baseUrl+ApiUrls.inviteShowCodeUrl+"?uid="+String.valueOf(uid);
					CommonWebViewActivity.start(mContext,"","分享有奖",url);
				}
			});
			// mContext is cast to Activity, so the dialog must be built from an Activity.
			shareModel = new ShareModel((Activity) mContext, this, mBean);
			shareModel.setDismiss(false);
			mBinding.setClickListener(shareModel);
		}
	}
}
