/*
 * Handles the sign-in gift package: reporting app opens, fetching sign-in info and deciding
 * whether to show BigPackageDialog. Logged-in users see the dialog only if they have no local
 * claimed flag, their level is exactly "0" and the server reports isGet 0. Logged-out users see it
 * once, while is_first_page is still true, and that flag is then cleared, which is the condition
 * AdModel.get waits for. Every is_get path reports 1 or 0 through DialogInterface.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BigPackageIsGetBean;
import com.cybevel.cloudinstitute.data.BigPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.BigPackageDialog;

import java.util.HashMap;

public class BigPackageModel {

	/**
	 * Codes passed to DialogInterface.getCode: 1 when a dialog was shown, 0 otherwise.
	 */
	private static final int PACKAGE_CODE_ERROR = 0;
	private static final int PACKAGE_CODE_OK = 1;
	private Context mContext;

	public BigPackageModel(Context context) {
		mContext = context;
	}

	/**
	 * 用户打开app登录推送签到
	 */
	public void app_open() {
		boolean isLogin = BaseApplication.getInstance().isLogin();
		if (isLogin) {
			int uid = BaseApplication.getInstance().getUid();
			HashMap<String, String> params = new HttpParamsMap();
			params.put("uid", String.valueOf(uid));
			params.put("terminal", "1");
			// Sent with a null callback, so the response is not handled here.
			HttpRequests.post(ApiUrls.signinAppOpenUrl, params, null);
		}
	}

	/**
	 * 获取用户签到的信息
	 */
	public void getting(HttpRequests.ResponseCallback<BigPackageIsGettingBean> responseCallback) {
		// When logged out nothing is sent and the given callback is never invoked.
		boolean isLogin = BaseApplication.getInstance().isLogin();
		if (isLogin) {
			int uid = BaseApplication.getInstance().getUid();
			HashMap<String, String> params = new HttpParamsMap();
			params.put("uid", String.valueOf(uid));
			HttpRequests.post(ApiUrls.signinGettingUrl, params,
					responseCallback);
		}
	}

	/**
	 * 是否领取大礼包
	 */
	public void is_get(final DialogInterface dialogInterface) {
		boolean isLogin = BaseApplication.getInstance().isLogin();
		if (isLogin) {
			User user = BaseApplication.getInstance().loadUser();
			// The flag is stored per user by appending the user id to the key; if it is set, no
			// request is made.
			boolean bigisGet = user != null && SharedPrefsUtil.getBoolean(mContext, "BIG_IS_GET" + user.getId());
			if (bigisGet) {
				dialogInterface.getCode(PACKAGE_CODE_ERROR);
				return;
			}

			String levels = "";
			if (user != null) {
				levels = user.getLevels() + "";
			}
			// True only when the level text is exactly "0". Example: level 0 gives "0" and
			// continues; level 2 gives "2" and reports 0. With no user it is false.
			boolean isLevels = StringUtils.isEmpty(levels) || !levels
					.equals("0") ? false : true;
			if (!isLevels) {
				dialogInterface.getCode(PACKAGE_CODE_ERROR);
				return;
			}
			int uid = BaseApplication.getInstance().getUid();
			HashMap<String, String> params = new HttpParamsMap();
			params.put("uid", String.valueOf(uid));
			HttpRequests.post(ApiUrls.signinIsGetUrl, params,
					new HttpRequests.ResponseCallback<BigPackageIsGetBean>() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dialogInterface.getCode(PACKAGE_CODE_ERROR);
						}

						@Override
						public void onResponse(BigPackageIsGetBean data) {
							if (data != null && data.getCode() == 1) {
								int isGet = data.getIsGet();
								// Only an isGet of 0 opens the dialog; any other value reports 0.
								if (isGet == 0) {
									BigPackageDialog bigPackageDialog = new BigPackageDialog(mContext);
									bigPackageDialog.show();
									dialogInterface.getCode(PACKAGE_CODE_OK);
								} else {
									dialogInterface.getCode(PACKAGE_CODE_ERROR);
								}
							} else {
								dialogInterface.getCode(PACKAGE_CODE_ERROR);
							}
						}
					});
		} else {// 未登录
			boolean isFirst = SharedPrefsUtil.getBoolean(mContext, "is_first_page", true);
			if (isFirst) {
				// Uses the constructor with true, unlike the logged-in path.
				BigPackageDialog bigPackageDialog = new BigPackageDialog(mContext, true);
				bigPackageDialog.show();
				dialogInterface.getCode(PACKAGE_CODE_OK);
				// Cleared after showing, so later calls take the else branch and report 0.
				SharedPrefsUtil.putBoolean(mContext, "is_first_page", false);
			} else {
				dialogInterface.getCode(PACKAGE_CODE_ERROR);
			}
		}
	}

	public interface DialogInterface {
		void getCode(int code);
	}
}
