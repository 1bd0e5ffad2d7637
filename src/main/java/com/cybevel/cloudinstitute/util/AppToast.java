/*
 * Shows toasts in two ways. Plain text messages reuse one shared Toast, so a new message replaces
 * the one on screen. Reward, success, failure, blue and network-error messages each inflate a
 * fresh custom layout from the application context. showSignToast turns a Base reward result into
 * the gold, experience and points strings that showRewardToast renders. The show* overloads at the
 * end only forward to these methods.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.LevelConfig;
import com.cybevel.cloudinstitute.data.Base;

public class AppToast {

	/**
	 * Shared across calls. It is created on the first showToast with that caller's Context and
	 * reused afterwards.
	 */
	private static Toast toast;
	/**
	 * Rebuilt by showSignToast on each call with a non-null Base. Because it is static, it keeps
	 * the last experience text between calls.
	 */
	private static String experienceText;

	public static void showToastRes(Context context, int textRes) {
		String text = context.getText(textRes).toString();

		showToast(context, text);
	}

	public static void showToast(Context context, String text) {
		// The first call creates and centers the toast. Later calls only change its text, so
		// repeated messages replace each other instead of queuing.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			// Any exception from updating the reused toast is swallowed, and the toast is then
			// shown with its previous text.
			try {
				toast.setText(text);
				toast.setGravity(Gravity.CENTER, 0, 0);

			} catch (Exception e) {
			}
		}
		toast.show();
	}

	/**
	 * Does nothing when base is null. The error text becomes the title, and the success icon is
	 * always used.
	 */
	public static void showSignToast(Context ctx, String error, Base base) {
		if (base != null) {
			int addGoldValue = base.getAddGoldValue();
			int addExperienceValue = base.getAddExperienceValue();
			int addIntegralValue = base.getAddIntegralValue();
			int currentLevel = base.getCurrentLevel();
			float addExperienceAdditionalValue = base
					.getAddExperienceAdditionalValue();
			// A non-zero bonus is added to the value numerically before string conversion. For
			// example, a bonus of 5.0 and a value of 10 give "15.0". With no bonus, the plain int
			// "10" is used.
			if (addExperienceAdditionalValue != 0) {
				experienceText = addExperienceAdditionalValue
						+ addExperienceValue + "";
			} else {
				experienceText = addExperienceValue + "";
			}
			// Level 0 adds no suffix. Any other level appends the name stored at that index of
			// LevelConfig.levelNames.
			if (currentLevel != 0) {
				experienceText += "(" + LevelConfig.levelNames[currentLevel] + "特权加成)";
			}
			// When the base experience is zero, exper is passed as null, which hides the
			// experience row even if a bonus was computed.
			if (addExperienceValue == 0) {
				showRewardToast(ctx, true, error, addGoldValue + "", null,
						addIntegralValue + "");
			} else {
				showRewardToast(ctx, true, error, addGoldValue + "",
						experienceText, addIntegralValue + "");
			}
		}
	}

	/**
	 * gold, exper and intergral are display strings. A null, empty or "0" value hides its row; any
	 * other value is trimmed and shown as "+value" with its unit. The view is built from the
	 * application context, so ctx is not read.
	 */
	public static void showRewardToast(Context ctx, boolean success,
			String title, String gold, String exper, String intergral) {
		Toast toast = null;
		LinearLayout view = (LinearLayout) LinearLayout.inflate(
				BaseApplication.getAppContext(), R.layout.toast_sign, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_toast);
		if (success) {
			iv.setBackground(ResourceUtil.getDrawable(R.drawable.tip_icon_success));
		} else {
			iv.setBackground(ResourceUtil.getDrawable(R.drawable.tip_icon_fail));
		}
		TextView tv = (TextView) view.findViewById(R.id.tv_toast);
		tv.setText(title);
		TextView tvGold = (TextView) view.findViewById(R.id.tv_coins);

		if (StringUtils.isEmpty(gold) || gold.equals("0")) {
			tvGold.setVisibility(View.GONE);
		} else {
			tvGold.setVisibility(View.VISIBLE);
			tvGold.setText("+" + gold.trim() + "学金币");
		}
		TextView tvExper = (TextView) view.findViewById(R.id.tv_experience);

		if (StringUtils.isEmpty(exper) || exper.equals("0")) {
			tvExper.setVisibility(View.GONE);
		} else {
			tvExper.setVisibility(View.VISIBLE);
			tvExper.setText("+" + exper.trim() + "经验值");
		}
		TextView tvJifen = (TextView) view.findViewById(R.id.tv_integration);

		if (StringUtils.isEmpty(intergral) || intergral.equals("0")) {
			tvJifen.setVisibility(View.GONE);
		} else {
			tvJifen.setVisibility(View.VISIBLE);
			tvJifen.setText("+" + intergral.trim() + "积分");
		}
		// A new Toast with a custom view is created on every call, so it never replaces the shared
		// plain-text toast.
		toast = new Toast(BaseApplication.getAppContext());
		toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 显示蓝色toast
	 */
	public static void showBlueToast(String toastText) {
		Toast toast = null;
		LinearLayout view = (LinearLayout) LinearLayout.inflate(
				BaseApplication.getAppContext(), R.layout.toast_blue, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_toast);
		tv.setText(toastText);
		toast = new Toast(BaseApplication.getAppContext());
		toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 网络异常时Toast
	 */
	public static void showNetworkErrorToast(String error, String networkError) {
		// Reuses the reward layout with the fail icon, hides all three reward rows and shows
		// networkError in the tv_network_error line.
		Toast toast = null;
		LinearLayout view = (LinearLayout) LinearLayout.inflate(
				BaseApplication.getAppContext(), R.layout.toast_sign, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_toast);
		iv.setBackground(ResourceUtil.getDrawable(R.drawable.tip_icon_fail));
		TextView tv = (TextView) view.findViewById(R.id.tv_toast);
		tv.setText(error);
		TextView tvGold = (TextView) view.findViewById(R.id.tv_coins);
		tvGold.setVisibility(View.GONE);
		TextView tvExper = (TextView) view.findViewById(R.id.tv_experience);
		tvExper.setVisibility(View.GONE);
		TextView tvJifen = (TextView) view.findViewById(R.id.tv_integration);
		tvJifen.setVisibility(View.GONE);
		TextView tvNetworkError = (TextView) view
				.findViewById(R.id.tv_network_error);
		tvNetworkError.setVisibility(View.VISIBLE);
		tvNetworkError.setText(networkError);
		toast = new Toast(BaseApplication.getAppContext());
		toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 短时间显示toast
	 */
	public static void showShortToast(Context ctx, String msg) {
		// Unlike showToast, this creates an independent toast each time at the default position.
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 提示失败的toast
	 */
	public static void showFailToast(Context ctx, String text) {
		// Null values hide every reward row, leaving only the fail icon and the title.
		showRewardToast(ctx, false, text, null, null, null);
	}

	/**
	 * 提示成功的toast
	 */
	public static void showSuccessToast(Context ctx, String text) {
		showRewardToast(ctx, true, text, null, null, null);
	}

	/**
	 * The overloads below only forward. show(Context, String, Base) leads to the reward toast; the
	 * others lead to the shared text toast or to the success and fail toasts.
	 */
	public static void show(Context ctx, String text) { showToast(ctx, text); }

	/**
	 * Uses the application context, so it can be called without an Activity.
	 */
	public static void show(String text) { showToast(BaseApplication.getAppContext(), text); }

	public static void show(Context ctx, String text, Base base) { showSignToast(ctx, text, base); }

	public static void show(Context ctx, int textRes) { showToastRes(ctx, textRes); }

	public static void showRes(Context ctx, int textRes) { showToastRes(ctx, textRes); }

	public static void showMessage(Context ctx, String text) { showToast(ctx, text); }

	public static void showSuccess(Context ctx, String text) { showSuccessToast(ctx, text); }

	public static void showFailure(Context ctx, String text) { showFailToast(ctx, text); }

	/**
	 * Warnings use the same fail icon and layout as failures.
	 */
	public static void showWarning(Context ctx, String text) { showFailToast(ctx, text); }
}
