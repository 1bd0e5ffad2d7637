/*
 * Static helpers that open the login screen and the registration flow from any Context.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;

/**
 * 对APP的跳转进行管理
 * 
 */
public class ActivityJumpUtil {

	public static void startLoginActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets the login screen be started from a Context that is not an
		// Activity, such as the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void toLogin(Context context) { startLoginActivity(context); }

	/**
	 * 构建包含his_id和his_name的Bundle（该Bundle未被使用）
	 */
	public static void packHisInfo(Context ctx, int hisId, String hisName) {
		if (hisId != 0 || hisName != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("his_id", hisId);
			bundle.putString("his_name", hisName);
		}
	}

	public static void startRegisterActivity(Context ctx) {
		Intent intent = new Intent(ctx, ForgetPwdOrRegistStep1.class);
		// The category extra is set to "register". No NEW_TASK flag is added here, unlike
		// startLoginActivity.
		intent.putExtra("category", "register");
		ctx.startActivity(intent);
	}
}
