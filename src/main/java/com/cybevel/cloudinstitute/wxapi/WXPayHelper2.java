/*
 * Sends a WeChat pay request from a PayConfig without any server step or install check: the
 * constructor creates and registers the API object and one reusable PayReq, and doPay copies the
 * config into that request, fixes packageValue, prints the accumulated signatures and sends it.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayHelper2 {
    private static final String TAG = "WXPayHelper";

    private Context context;

    IWXAPI msgApi = null;
    PayReq req;
    /**
     * Every doPay appends to it, so the printed text lists all signatures sent by this instance.
     */
    StringBuffer sb;

    public WXPayHelper2(Context context) {
        this.context = context;
        msgApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");

        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    private void sendPayReq() {
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }

    /**
     * 微信支付
     *
     * @param params 订单信息
     */
    public void doPay(PayConfig params) {
        req.appId = params.getAppid();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepayid();
        req.nonceStr = params.getNoncestr();
        req.timeStamp = String.valueOf(params.getTimestamp());
        req.sign = params.getSign();
        req.packageValue = "Sign=WXPay";
        req.sign = params.getSign();

        sb.append("sign\n" + req.sign + "\n\n");

        System.out.println(sb.toString());

        sendPayReq();
    }


}
