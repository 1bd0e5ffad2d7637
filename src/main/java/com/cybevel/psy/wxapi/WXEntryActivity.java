/*
 * Receives WeChat SDK callbacks. On creation or on a new launch intent, the activity builds an
 * IWXAPI, registers the app and hands the current intent to it; the SDK then calls onReq or onResp
 * on this instance. onResp closes the activity for every result code. On success it reads the
 * share id and type kept statically in ShareModel.SaveShareWXInfo and reports them when an id is
 * present; otherwise it shows a plain success toast, then clears that static state.
 */
package com.cybevel.psy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	private void initApi() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initApi();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first, because initApi reads getIntent and would otherwise handle
		// the intent the activity was started with.
		setIntent(intent);
		initApi();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		LogUtils.info("------------------>", baseReq.toString());
	}

	@Override
	public void onResp(BaseResp baseResp) {
		LogUtils.info("------------------>", baseResp.toString());
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:// 分享拒绝
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:// 分享取消
			finish();
			AppToast.showFailToast(this, "分享取消!");
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:// 分享不支持
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:// 分享成功
			String shareId = ShareModel.SaveShareWXInfo.shareId;
			String shareType = ShareModel.SaveShareWXInfo.shareType;
			// TextUtils.isEmpty covers both null and empty, and either one skips the report in
			// favour of the toast.
			if (!TextUtils.isEmpty(shareId)) {
				ShareModel.setSuccess(this, shareId, shareType);
			} else {
				AppToast.showRewardToast(this, true, "分享成功!",
						null, null, null);
			}
			// Cleared after either branch, so a later share result cannot pick up this id and type
			// again.
			ShareModel.SaveShareWXInfo.clear();
			finish();
			break;
		default:
			finish();
			break;
		}
	}
}
