/*
 * Receives the WeChat pay result: onCreate and onNewIntent hand the incoming intent to the SDK,
 * which calls onResp here. For a pay response, success sends a series of broadcasts and EventBus
 * events, failure sends a failure broadcast, and the activity then finishes. When the stored
 * group-buy flag is set, success also reports an analytics event and queries the order saved by
 * WXPayHelper.setWxOrderBean, opening PaymentSuecssltActivity once the server reports it paid.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 微信支付回调活动
 */


public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// api is created in onCreate, so a new intent reuses it; setIntent keeps getIntent in step
		// with the intent just handled.
		api.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
		LogUtils.debug(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		// Responses of other types are ignored and leave this activity open.
		if (resp.getType() == 5) {//ConstantsAPI.COMMAND_PAY_BY_WX
			switch (resp.errCode) {
				// 0 is success, -1 failure and -2 user cancel, as the toasts show; any other code
				// only finishes.
				case 0:
					sendCloseGold();
					AppToast.showSuccess(mContext, "支付成功");
					sendUpdataGold();
					sendUpVipdata();
					
					EventBus.getDefault().post(new PlancePaySuccessEvent());
					EventBus.getDefault().post(new GoodsPaySuccedEvent());
					EventBus.getDefault().post(new GroupPayEvent());
					EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());
					ExamPointEven event = new ExamPointEven();
					event.setRefresh(true);
					EventBus.getDefault().post(event);
					// isGroupBuy and group_name come from the preferences
					// WXPayHelper.setWxOrderBean wrote when the order was created; isGroupBuy
					// defaults to false, so only orders stored with the group-buy flag set reach
					// this branch.
					String purcahse = SpUtils.getString(this, "group_name", "group_name", "");
					if (SpUtils.getBoolean(mContext, "isGroupBuy", "isGroupBuy", false)) {
						HashMap<String, String> map = new HashMap<>();
						map.put("type", "团购");
						map.put("payType", "微信");
						map.put("category", SharedPrefsUtil.getString(this, "seletecd_category"));
						map.put("GroupPurchase", purcahse);
						MobclickAgent.onEvent(this, "action_sucePurchase_examiPoint", map);
						
						getUserOrder();
					}
					
					break;
				case -1:
					AppToast.showWarning(this, "支付失败");
					sendRechargeFailure();
					break;
				case -2:
					AppToast.showWarning(this, "支付取消");
					break;
			}
			// finish runs for every pay response; the reply to getUserOrder's query arrives later
			// through its callback.
			finish();
		}
		
		
	}
	
	protected void sendUpdataGold() {
		Intent intent = new Intent("UPDATA_GOLD");
		sendBroadcast(intent);
	}
	
	/**
	 * Sends refresh broadcasts and events after a successful payment; the is_recharge flag, true
	 * when absent, chooses between the balance broadcast with WxGroupPayEvnet and the CHANGE_GOLD
	 * broadcast.
	 */
	private void sendUpVipdata() {
		Intent intent = new Intent("UPDATA_VIDEO_BLANCE");
		sendBroadcast(intent);
		
		if (SpUtils.getBoolean(this, "is_recharge", "is_recharge", true)) {
			Intent intenttt = new Intent(" UPDATA_BLANCE");
			sendBroadcast(intenttt);
			
			EventBus.getDefault().post(new WxGroupPayEvnet());
			
		} else {
			Intent intenttt = new Intent("CHANGE_GOLD");
			sendBroadcast(intenttt);
		}
		
		
		Intent buy = new Intent(" UPDATA_BUYBOOKS");
		sendBroadcast(buy);
		
		Intent webview_pay = new Intent("UPDATA_WEBVIEW_PAY");
		sendBroadcast(webview_pay);
		
		EventBus.getDefault().post(new ExamOverYearsRefreshEvent());//刷新历年真题列表
		
		Intent packagess = new Intent("UPDATA_INDEX_PACKAGES");
		sendBroadcast(packagess);
		
		
	}
	
	private void sendCloseGold() {
		Intent intent = new Intent("RECHARGEGOLD_COLSE");
		sendBroadcast(intent);
	}
	private void sendRechargeFailure() {
		Intent intent = new Intent(" RECHARGE_FAILURE");
		sendBroadcast(intent);
	}
	
	/**
	 * Reads the order id, handouts flag and group name under the same name pairs setWxOrderBean
	 * writes, then queries that order. Only a reply with code 1 and pay status 1 opens the payment
	 * result screen with those values and the order; any other reply, including null, does
	 * nothing.
	 */
	private void getUserOrder() {
		final String orderId = SpUtils.getString(mContext, "order_id", "order_id");
		final int is_handouts = SpUtils.getInt(mContext, "order_id", "is_handouts");
		final String group_name = SpUtils.getString(mContext, "group_name", "group_name");
		UserOrderModel userOrderModel = new UserOrderModel(orderId);
		userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
			@Override
			public void onRestOrder(OrderData data) {
				if (data != null) {
					if (data.getCode() == 1) {//订单查询成功,获取订单支付状态
						if (data.getOrder().getPay_status() == 1) {//已支付
							Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("is_handouts", String.valueOf(is_handouts));
							bundle.putString("orderId", orderId);
							bundle.putString("group_name", group_name);
							bundle.putSerializable("orderData", data.getOrder());
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}
					}
				}
			}
		});
	}
}
