/*
 * Starts a WeChat app payment in two steps: a getWxOrederToPay overload posts order parameters,
 * with the device's Wi-Fi IP, to the server, and a successful reply's parameters are copied into a
 * PayReq that the SDK sends to the WeChat app. Two of the overloads also persist the returned
 * order through setWxOrderBean, which WXPayEntryActivity reads back when the pay result arrives.
 * doPayCall(PayConfig) skips the server step for callers that already hold signed parameters. A
 * wait dialog covers the server request in those two overloads and is dismissed on either
 * response.
 */
package com.cybevel.cloudinstitute.wxapi;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.WechatRequestBean;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 微信支付
 */
public class WXPayHelper {

    /**
     * Overwritten by every getInstance call, which always builds a fresh helper.
     */
    private static WXPayHelper mWXPay;

    /**
     * Stays null with the no-argument constructor, in which case check and isWXAppInstalled return
     * false.
     */
    private IWXAPI msgApi = null;
    /**
     * One request object reused by every pay call; each call overwrites its fields before sending.
     */
    private PayReq req;
    /**
     * Gathers each sent signature and is printed whole, so it grows with every payment made
     * through this helper.
     */
    private StringBuffer sb;
    private Context context;
    private PayInfo mPayInfo;
    private WaitDialog _waitDialog;
    private String localIpAddress;
    private WxOrderBean wxOrderBean;
    private HashMap<String, String> mMap;
    private PayConfig payConfig;
    /**
     * Starts false and is set only for pay type 1 in getWxOrederToPay(PayInfo); setWxOrderBean
     * stores it as isGroupBuy, which gates the group-buy branch of WXPayEntryActivity.
     */
    private boolean mIsGroupBuying;
    // 微信未安装或版本较低
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    private static final String TAG = "WXPayHelper";

