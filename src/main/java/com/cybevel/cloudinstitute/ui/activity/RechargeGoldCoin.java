/*
 * Lets the user buy gold coins. onCreate registers a broadcast receiver and an EventBus
 * subscriber, then loadBalance posts to the gold-activity endpoint, and applyBalance fills the
 * balance text, an optional study-plan banner and a grid of coin packages. Tapping a package
 * copies its fee, name, bonus and id into fields and opens a payment dialog. The channel chosen
 * there, Alipay or WeChat, builds an order from goodsId. The goodsSelected flag gates payment and
 * is cleared in onPause, so after any pause a package must be tapped again. A successful Alipay
 * payment sends gold-change broadcasts, logs an analytics event and closes the page, and an
 * UpdateRechargeEvent reloads the balance.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoldGoodsAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.BalanceGlod;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.event.UpdateRechargeEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.AlipayEnableChecker;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class RechargeGoldCoin extends BaseActivity {

    /**
     * Set on each package tap and reused as optional analytics parameters by the channel-choice
     * and recharge-success events.
     */
    String categoryName;
    String entrance;
    @Override
    public void onPause() {
        super.onPause();
        // Umeng page and session tracking, paired with the same calls in onResume.
        MobclickAgent.onPageEnd("充值页面");
        MobclickAgent.onPause(mContext);
        // After any pause, such as leaving for a payment app, onPaymentClick refuses to start an
        // order until a package is tapped again.
        goodsSelected = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值页面");
        MobclickAgent.onResume(mContext);
    }

    protected void sendChangeGoldBroadcast() {
        // Sent only from recordRechargeSuccess, together with the UPDATA_GOLD broadcast.
        final Intent intent = new Intent("CHANGE_GOLD");
        sendBroadcast(intent);
    }

    private KJScrollView scrollView;
    private MyGridView goodsGridView;
    private TextView goldTextView;
    private JeaEmptyLayout errorLayout;
    private String logTag = "RechargeGoldCoin";
    /**
     * Packages from the latest balance response. Indices match grid positions, and selectGoods
     * reads them by the tapped position.
     */
    private List<PageGold> goldGoodsList;
    private GoldGoodsAdapter goodsAdapter;
    private String feeText;
    private String goodsName;
    private String giveGoldText;
    private String goodsId;
    private String userToken;
    private String orderId;
    private boolean goodsSelected;
    /**
     * Alipay status from the server, given to AlipayEnableChecker when Alipay is chosen.
     */
    private int aliStatus;
    private ImageView planImageView;
    private String planPicUrl;
    private ImageView closeButton;
    private ImageView backButton;
    private QuickPayDialog quickPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for two actions here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("RECHARGEGOLD_COLSE");
        filter.addAction(" RECHARGE_FAILURE");
        registerReceiver(rechargeReceiver, filter);
        // Subscribes onEventMainThread(UpdateRechargeEvent) and is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_comm_order);
        // finish() only schedules the close, so when there is no network the rest of onCreate
        // still runs: views are bound and a balance request is still queued.
        if (NetworkUtils2.isNetworkAvailable()) {
            userToken = NetworkUtils2.getWifiIpAddress(mContext);
        } else {
            finish();
        }
        initViews();
        loadBalance();
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, the activity leaves EventBus before posting WebViewRefreshEvent
        // to the remaining subscribers.
        hideWaitDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new WebViewRefreshEvent());
        unregisterReceiver(rechargeReceiver);
    }

    private final BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is always one of the two in the filter, so it is not null here.
            if (action.equals("RECHARGEGOLD_COLSE")) {
                finish();
            } else if (action.equals(" RECHARGE_FAILURE")) {
                errorLayout.setErrorType(JeaEmptyLayout.RECHARGE_FAILURE);
            }
        }
    };

    /**
     * Views that call setOnClickListener(this) are handled in onClick. The error layout starts in
     * the loading state and stays there until a response changes it.
     */
    private void initViews() {
        scrollView = (KJScrollView) findViewById(R.id.kj_scoll);
        goodsGridView = (MyGridView) findViewById(R.id.tab_gv);
        goodsGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        goldTextView = (TextView) findViewById(R.id.tv_menu2);
        errorLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        errorLayout.setOnClickListener(this);
        planImageView = (ImageView) findViewById(R.id.iv_plance);
        planImageView.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_closed);
        closeButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);

        // Both branches show the loading state and call loadBalance again, so a reset always
        // retries.
        errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                if (errorLayout.isIs_Filuer()) {
                    errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                    loadBalance();
                } else {
                    errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                    loadBalance();
                }
            }
        });
    }

    private void loadBalance() {
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        // The request is sent with type 0 and the current user's uid.
        params.put("type", String.valueOf(0));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
        GsonRequest<BalanceGlod> request = new GsonRequest<BalanceGlod>(
                Request.Method.POST, ApiUrls.baseUrl + ApiUrls.goldActivityUrl,
                BalanceGlod.class, params,
                new Response.Listener<BalanceGlod>() {

                    @Override
                    public void onResponse(BalanceGlod response) {
                        hideWaitDialog();
                        // A code of 1 means success: the page is filled and the overlay hidden.
                        // Any other code shows the network-error layout, whose reset listener
                        // retries.
                        if (response.getCode() == 1) {
                            applyBalance(response);
                            errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        } else {
                            errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a transport error only a toast is shown, so the error layout keeps whatever
                // state it had, such as loading.
                hideWaitDialog();
                LogUtils.logError(logTag, "onErrorResponse" + error.toString());
                AppToast.showMessage(mContext, "获取信息失败,请检查网络!");
            }
        });

        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(request);
    }

    protected void applyBalance(BalanceGlod balance) {
        // A response with no page-gold-activity changes none of these fields or views, yet the
        // caller still hides the overlay.
        if (balance.getPageGoldActivity() != null) {
            orderId = String.valueOf(balance.getOrderId());
            aliStatus = balance.getAliStatus();
            goldTextView.setText(String.valueOf(balance.getUserGold()));
            int isBuyStudyPlan = balance.getIsBuyStudyPlan();
            planPicUrl = balance.getPlan_pic();
            // The banner is hidden when android_show is 0 or the plan is already bought. For
            // example, android_show 1 with isBuyStudyPlan 0 shows it and loads planPicUrl.
            if (balance.getAndroid_show() == 0 || isBuyStudyPlan == 1) {
                planImageView.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            } else {
                planImageView.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                GlideImageLoader.load(mContext, planPicUrl, planImageView, R.drawable.topic_detail_background);
            }
            goldGoodsList = balance.getPageGoldActivity().getList();
            // With a null or empty list no adapter or click listener is set, so no package can be
            // selected and payment stays blocked.
            if (goldGoodsList != null && goldGoodsList.size() > 0) {
                // A new adapter is built on each successful load, replacing any earlier selection
                // highlight.
                goodsAdapter = new GoldGoodsAdapter(mContext, goldGoodsList,
                        R.layout.item_gv_gold1);
                goodsGridView.setAdapter(goodsAdapter);
                goodsGridView
                        .setOnItemClickListener(new GoodsItemClickListener());
            }
        }
    }

    public class GoodsItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            goodsSelected = true;
            HashMap<String, String> _params = new HashMap<>();
            // The two category names are joined with "、" for the analytics parameters.
            categoryName = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
            // Entry-point label read through SpUtils, with an empty string when nothing is stored.
            entrance = SpUtils.getString(RechargeGoldCoin.this, "recharge_amount", "recharge_amount", "");
            if (!StringUtils.isEmpty(categoryName)) {
                _params.put("类目名称", categoryName);
            }
            if (!StringUtils.isEmpty(entrance)) {
                _params.put("入口", entrance);
            }
            _params.put("充值金额", String.valueOf(goldGoodsList.get(position).getFee()));
            String rechargeAmount = String.valueOf(goldGoodsList.get(position).getFee());
            MobclickAgent.onEvent(RechargeGoldCoin.this, "action_switch_recharge_amount", _params);
            // The selection fields are filled before the dialog opens, because the payment
            // handlers read feeText and goodsId.
            selectGoods(position);
            goodsAdapter.setSelected(position);
            goodsAdapter.notifyDataSetChanged();
            showQuickPayDialog();
        }
    }

    public void selectGoods(int position) {
        // Position must be a valid index into goldGoodsList. The fee and bonus are kept as strings
        // for analytics, and the id for the order.
        feeText = String.valueOf(goldGoodsList.get(position).getFee());
        goodsName = goldGoodsList.get(position).getName();
        int goldCount = goldGoodsList.get(position).getGive_gold();
        giveGoldText = String.valueOf(goldCount);
        goodsId = String.valueOf(goldGoodsList.get(position).getId());
    }

    private void openHelpPage() {
        int uid = BaseApplication.getInstance().getUid();
        // Study-plan page URL with a fixed spitem_id and appKey, plus the current uid.
        String url = ApiUrls.studyPlanPageUrl + "?spitem_id=1&appKey=PSYC" + "&uid=" + uid;
        CommonWebViewActivity.start(mContext, "", "", url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;

            case R.id.iv_plance:
                openHelpPage();
                break;

            case R.id.iv_closed:
                // Hides the banner only until applyBalance runs again, which can show it again.
                planImageView.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Receives the Alipay result from AliPayUtils. Only success closes the page. Failure switches
     * the layout to the recharge-failure state, and checking only shows a toast.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {

        @Override
        protected void onSuccess(String result) {
            AppToast.showSuccess(mContext, "支付成功");
            recordRechargeSuccess(result);
            finish();
        }

        @Override
        protected void onFail(String fail) {
            errorLayout.setErrorType(JeaEmptyLayout.RECHARGE_FAILURE);
            AppToast.showFailure(mContext, "支付失败");
        }

        @Override
        protected void onChecking(String checkInfo) {
            AppToast.show("支付确认中");
        }
    };

    private void recordRechargeSuccess(String result) {
        // Success sends both gold broadcasts before logging the recharge event.
        sendChangeGoldBroadcast();
        sendUpdateGoldBroadcast();
        HashMap<String, String> _params = new HashMap<>();

        if (!StringUtils.isEmpty(categoryName)) {
            _params.put("类目名称", categoryName);
        }
        if (!StringUtils.isEmpty(entrance)) {
            _params.put("入口", entrance);
        }

        // The platform is always Alipay because only aliPayHandler.onSuccess calls this method.
        // The fee is the one copied by the last selectGoods.
        _params.put("平台类型", String.valueOf("支付宝"));
        _params.put("充值金额", feeText);

        MobclickAgent.onEvent(RechargeGoldCoin.this, "action_recharge_successfully", _params);
    }

    protected void sendUpdateGoldBroadcast() {
        final Intent intent = new Intent("UPDATA_GOLD");
        sendBroadcast(intent);
    }

    private void showQuickPayDialog() {
        quickPayDialog = new QuickPayDialog(this);
        quickPayDialog.setCancelable(true);
        quickPayDialog.setCanceledOnTouchOutside(true);
        quickPayDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                onPaymentClick(v);
            }
        });
        quickPayDialog.show();
    }

    protected void onPaymentClick(View v) {
        switch (v.getId()) {
            case R.id.rl_payment_z:
                if (goodsSelected) {
                    // The override logs the channel choice and starts Alipay. It runs only when
                    // AlipayEnableChecker, given aliStatus, invokes checkAlipayEnable.
                    new AlipayEnableChecker(mContext, aliStatus) {

                        @Override
                        public void checkAlipayEnable() {
                            HashMap<String, String> _params = new HashMap<>();
                            if (!StringUtils.isEmpty(categoryName)) {
                                _params.put("类目名称", categoryName);
                            }
                            if (!StringUtils.isEmpty(entrance)) {
                                _params.put("入口", entrance);
                            }
                            _params.put("平台类型", String.valueOf("支付宝"));
                            _params.put("充值金额", feeText);
                            MobclickAgent.onEvent(RechargeGoldCoin.this, "action_switch_recharge_channel", _params);
                            startAliPay();
                        }
                    };
                } else {
                    // Shown when no package has been tapped since the last pause.
                    AppToast.show("获取订单失败!");
                }
                break;

            case R.id.rl_payment_w:
                if (goodsSelected) {
                    HashMap<String, String> _params = new HashMap<>();
                    if (!StringUtils.isEmpty(categoryName)) {
                        _params.put("类目名称", categoryName);
                    }
                    if (!StringUtils.isEmpty(entrance)) {
                        _params.put("入口", entrance);
                    }
                    _params.put("平台类型", String.valueOf("微信"));
                    _params.put("充值金额", feeText);
                    MobclickAgent.onEvent(RechargeGoldCoin.this, "action_switch_recharge_channel", _params);
                    SpUtils.putBoolean(RechargeGoldCoin.this, "is_recharge", "is_recharge", false);
                    // The WeChat order is built from the selected goodsId. Its result does not go
                    // through aliPayHandler, so none of this activity's success handling runs for
                    // it.
                    WXPayHelper.getInstance(RechargeGoldCoin.this).getWxOrederToPay(new PayInfo(goodsId, 2, null, null));
                } else {
                    AppToast.show("获取订单失败!");
                }
                break;
        }
    }

    private void startAliPay() {
        // AliPayUtils reports the payment outcome through aliPayHandler.
        AliPayUtils aliPayUtils = new AliPayUtils(this, aliPayHandler);
        aliPayUtils.getCreatePayOrder(new PayInfo(String.valueOf(goodsId), 2, null, null));
    }


    /**
     * Runs on the main thread through EventBus. It shows the loading state and fetches the balance
     * and package list again.
     */
    public void onEventMainThread(UpdateRechargeEvent event) {
        if (event != null) {
            errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
            loadBalance();
        }
    }

}
