/*
 * Shows an upgrade dialog from a Base result only when both isUpgrade and code equal 1. The dialog
 * shows the new level, gold reward, discount and experience bonus.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.view.View;

import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.view.dialog.UpgradedDialog;

public class UpgradeDialogUtil {

	public static void showUpgradeDialog(Context ctx,Base base){
		if (base != null) {
			int isUpgrade = base.getIsUpgrade();
			int code = base.getCode();
			if (isUpgrade == 1 && code ==1) {
				// The discount is multiplied by 10 before formatting. For example, 0.5 becomes the
				// string "5.0" passed to formatDecimal, followed by 折购买.
				new UpgradedDialog(ctx)
						.builder()
						.setLevel(base.getCurrentLevel())
						.setMsgGold(base.getUpgradeGoldValue() + "学金币")
						.setDiscount(
								StringUtils.formatDecimal(base.getDiscountGoldValue() * 10.0F + "")
										+ "折购买")
						.setExperience(base.getAdditionExperienceValue() + "倍经验加成")
						.setConfirmButton(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
			}
		}
	}
}
