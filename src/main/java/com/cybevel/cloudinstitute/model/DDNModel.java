/*
 * Drives a traffic-proxy SDK from the app server's traffic data. requestQueryFollow reads the
 * user's balance. requestOrderFollow posts an order request and returns a phone number.
 * initDDNUserPhoneNumber starts the proxy with the official settings. The class is its own
 * listener, so results loop back: a positive balance both orders and initialises. A zero balance
 * or a query failure orders. A successful order re-queries after one second and initialises when
 * the balance is positive. SDK balance reports at or below the threshold start another order.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.OrderFollowListener;
import com.cybevel.cloudinstitute.listener.OrderFollowListener2;
import com.cybevel.cloudinstitute.data.DDNUserData;
import com.cybevel.cloudinstitute.data.OrderFollowBean;
import com.cybevel.cloudinstitute.service.LoopDDNService;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.fenvario.icg.sdk.AgentListener;
import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.ICGProxyType;
import com.fenvario.icg.sdk.common.WorkMode;

public class DDNModel implements OrderFollowListener, OrderFollowListener2, AgentListener {

    private Context mContext;
    //DDN 流量开关 申请参数
    private static final int BALANCE_REQUEST_STANDARD = 20 * 1024;//流量阈值
    private String partySecret = "YOUR_TEST_PARTY_SECRET";//测试
    private String partyId = "YOUR_TEST_PARTY_ID";//测试
    private String appId = "YOUR_TEST_APP_ID";
    private String appSign = "YOUR_APP_SIGN";
    private String igsServer = "http://sandbox-openapi.llduo.cn:8001";
    private String mobile = "";//手机
    private String areacode = "";//地区编号
    private WorkMode mode = WorkMode.WIFI;
    private boolean isShow = false;
    private boolean isSwitch = true;
    private boolean isManual = false;

    //正是数据
    private String officialPartySecret = "YOUR_PARTY_SECRET";//正式
    private String officialPartyId = "YOUR_PARTY_ID";//正式
    private String officialAppId = "YOUR_APP_ID";
    private String officialAppSign = "YOUR_APP_SIGN";
    private String officialIgsServer = "http://openapi.llduo.cn:8008";
    private String officialMobile = "";//手机
    private String officialAreaCode = "";//地区编号
    /**
     * These official values are the ones passed to the SDK's init, in the order init expects them.
     */
    private WorkMode officialMode = WorkMode.NORMAL;
    private boolean officialIsShow = false;
    private boolean officialIsSwitch = true;
    private boolean officialIsManual = false;

    public DDNModel(Context context) {
        mContext = context;
        // The controller address can be overridden like the app's domain (stored setting "ddn_domain").
        officialIgsServer = SharedPrefsUtil.getString2(context, "ddn_domain", officialIgsServer);
    }

    /**
     * Static, because it acts on the SDK singleton whichever instance calls it.
     */
    public static void closeDDNModelProxy() {
        ICGProxyManager.getInstance().close();
    }

    /**
     * Does something only for a signed-in user whose proxy is not already monitoring.
     */
    public void initDDNModelProxy() {

        int userId = BaseApplication.getInstance().getUserId();

        if (userId > 0) {
            ICGProxyManager instance = ICGProxyManager.getInstance();
            if (!instance.isMonitoring()) {
                if ("PSYC".equals("ALL")) {
                    requestQueryFollow(this);
                }
            }
        }
    }

    /**
     * 初始化流量查询模块
     */
    public void initDDNUserPhoneNumber(String phoneNumber) {
        // The loop service is stopped on every call, even when the number turns out to be empty.
        stopDDNService();
        officialMobile = phoneNumber;

        if (!StringUtils.isEmpty(officialMobile)) {

            ICGProxyManager instance = ICGProxyManager.getInstance();

            if (!instance.isMonitoring() && instance != null) {

                // This object is passed as the SDK's listener, so the SDK's callbacks land in the
                // overrides below.
                instance.init(mContext, officialPartyId, officialPartySecret, officialAppId,
                        officialAppSign, ICGProxyType.HTTP, officialIgsServer, officialMobile,
                        officialAreaCode, officialMode, officialIsShow, officialIsSwitch,
                        officialIsManual, this);

            }
        }
    }

    private void stopDDNService() {
        Intent intent = new Intent(mContext, LoopDDNService.class);
        mContext.stopService(intent);
    }

    @Override
    public void onAgentStateChanged(boolean b, int i, String s) {

    }

    /**
     * The third argument is the value compared with BALANCE_REQUEST_STANDARD. For example, 1024
     * triggers an order request, while 30000 or -1 do not.
     */
    @Override
    public void onAppUserInfoReceive(int i, String s, long l, long l1) {

        //余额不足
        if (l <= BALANCE_REQUEST_STANDARD && l >= 0) {
            requestOrderFollow(this);
        }
    }

    @Override
    public void onAppUserInfoReceiveForManual(int i, String s, long l, long l2) {

    }

    @Override
    public void onExceptionResult(int i, String s) {

    }

    /**
     * Posts uid and type 2. Code 1 with a phone number reports success. Code 1 without one makes
     * no callback. Any other code or a null reply reports failure, and a network error reports the
     * net error.
     */
    public void requestOrderFollow(OrderFollowListener listener) {

        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        map.put("type", String.valueOf(2));

        HttpRequests.requestPost(ApiUrls.flowOrderUrl, map,
                new HttpRequests.ResponseCallback<OrderFollowBean>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.requestOrderFollowNetError();
                    }

                    @Override
                    public void onResponse(OrderFollowBean orderFollowBean) {
                        if (orderFollowBean != null) {
                            int code = orderFollowBean.getCode();
                            if (1 == code) {
                                String phoneNumber = orderFollowBean.getPhoneNumber();
                                if (!StringUtils.isEmpty(phoneNumber)) {
                                    listener.requestOrderFollowSuccess(phoneNumber);
                                }
                            } else if (code == 0) {
                                listener.requestOrderFollowFailure();
                            } else {
                                listener.requestOrderFollowFailure();

                            }
                        } else {
                            listener.requestOrderFollowFailure();
                        }
                    }
                });
    }

    @Override
    public void requestOrderFollowFailure() {

    }

    @Override
    public void requestOrderFollowNetError() {

    }

    /**
     * The phone number argument is not used. After a one-second delay the balance is queried
     * again, and the number from that reply is used. new Handler() binds to the calling thread's
     * Looper.
     */
    @Override
    public void requestOrderFollowSuccess(String phoneNumber) {
        //开通流量包 成功
        new Handler().postDelayed(new Runnable() {
            public void run() {
                HttpParamsMap map = new HttpParamsMap();
                map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));

                HttpRequests.requestPost(ApiUrls.flowQueryUrl, map,
                        new HttpRequests.ResponseCallback<DDNUserData>() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }

                            @Override
                            public void onResponse(DDNUserData ddnUserData) {
                                // Errors, a null reply and codes other than 1 are ignored here;
                                // initialisation needs a data block with a balance above 0.
                                if (ddnUserData != null) {
                                    int code = ddnUserData.getCode();
                                    if (1 == code) {
                                        String phoneNumber = ddnUserData.getPhoneNumber();
                                        DDNUserData.DataBean dataBean = ddnUserData.getData();

                                        if (dataBean != null) {
                                            int currTrafficBalance = dataBean.getCurrTrafficBalance();
                                            if (currTrafficBalance > 0) {
                                                initDDNUserPhoneNumber(phoneNumber);
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }
        }, 1000);
    }

    /**
     * 查询用户流量
     */
    public void requestQueryFollow(OrderFollowListener2 listener) {

        // Code 1 with data calls success for a balance above 0 and ordering for exactly 0. A
        // negative balance and a null reply make no callback. A missing data block or other codes
        // report failure.
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));

        HttpRequests.requestPost(ApiUrls.flowQueryUrl, map,
                new HttpRequests.ResponseCallback<DDNUserData>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        listener.queryFollowNetError();
                    }

                    @Override
                    public void onResponse(DDNUserData ddnUserData) {
                        if (ddnUserData != null) {
                            int code = ddnUserData.getCode();
                            if (1 == code) {
                                String phoneNumber = ddnUserData.getPhoneNumber();
                                DDNUserData.DataBean dataBean = ddnUserData.getData();
                                if (dataBean != null) {
                                    int currTrafficBalance = dataBean.getCurrTrafficBalance();
                                    if (currTrafficBalance > 0) {
                                        listener.queryFollowSuccess(phoneNumber);
                                    } else if (currTrafficBalance == 0) {
                                        listener.queryFollowToOrderFollow();
                                    }
                                } else {
                                    listener.queryFollowFailure();
                                }

                            } else {
                                listener.queryFollowFailure();
                            }
                        }
                    }
                });
    }

    /**
     * Orders and initialises at once. A later successful order may try to initialise again, but
     * init is skipped while the proxy is monitoring.
     */
    @Override
    public void queryFollowSuccess(String phoneNumber) {
        requestOrderFollow(this);
        initDDNUserPhoneNumber(phoneNumber);
    }

    @Override
    public void queryFollowNetError() {

    }

    @Override
    public void queryFollowFailure() {
        requestOrderFollow(this);
    }

    /**
     * 0 流量 去办理 流量包
     */
    @Override
    public void queryFollowToOrderFollow() {
        // A balance of exactly 0 leads to an order request, the same as a query failure.
        requestOrderFollow(this);
    }
}
