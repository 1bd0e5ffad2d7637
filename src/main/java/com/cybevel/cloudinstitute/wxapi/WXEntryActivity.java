/*
 * Receives the WeChat SDK callback after a share: each creation or new intent rebuilds the API
 * object, registers the app id and hands the intent to the SDK, which calls onReq or onResp here.
 * On success, onResp reads the pending share id and type from ShareModel.SaveShareWXInfo and
 * reports them through ShareModel.setSuccess, or shows a success toast when no id is stored, then
 * clears that info. Every result ends by finishing the activity.
 */
package com.cybevel.cloudinstitute.wxapi;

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

/**
 * 获取微信分享回调
 */


public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	
	private IWXAPI iwxapi;
	
	
	private void initData() {
		iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
		iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
		iwxapi.handleIntent(getIntent(), WXEntryActivity.this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initData();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets initData, which reads getIntent, pass the new callback
		// to the SDK instead of the one that started the activity.
		setIntent(intent);
		initData();
	}
	
	@Override
	public void onReq(BaseReq baseReq) {
		LogUtils.verbose("------------------>", baseReq.toString());
	}
	
	@Override
	public void onResp(BaseResp baseResp) {
		LogUtils.verbose("------------------>", baseResp.toString());
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK://分享成功
				String shareId = ShareModel.SaveShareWXInfo.shareId;
				String shareType = ShareModel.SaveShareWXInfo.shareType;
				if (!TextUtils.isEmpty(shareId)) {
					ShareModel.setSuccess(this, shareId, shareType);
				} else {
					AppToast.showSuccess(this, "分享成功！");
				}
				// Clearing after either branch keeps a later share from reusing this share's id
				// and type.
				ShareModel.SaveShareWXInfo.clear();
				finish();
				break;
			
			case BaseResp.ErrCode.ERR_USER_CANCEL://分享取消
				finish();
				AppToast.showWarning(this, "分享取消！");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED://分享被拒绝
				finish();
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT://不支持的微信版本
				finish();
				break;
			default:
				finish();
				break;
		}
	}
}
