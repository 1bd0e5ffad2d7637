/*
 * Builds the check-in result dialog, or its follow-panel variant, on the shared achievements
 * layout, depending on which constructor runs. Each data constructor stores its bean and then
 * calls setup. setup hides the layout's other sections and fills either the check-in panel from
 * CheckInData or the follow panel from Base. When a user is loaded or a ShareBean was passed, it
 * also binds a ShareModel as the share click listener. checkInDays lights the streak markers from
 * the consecutive-day count, and setShareActivityResult forwards activity results to that
 * ShareModel so sharing can finish.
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
import com.cybevel.cloudinstitute.config.LevelConfig;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

public class SignInDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

	private String mStr;

	private ShareBean mBean;
	private ShareModel shareModel;
	private CheckInData checkInData;
	/**
	 * True when the check-in grants gold; setup uses it to pick between the gold streak panel and
	 * the plan picture.
	 */
	private boolean isStudy;
	private Base base;//关注回调参数

    private int[] defatemageRes = new int[]{R.drawable.master3_img,R.drawable.master5_img,R.drawable.master10_img};

	/**
	 * Does not call setup, so no content is filled and shareModel stays null.
	 */
	public SignInDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	/**
	 * checkInData must be assigned before setup, which reads it to choose the check-in branch.
	 */
	public SignInDialog(@NonNull Context context, ShareBean bean, CheckInData checkInData) {
		super(context);
		mBean = bean;
		this.checkInData = checkInData;
		setup();
	}
	/**
	 * Follow variant: checkInData stays null, so setup takes the base branch.
	 */
	public SignInDialog(@NonNull Context context, ShareBean bean, Base base){
		super(context);
		mBean=bean;
		this.base=base;
		setup();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_achievements;
	}

	/**
	 * Forwards to the ShareModel created in setup; it is assigned only when setup's
	 * logged-in-or-bean condition held.
	 */
	public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
		shareModel.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only a hint that StringUtils.isEmpty rejects as empty is skipped; otherwise it replaces the
	 * text setup wrote.
	 */
	public void setShareHint(String shareHint) {
		if (!StringUtils.isEmpty(shareHint)) {
			mBinding.tvShareHint.setText(shareHint);
		}

	}

	public void setup() {

		// Gold applies only when android_show is 1 and check_in_gold is non-zero; for example,
		// android_show 1 with gold 0 gives isStudy false and leads to the plan picture path below.
		if (checkInData != null && checkInData.getAndroid_show() == 1 && checkInData.getCheck_in_gold() != 0) {
			mBinding.dialogSignInNew.getRoot().setVisibility(View.VISIBLE);
			isStudy = true;
		} else {
			mBinding.dialogSignInNew.getRoot().setVisibility(View.VISIBLE);
			isStudy = false;
		}
		// Sections of the shared layout that belong to other dialogs are hidden; dialogSignIn is
		// left for the base branch to show.
		mBinding.dialogAchievementsContent.getRoot().setVisibility(View.GONE);
		mBinding.dialogCountDown.getRoot().setVisibility(View.GONE);
		mBinding.dialogFirstAchievements.getRoot().setVisibility(View.GONE);
		mBinding.dialogGraspExampoint.getRoot().setVisibility(View.GONE);
		mBinding.dialogPaySucceed.getRoot().setVisibility(View.GONE);
		mBinding.dialogWeekly.getRoot().setVisibility(View.GONE);
		mBinding.horizontalLine1.setVisibility(View.INVISIBLE);
		mBinding.horizontalLine2.setVisibility(View.INVISIBLE);
		mBinding.tvShareHint.setText("分享领取现金红包>");
		mBinding.llShareContent.setBackground(ResourceUtil.getDrawable(R.drawable.bg_dialog_learn_star_black));
		mBinding.ivIcon1.setVisibility(View.INVISIBLE);
		mBinding.ivIcon2.setVisibility(View.INVISIBLE);
		mBinding.ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Opens the study plan page with a fixed item id and app key plus the current user id; the
		// listener is set even when the picture is hidden.
		mBinding.dialogSignInNew.planPicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int uid = BaseApplication.getInstance().getUserId();
				String url = ApiUrls.studyPlanPageUrl + "?spitem_id=1&appKey=PSYC&uid=" + uid;
				CommonWebViewActivity.start(mContext, "", "", url);
			}
		});
		// Everything below, including the share binding, runs only with a loaded user or a
		// non-null ShareBean.
		if (BaseApplication.getInstance().loadUser() != null || mBean != null) {
			if (checkInData != null) {
                int checkInCount = checkInData.getCheckInCount();
                mBinding.dialogSignInNew.checkInCountText.setText(String.valueOf(checkInCount));
                int experience = checkInData.getAddExperienceValue();
                float experienceAdd = checkInData.getAddExperienceAdditionalValue();
                int levels = checkInData.getCurrentLevel();
                // When this check-in caused an upgrade, the bonus label uses the previous level,
                // floored at 0: current level 3 gives 2, and current level 1 gives 0 and no label.
                if (checkInData.getIsUpgrade() == 1) {
                    if (levels - 1 > 0) {
                        levels = levels - 1;
                    } else {
                        levels = 0;
                    }
                }
                checkInDays(checkInCount);
                // The zero case prints the int alone; otherwise experience + experienceAdd is a
                // float, so 10 + 2.5 prints "经验+12.5" and 10 + 2.0 prints "经验+12.0".
                if (experienceAdd == 0) {
                    mStr = "积分+" + checkInData.getAddIntegralValue() + ",经验+" + experience;
                    // Level 0 gets no bonus label; any other level indexes LevelConfig.levelNames,
                    // so it must lie within that array.
                    if (levels != 0) {
                        String mLevels = "(" + LevelConfig.levelNames[levels] + "特权加成)";
                        mStr = mStr + mLevels;
                    }
                    mBinding.dialogSignInNew.experienceText.setText(mStr);
                } else {
                    mStr = "积分+" + checkInData.getAddIntegralValue() + ",经验+" + (experience + experienceAdd);
                    if (levels != 0) {
                        String mLevels = "(" + LevelConfig.levelNames[levels] + "特权加成)";
                        mStr = mStr + mLevels;
                    }
                    mBinding.dialogSignInNew.experienceText.setText(mStr);
                }
                // Without gold, the plan picture is loaded and shown only when android_show is 1
                // and gold is 0; otherwise it is hidden.
                if (!isStudy) {
                    if (checkInData.getAndroid_show() == 1 && checkInData.getCheck_in_gold() == 0) {
                        GlideImageLoader.display(
                                mContext,
                                checkInData.getPlan_pic(),
                                mBinding.dialogSignInNew.planPicture,
                                R.drawable.topic_detail_background);
                        mBinding.dialogSignInNew.planPicture.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.dialogSignInNew.planPicture.setVisibility(View.GONE);
                    }

                } else {
                    // With gold, the gained gold and the day counts fill the check-in layout,
                    // which replaces the plan picture.
                    mBinding.dialogSignInNew.goldText.setText("+" + checkInData.getCheck_in_gold());
                    mBinding.dialogSignInNew.dayText.setText(String.valueOf(checkInData.getCheck_in_day()));
                    mBinding.dialogSignInNew.lastDayText.setText(String.valueOf(checkInData.getCheck_in_lastday()));
                    mBinding.dialogSignInNew.planPicture.setVisibility(View.GONE);
                    mBinding.dialogSignInNew.checkInLayout.setVisibility(View.VISIBLE);
                }
                // The share hint opens the same invite page as the other dialogs, keyed by the
                // current user id.
                mBinding.tvShareHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int uid = BaseApplication.getInstance().getUserId();
                        String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(uid);
                        CommonWebViewActivity.start(mContext, "", "分享有奖", url);
                    }
                });
            }else if (base!=null){
				// The follow variant swaps the new check-in panel for the older sign-in panel and
				// shows both icons.
				mBinding.dialogSignInNew.getRoot().setVisibility(View.GONE);
				mBinding.dialogSignIn.getRoot().setVisibility(View.VISIBLE);
				mBinding.ivIcon1.setVisibility(View.VISIBLE);
				mBinding.ivIcon2.setVisibility(View.VISIBLE);
				mBinding.dialogSignIn.tipView.setVisibility(View.GONE);
				int levels = base.getCurrentLevel();
				int experience = base.getAddExperienceValue();
				float experienceAdd = base.getAddExperienceAdditionalValue();
				String mStr = "";
				// Same rule as the check-in text: the extra value is added only when non-zero, so
				// 5 + 1.5 gives "+6.5经验值".
				if (experienceAdd == 0) {
					mStr = "+" + String.valueOf(experience) + "经验值";
				} else {
					mStr = "+" + String.valueOf(experience + experienceAdd) + "经验值";
				}
				if (levels != 0) {
					String mLevels = "(" + LevelConfig.levelNames[levels] + "特权加成)";
					mStr = mStr + mLevels;
				}
				mBinding.dialogSignIn.iconView.setVisibility(View.GONE);
				mBinding.dialogSignIn.followStatusText.setText("关注成功");
				mBinding.tvShareHint.setText("分享即可领取现金红包");
				mBinding.dialogSignIn.planPicture.setVisibility(View.GONE);
				// Each reward line is hidden when its base value is 0, so a follow granting only
				// gold shows just the gold line.
				if(base.getAddExperienceValue()!=0){
					mBinding.dialogSignIn.experienceText.setText(mStr);
				}else{
					mBinding.dialogSignIn.experienceText.setVisibility(View.GONE);
				}
				if(base.getAddGoldValue()!=0){
					mBinding.dialogSignIn.goldText.setText("+" +base.getAddGoldValue()+  "学金币");
				}else{
					mBinding.dialogSignIn.goldText.setVisibility(View.GONE);
				}
			}
			// mContext is cast to Activity, so this dialog must be created from an Activity.
			shareModel = new ShareModel((Activity) mContext, this, mBean);
			shareModel.setDismiss(false);
			mBinding.setClickListener(shareModel);
		}
	}


	/**
	 * Lights the six streak markers from the consecutive count: below 1 none, 1 to 4 the first
	 * that many, 5 to 9 the first five, and 10 or more all six; for example, 7 lights dayOne
	 * through dayFive.
	 */
	private void checkInDays(int days) {
		if (days < 1) {
			mBinding.dialogSignInNew.dayOne.setSignInBackground(false);
			mBinding.dialogSignInNew.dayTwo.setSignInBackground(false);
			mBinding.dialogSignInNew.dayThree.setSignInBackground(false);
			mBinding.dialogSignInNew.dayFour.setSignInBackground(false);
			mBinding.dialogSignInNew.dayFive.setSignInBackground(false);
			mBinding.dialogSignInNew.daySix.setSignInBackground(false);
		} else if (days == 1) {
			mBinding.dialogSignInNew.dayOne.setSignInBackground(true);
			mBinding.dialogSignInNew.dayTwo.setSignInBackground(false);
			mBinding.dialogSignInNew.dayThree.setSignInBackground(false);
			mBinding.dialogSignInNew.dayFour.setSignInBackground(false);
			mBinding.dialogSignInNew.dayFive.setSignInBackground(false);
			mBinding.dialogSignInNew.daySix.setSignInBackground(false);
		} else if (days == 2) {
			mBinding.dialogSignInNew.dayOne.setSignInBackground(true);
			mBinding.dialogSignInNew.dayTwo.setSignInBackground(true);
			mBinding.dialogSignInNew.dayThree.setSignInBackground(false);
			mBinding.dialogSignInNew.dayFour.setSignInBackground(false);
			mBinding.dialogSignInNew.dayFive.setSignInBackground(false);
			mBinding.dialogSignInNew.daySix.setSignInBackground(false);
		} else if (days == 3) {
			mBinding.dialogSignInNew.dayOne.setSignInBackground(true);
			mBinding.dialogSignInNew.dayTwo.setSignInBackground(true);
			mBinding.dialogSignInNew.dayThree.setSignInBackground(true);
			mBinding.dialogSignInNew.dayFour.setSignInBackground(false);
			mBinding.dialogSignInNew.dayFive.setSignInBackground(false);
			mBinding.dialogSignInNew.daySix.setSignInBackground(false);
		} else if (days == 4) {
			mBinding.dialogSignInNew.dayOne.setSignInBackground(true);
			mBinding.dialogSignInNew.dayTwo.setSignInBackground(true);
			mBinding.dialogSignInNew.dayThree.setSignInBackground(true);
			mBinding.dialogSignInNew.dayFour.setSignInBackground(true);
			mBinding.dialogSignInNew.dayFive.setSignInBackground(false);
			mBinding.dialogSignInNew.daySix.setSignInBackground(false);
		} else if (days >= 5 && days <= 9) {
			mBinding.dialogSignInNew.dayOne.setSignInBackground(true);
			mBinding.dialogSignInNew.dayTwo.setSignInBackground(true);
			mBinding.dialogSignInNew.dayThree.setSignInBackground(true);
			mBinding.dialogSignInNew.dayFour.setSignInBackground(true);
			mBinding.dialogSignInNew.dayFive.setSignInBackground(true);
			mBinding.dialogSignInNew.daySix.setSignInBackground(false);
		} else if (days >= 10) {

			mBinding.dialogSignInNew.dayOne.setSignInBackground(true);
			mBinding.dialogSignInNew.dayTwo.setSignInBackground(true);
			mBinding.dialogSignInNew.dayThree.setSignInBackground(true);
			mBinding.dialogSignInNew.dayFour.setSignInBackground(true);
			mBinding.dialogSignInNew.dayFive.setSignInBackground(true);
			mBinding.dialogSignInNew.daySix.setSignInBackground(true);
		}

	}

}
