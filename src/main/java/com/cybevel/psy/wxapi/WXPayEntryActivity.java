/*
 * Handles WeChat pay results delivered by the SDK through onResp, on a screen inflated from
 * pay_result. The IWXAPI is built once in onCreate and reused by onNewIntent, which replaces the
 * intent first so the fresh one is handled. For a pay-type response, success fans out to
 * broadcasts and EventBus posts that other screens can use to refresh balances, purchases and exam
 * points. For a group purchase it also logs an analytics event and asks UserOrderModel for the
 * order. Cancel and failure only show a toast, and failure also broadcasts. The activity finishes
 * after every pay-type response.
 */
package com.cybevel.psy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Reuses the api built in onCreate, which the activity lifecycle runs before any
		// onNewIntent.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq breq) {
	}

	// 支付回调
	@Override
	public void onResp(BaseResp baseresp) {
		LogUtils.debug("WXPayEntryActivity", "onPayFinish, errCode = "
				+ baseresp.errCode);
		// 显示返回之后的状态，5 为微信支付结果类型
		if (baseresp.getType() == 5) {
			// Codes other than OK, user cancel and ERR_COMM show nothing, but they still reach the
			// finish after the switch.
			switch (baseresp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				SharedPrefsUtil.getStringOrNull(mContext, "seletecd_category");
				sendRechargeGoldCloseBroadcast();
				AppToast.showRewardToast(mContext, true, "支付成功",
						null, null, null);
				sendUpdateGoldBroadcast();
				sendUpdateBroadcasts();
				EventBus.getDefault().post(new PlancePaySuccessEvent());
				EventBus.getDefault().post(new GroupPayEvent());
				EventBus.getDefault().post(new GoodsPaySuccedEvent());
				ExamPointEven pointEven = new ExamPointEven();
				pointEven.setRefresh(true);
				EventBus.getDefault().post(pointEven);
				// Read here only for the analytics map; navigateToOrderResult reads the same key
				// again, this time with no default.
				String groupName = SpUtils.getString(this, "group_name",
						"group_name", "");
				// The flag defaults to false, so without a saved isGroupBuy value the analytics
				// event and the order lookup are both skipped.
				if (SpUtils.getBoolean(mContext, "isGroupBuy", "isGroupBuy",
						false)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("type", "团购");
					map.put("payType", "微信");
					map.put("category", SharedPrefsUtil.getStringOrNull(this,
							"seletecd_category"));
					map.put("GroupPurchase", groupName);
					MobclickAgent.onEvent(this,
							"action_sucePurchase_examiPoint", map);
					navigateToOrderResult();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				AppToast.showRewardToast(this, false, "支付取消",
						null, null, null);
				break;
			case BaseResp.ErrCode.ERR_COMM:
				AppToast.showRewardToast(this, false, "支付失败",
						null, null, null);
				sendRechargeFailureBroadcast();
				break;
			}
			finish();
		}
	}

	/**
	 * 跳转支付结果界面
	 */
	private void navigateToOrderResult() {
		// The handout flag is kept in the order_id file under is_handouts, next to the order id
		// itself.
		final String orderId = SpUtils.getString(mContext, "order_id", "order_id");
		final int isHandouts = SpUtils.getInt(mContext, "order_id",
				"is_handouts");
		final String groupName = SpUtils.getString(mContext, "group_name",
				"group_name");
		final UserOrderModel orderModel = new UserOrderModel(orderId);
		// The result screen opens only from this callback, and only after the order reply passes
		// all three checks below.
		orderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
			@Override
			public void onRestOrder(OrderData data) {
				// A null reply, a code other than 1, or a pay_status other than 1 leaves this
				// activity without opening the result screen.
				if (data != null) {
					if (data.getCode() == 1) {
						if (data.getOrder().getPay_status() == 1) {// 支付成功
							Intent intent = new Intent(mContext,
									PaymentSuecssltActivity.class);
							Bundle bundle = new Bundle();
							// Passed as a string, so a stored 1 arrives as "1".
							bundle.putString("is_handouts",
									String.valueOf(isHandouts));
							bundle.putString("orderId", orderId);
							bundle.putString("group_name", groupName);
							bundle.putSerializable("orderData",
									data.getOrder());
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}
					}
				}
			}
		});
	}

	/**
	 * 发送更新数据的广播
	 */
	private void sendUpdateBroadcasts() {
		Intent updateBroadcast = new Intent("UPDATA_VIDEO_BLANCE");
		sendBroadcast(updateBroadcast);
		// is_recharge defaults to true, so with no saved flag the balance broadcast and the
		// WxGroupPayEvnet are sent, not CHANGE_GOLD.
		if (SpUtils.getBoolean(WXPayEntryActivity.this,
				"is_recharge", "is_recharge",
				true)) {
			sendBroadcast(new Intent(" UPDATA_BLANCE"));
			EventBus.getDefault().post(new WxGroupPayEvnet());
		} else {
			sendBroadcast(new Intent("CHANGE_GOLD"));
		}
		sendBroadcast(new Intent(" UPDATA_BUYBOOKS"));
		sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
		EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
		Intent intent = new Intent("UPDATA_INDEX_PACKAGES");
		sendBroadcast(intent);
	}

	// 发送金币充值失败的广播
	private void sendRechargeFailureBroadcast() {
		// Sent only for ERR_COMM, after the failure toast.
		Intent intent = new Intent(" RECHARGE_FAILURE");
		sendBroadcast(intent);
	}

	// 让充值页面关闭的广播
	private void sendRechargeGoldCloseBroadcast() {
		// On success this goes out first, before the toast and the other broadcasts.
		Intent intent = new Intent("RECHARGEGOLD_COLSE");
		sendBroadcast(intent);
	}

	// 支付成功更新金币数量
	protected void sendUpdateGoldBroadcast() {
		// Called on success between the success toast and sendUpdateBroadcasts.
		sendBroadcast(new Intent("UPDATA_GOLD"));
	}

}