    /**
     * Registers the app id with the SDK at construction so the API object can send requests.
     */
    public WXPayHelper(Context context) {
        this.context = context;
        msgApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    public WXPayHelper() {
    }

    public static WXPayHelper getInstance(Context context) {
        mWXPay = new WXPayHelper(context);
        return mWXPay;
    }

    // 微信已安装且支持支付
    private boolean check() {
        // Requires WeChat to be installed and its reported support level to be at least the fixed
        // minimum in the code; a null msgApi short-circuits to false.
        return msgApi != null && msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * Does no install check itself; doPayCall(PayConfig) makes it before calling here.
     * packageValue is fixed and the numeric timestamp becomes a string.
     */
    public void doPay(PayConfig params) {
        AppToast.show(context, "获取订单中...");

        req.appId = params.getAppid();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepayid();

        req.packageValue = "Sign=WXPay";
        req.nonceStr = params.getNoncestr();
        req.timeStamp = String.valueOf(params.getTimestamp());
        req.sign = params.getSign();

        sb.append("sign\n" + req.sign + "\n\n");

        System.out.println(sb.toString());

        sendPayReq();
    }

    /**
     * Used by the server-reply paths; fills the same shared req from the reply's parameter map, or
     * only shows a toast when check fails.
     */
    private void doPayCall(WechatRequestBean.ParamMapEntity params) {
        if (!check()) {
            AppToast.show("您还没安装微信!");
        } else {
            AppToast.show(context, "获取订单中...");

            req.appId = params.getAppid();
            req.partnerId = params.getPartnerid();
            req.prepayId = params.getPrepayid();

            req.packageValue = "Sign=WXPay";
            req.nonceStr = params.getNoncestr();
            req.timeStamp = String.valueOf(params.getTimestamp());
            req.sign = params.getSign();

            sb.append("sign\n" + req.sign + "\n\n");

            System.out.println(sb.toString());
            sendPayReq();
        }
    }

    public void doPayCall(PayConfig params) {
        // payConfig is stored even when WeChat is missing and nothing is sent.
        this.payConfig = params;
        if (!check()) {
            AppToast.show("您还没安装微信!");
        } else {
            doPay(params);
        }
    }

    //发送支付请求
    private void sendPayReq() {
        // Registers the app id again before each send, as the constructor already did.
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }

    public IWXAPI getWXApi() {
        return msgApi;
    }

    public void getWxOrederToPay(PayInfo mPayInfo) {
        this.mPayInfo = mPayInfo;
        if (NetworkUtils2.isNetworkAvailable()) {
            localIpAddress = NetworkUtils2.getWifiIpAddress(context);
            LogUtils.warn("WXPayHelper", "------localIpAddress=" + localIpAddress);
            _waitDialog = DialogHelper.getWaitDialog(context, "去微信付款...");
            _waitDialog.show();
            RequestQueue queue = BaseApplication.getRequestQueue();
            String url = "";
            HashMap<String, String> map = new HashMap<String, String>();
            // The pay type picks the endpoint and the id's key: 1 posts groupBuyingId to the
            // group-buy URL and marks mIsGroupBuying, 2 posts goldActivityId, 3 posts activityId
            // with mobile and nickname; any other type leaves url empty.
            switch (mPayInfo.getPayType()) {
                case 1://团购
                    url = ApiUrls.baseUrl + ApiUrls.payGroupUrl;
                    map.put("groupBuyingId", String.valueOf(mPayInfo.getId()));
                    mIsGroupBuying = true;
                    break;
                case 2:
                    url = ApiUrls.baseUrl + ApiUrls.wxPayOrderUrl;
                    map.put("goldActivityId", String.valueOf(mPayInfo.getId()));
                    break;
                case 3:
                    url = ApiUrls.baseUrl + ApiUrls.payDefenseUrl;
                    map.put("activityId", String.valueOf(mPayInfo.getId()));
                    map.put("mobile", String.valueOf(mPayInfo.getMobile()));
                    map.put("nickname", String.valueOf(mPayInfo.getNickname()));
                    break;
            }
            // Shared fields added for every type; String.valueOf turns a null IP into the text
            // "null".
            map.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
            map.put("unitType", String.valueOf(1));
            map.put("spbillCreateIp", String.valueOf(localIpAddress));
            LogUtils.info("WXPayHelper", "groupBuyingId=" + mPayInfo.getId());
            GsonRequest<WxOrderBean> wxGsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    WxOrderBean.class,
                    map,
                    new Response.Listener<WxOrderBean>() {
                        @Override
                        public void onResponse(WxOrderBean wxOrderBean) {
                            hideWaitDialog();
                            // Only code 1 with a non-null resultMap counts as an order; it is
                            // persisted before the pay request so WXPayEntryActivity can read it
                            // back.
                            if (wxOrderBean.getCode() == 1 && wxOrderBean.getResultMap() != null) {
                                LogUtils.info("WXPayHelper", "onResponse----OK");
                                setWxOrderBean(wxOrderBean);
                                doPayCall(wxOrderBean.getResultMap());
                            } else {
                                LogUtils.info("WXPayHelper", "onResponse----BAD");
                                AppToast.show(context, "网络连接失败，请重试!");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            hideWaitDialog();
                            LogUtils.info("WXPayHelper", "onErrorResponse" + volleyError.toString());
                            AppToast.show(context, "获取信息失败,请检查网络!");
                        }
                    });

            // 20 s timeout, one retry, backoff multiplier 1: Volley adds timeout times multiplier
            // on the retry, so the second try waits 40 s.
            wxGsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            queue.add(wxGsonRequest);
        } else {
            // Without a network connection only this toast appears; no dialog or request is made.
            AppToast.show(context, "您还没有安装微信!");
        }
    }

    public void getWxOrederToPay(HttpParamsMap params, String url) {
        // Adds the IP, unitType 1 and payType 6 to the caller's map, overwriting any same keys.
        // This path shows no wait dialog, checks no network and does not persist the order through
        // setWxOrderBean.
        params.put("spbillCreateIp", NetworkUtils2.getWifiIpAddress(context));
        params.put("unitType", String.valueOf(1));
        params.put("payType", "6");

        HttpRequests.requestPost(url, params, new HttpRequests.ResponseCallback<WechatRequestBean>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppToast.show(context, "获取信息失败,请检查网络!");
            }

            @Override
            public void onResponse(WechatRequestBean orderData) {
                if (orderData != null) {
                    // Code 1 starts payment, 30015 shows the server's message, anything else a
                    // generic toast; a null reply is ignored.
                    switch (orderData.getCode()) {
                        case 1:
                            doPayCall(orderData.getParamMap());
                            break;
                        case 30015:
                            AppToast.show(context, orderData.getMsg());
                            break;
                        default:
                            AppToast.show(context, "网络连接失败，请重试!");
                            break;
                    }

                }
            }
        });
    }

