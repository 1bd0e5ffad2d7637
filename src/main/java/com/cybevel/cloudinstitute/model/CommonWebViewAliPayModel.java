/*
 * Starts an Alipay payment and reacts to its result. Either getCreatePayOrder overload passes the
 * single aliPayHandler to a new AliPayUtils. On success the handler does several things in turn:
 * it reads the order id from preferences, and the handouts flag as well when groupType is 0. It
 * then calls the listener, posts EventBus events and broadcasts, and logs an analytics event. When
 * payType is 1 it also looks up the order to open the success screen. payType and groupType are
 * set only by the PayInfo constructor. The Context must be an Activity, because both pay calls
 * cast it.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.event.ALiPaySuccessEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CommonWebViewAliPayModel {

    private Context mContext;

    /**
     * Receives the handouts flag and the order id on success, before the success toast, events and
     * broadcasts.
     */
    public interface AliPayModelListener {
        void aliPayDeliverTo(int isHandouts, String orderId);
    }

    private AliPayModelListener mAliPayModelListener;

    private String mOrderId;
    /**
     * Stays -1 until a success with groupType 0 reads it from preferences, and that read happens
     * before the listener call.
     */
    private int mIsHandouts = -1;

    /**
     * Defaults to 1 when the map constructor is used, so that path always ends in the order
     * lookup.
     */
    private int payType = 1;//1 表示团购，其他表示答辩
    /**
     * 0 reads the handouts flag and labels the success screen "购买VIP". -1 adds extra broadcasts
     * and a GroupPayEvent. Any other value does neither and gets the "团购" label.
     */
    private int groupType = 0;

    /**
     * Shared by every payment started on this instance, so its callbacks read the fields as they
     * stand when the result arrives.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {
        @Override
        protected void onChecking(String str) {
            // Only a toast; the listener is not told while the payment is still being confirmed.
            AppToast.show("支付确认中");
        }

        @Override
        protected void onFail(String str) {
            // A failure only shows a toast; the listener, events and broadcasts are skipped.
            AppToast.showFailure(mContext, "支付失败");
        }

        @Override
        protected void onSuccess(String str) {

            // Falls back to an empty string when nothing is stored, and that empty id is still
            // passed on.
            mOrderId = SpUtils.getString(mContext, "apliy_orderId", "apliy_orderId", "");
            // With groupType 0 the listener gets the flag read from preferences for this success.
            // The listener must be non-null, because neither constructor checks it.
            if (groupType == 0) {
                mIsHandouts = SpUtils.getInt(mContext, "apliy_is_handouts", "apliy_is_handouts", -1);
            }
            mAliPayModelListener.aliPayDeliverTo(mIsHandouts, mOrderId);
            AppToast.show(mContext, "支付成功");
            EventBus.getDefault().post(new ALiPaySuccessEvent());

            // The "GroupPurchase" entry is "购买VIP" whichever payType is set; only "type" changes
            // with payType.
            HashMap<String, String> map = new HashMap<>();
            if (payType == 1) {
                map.put("type", "团购");
            } else {
                map.put("type", "答辩");
            }
            map.put("payType", "支付宝");
            map.put("category", SharedPrefsUtil.getString(mContext, "seletecd_category"));
            map.put("GroupPurchase", "购买VIP");
            MobclickAgent.onEvent(mContext,
                    "action_sucePurchase_examiPoint", map);
            // Broadcasts with an action and no extras, so any receiver registered for these
            // actions runs.
            mContext.sendBroadcast(new Intent("UPDATA_WEBVIEW_PAY"));
            mContext.sendBroadcast(new Intent("CHANGE_GOLD_VIDEOBALANCE"));
            mContext.sendBroadcast(new Intent("CHANGE_GOLD"));
            mContext.sendBroadcast(new Intent("UPDATA_EXAMPOINT_INDEX"));
            EventBus.getDefault().post(new ExamPointEven());

            // For groupType -1, two more broadcasts and a GroupPayEvent go out; values other than
            // 0 and -1 skip this block.
            if (groupType == 0) {
                mIsHandouts = SpUtils.getInt(mContext, "apliy_is_handouts", "apliy_is_handouts", -1);
            } else if (groupType == -1) {
                mContext.sendBroadcast(new Intent(" UPDATA_BLANCE"));
                mContext.sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
                EventBus.getDefault().post(new GroupPayEvent());
            }
            EventBus.getDefault().post(new PlancePaySuccessEvent());
            // Only payType 1 goes on to fetch the order, which may open the success screen and
            // finish this one.
            if (payType == 1) {
                getUserOrder(mOrderId);
            }
        }
    };

    /**
     * payType and groupType keep their defaults of 1 and 0 here.
     */
    public CommonWebViewAliPayModel(Context context, HashMap<String, String> ps, AliPayModelListener aliPayModelListener) {
        mContext = context;
        mAliPayModelListener = aliPayModelListener;
    }

    /**
     * info must be non-null. Its pay and group types drive the branches in onSuccess and in
     * getUserOrder.
     */
    public CommonWebViewAliPayModel(Context context, PayInfo info, AliPayModelListener aliPayModelListener) {
        mContext = context;
        mAliPayModelListener = aliPayModelListener;

        payType = info.getPayType();
        groupType = info.getGroupType();
    }

    /**
     * Opens the success screen only when the response code is 1, an order is present and its
     * pay_status is 1; any other result does nothing.
     */
    private void getUserOrder(String orderId) {
        new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null && orderData.getCode() == 1) {
                    if (orderData.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(mContext, PaymentSuecssltActivity.class);
                        Bundle bundle = new Bundle();
                        // Passed as text, so an unread flag of -1 arrives as "-1".
                        bundle.putString("is_handouts",
                                String.valueOf(mIsHandouts));
                        bundle.putString("orderId", mOrderId);
                        if (groupType == 0) {
                            bundle.putString("group_name", "购买VIP");
                        } else {
                            bundle.putString("group_name", "团购");
                        }
                        bundle.putSerializable("orderData", orderData.getOrder());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        // Finishes the current screen unless it is MainActivity; a context that is
                        // not an Activity would fail this cast.
                        if (!(mContext instanceof MainActivity)) {
                            ((Activity) mContext).finish();
                        }
                    }
                }
            }
        });
    }


    /**
     * Each call builds a fresh AliPayUtils around the shared handler.
     */
    public void getCreatePayOrder(final PayInfo info) {
        new AliPayUtils((Activity) mContext, aliPayHandler).getCreatePayOrder(info);
    }

    public void getCreatePayOrder(HashMap<String, String> params) {
        new AliPayUtils((Activity) mContext, aliPayHandler).getCreatePayOrder(params);
    }
}