    /**
     * The endpoint path is read from the map's wecharCallback entry and appended to
     * ApiUrls.baseUrl; that entry stays in the map and is posted with the other fields. Without it
     * the request goes to baseUrl alone.
     */
    public void getWxOrederToPay(HashMap<String, String> map) {
        mMap = map;
        String url = "";
        if (mMap.containsKey("wecharCallback")) {
            url = mMap.get("wecharCallback").toString();
        }
        if (NetworkUtils2.isNetworkAvailable()) {
            localIpAddress = NetworkUtils2.getWifiIpAddress(context);
            LogUtils.warn("WXPayHelper", "------localIpAddress=" + localIpAddress);
            // The caller's map is changed in place and kept in mMap.
            mMap.put("spbillCreateIp", String.valueOf(localIpAddress));
            _waitDialog = DialogHelper.getWaitDialog(context, "去微信付款...");
            _waitDialog.show();
            RequestQueue queue = BaseApplication.getRequestQueue();
            GsonRequest<WxOrderBean> wxGsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    ApiUrls.baseUrl + url,
                    WxOrderBean.class,
                    mMap,
                    new Response.Listener<WxOrderBean>() {
                        @Override
                        public void onResponse(WxOrderBean wxOrderBean) {
                            hideWaitDialog();
                            if (wxOrderBean.getCode() == 1 && wxOrderBean.getResultMap() != null) {
                                LogUtils.info("WXPayHelper", "onResponse----OK");
                                setWxOrderBean(wxOrderBean);
                                doPayCall(wxOrderBean.getResultMap());
                            } else {
                                LogUtils.info("WXPayHelper", "onResponse----BAD");
                                // Prefers the server's message over the generic toast when one is
                                // present.
                                if (StringUtils.isEmpty(wxOrderBean.getMsg())) {
                                    AppToast.show(context, "网络连接失败，请重试!");
                                } else {
                                    AppToast.show(context, wxOrderBean.getMsg());
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            hideWaitDialog();
                            LogUtils.info("WXPayHelper", "onErrorResponse" + volleyError.toString());
                            AppToast.show(context, "获取信息失败,请检查网络!");
                        }
                    });

            wxGsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            queue.add(wxGsonRequest);
        } else {
            AppToast.show(context, "您还没有安装微信!");
        }
    }

    public WxOrderBean getWxOrderBean() {
        return wxOrderBean;
    }

    /**
     * Persists the order under the name pairs WXPayEntryActivity.getUserOrder reads; together with
     * isGroupBuy these decide whether a successful payment looks up the order.
     */
    public void setWxOrderBean(WxOrderBean wxOrderBean) {
        this.wxOrderBean = wxOrderBean;
        SpUtils.put(context, "isGroupBuy", "isGroupBuy", mIsGroupBuying);
        SpUtils.put(context, "order_id", "order_id", wxOrderBean.getOrderId());
        SpUtils.put(context, "order_id", "is_handouts", wxOrderBean.getIsHandouts());
        SpUtils.put(context, "group_name", "group_name", wxOrderBean.getGroupBuyingName());
    }

    /**
     * Same persistence but tolerates a null bean, then hands the handouts flag and order id to the
     * listener; a null bean stores and reports nothing.
     */
    public void setWxOrderBean(WxOrderBean wxOrderBean, WxPayHelperListener wxPayHelperListener) {
        this.wxOrderBean = wxOrderBean;
        if (wxOrderBean != null) {
            SpUtils.put(context, "isGroupBuy", "isGroupBuy", mIsGroupBuying);
            SpUtils.put(context, "order_id", "order_id", wxOrderBean.getOrderId());
            SpUtils.put(context, "order_id", "is_handouts", wxOrderBean.getIsHandouts());
            SpUtils.put(context, "group_name", "group_name", wxOrderBean.getGroupBuyingName());
            wxPayHelperListener.wxPayHelperDeliverTo(wxOrderBean.getIsHandouts(), wxOrderBean.getOrderId());
        }

    }

    public interface WxPayHelperListener {
        void wxPayHelperDeliverTo(int isHandouts, String mOrderId);
    }

    public void hideWaitDialog() {
        if (_waitDialog != null) {
            // Clears the field after dismissing so a second call does nothing; an exception from
            // dismiss is printed and the field keeps the dialog.
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微信是否被安装
     */
    public boolean isWXAppInstalled() {
        // Returns false when msgApi was never created by the Context constructor.
        if (msgApi != null) {
            return msgApi.isWXAppInstalled();
        } else {
            return false;
        }
    }

}
