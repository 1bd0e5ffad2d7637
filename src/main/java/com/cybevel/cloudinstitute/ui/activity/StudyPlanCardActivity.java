/*
 * Shows up to two study-plan cards from StudyPlanModel, silver at list index 0 and gold at index
 * 1, and lets the user view details or buy one. A buy button builds payment parameters from the
 * card at the same index, stores the values needed later and opens QuickPayDialog, whose choice
 * starts an Alipay or WeChat order. The activity is registered with EventBus from onCreate to
 * onDestroy. A PlancePaySuccessEvent shows a success dialog with the stored gold amount and
 * reloads the cards. cardList and the pay fields are the state shared between loading, buying and
 * the success event.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.StudyPlanCardBean;
import com.cybevel.cloudinstitute.databinding.ActivityStudyPlanBinding;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.model.StudyPlanModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.PlanceSuccesDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 学习计划卡界面
 */
public class StudyPlanCardActivity extends DataBindingBaseActivity<ActivityStudyPlanBinding> implements CommonWebViewAliPayModel.AliPayModelListener {
    private StudyPlanModel studyPlanModel;
    private List<StudyPlanCardBean.StudyPlanCard> cardList;
    /**
     * Loaded in bindPlanCards; normalTextColor is filled there but applied nowhere in the code
     * below, while buyTextColor is applied to a buy button when an order end time exists.
     */
    private ColorStateList normalTextColor;
    private ColorStateList buyTextColor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_study_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        initViews();
        loadStudyPlans();
    }

    /**
     * 注册接收EventBus消息
     */
    private void registerEventBus() {
        // Checked first because registering the same subscriber twice is rejected by EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * 解绑定EventBus事件
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化界面元素
     */
    private void initViews() {
        getTitleBar().setTitle("");
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        // Tapping the error view shows the loading state again and repeats the request, which is
        // the only retry path after a failure.
        binding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadStudyPlans();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Button positions match list indices: gold buys card 1 and silver buys card 0, while
            // the detail pages pass plan id 2 for gold and 1 for silver.
            case R.id.bt_gold_buy:
                showQuickPayDialog(1);
                break;
            case R.id.bt_silver_buy:
                showQuickPayDialog(0);
                break;
            case R.id.tv_gold_detail:
                openDetailWebPage(2);
                break;
            case R.id.tv_silver_detail:
                openDetailWebPage(1);
                break;
        }
    }

    /**
     * 打开卡片详情页面
     */
    private void openDetailWebPage(int id) {
        int userId = BaseApplication.getInstance().getUserId();
        // The user id and the plan id are appended after each other in the uid parameter.
        String webUrl = ApiUrls.studyPlanPageUrl + "?spitem_id=1&appKey=PSYC&uid=" + userId + "" + id;
        CommonWebViewActivity.start(activity, "", "", webUrl);
    }

    /**
     * 加载计划卡数据
     */
    private void loadStudyPlans() {
        studyPlanModel = new StudyPlanModel();
        studyPlanModel.getStudyPlanList(new HttpRequests.ResponseCallback<StudyPlanCardBean>() {
            @Override
            public void onResponse(StudyPlanCardBean data) {
                // Both outcomes go through bindPlanCards, and an error passes null so that it
                // shows the network-error state.
                bindPlanCards(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                bindPlanCards(null);
            }
        });
    }

    /**
     * 填充界面元素
     *
     * @param cards 数据
     */
    private void bindPlanCards(StudyPlanCardBean cards) {
        // Only response code 1 with a non-empty list counts as data; anything else shows the
        // network-error layout.
        if (cards != null && cards.getCode() == 1) {
            cardList = cards.getList();
            normalTextColor = ResourceUtil.getColorStateList(R.color.selector_text_orange_white);
            buyTextColor = ResourceUtil.getColorStateList(R.color.selector_text_orange_white_buy);
            if (cardList != null && cardList.size() > 0) {
                for (int i = 0; i < cardList.size(); i++) {
                    StudyPlanCardBean.StudyPlanCard card = cardList.get(i);
                    // Each panel is shown only when its index holds the expected plan id, index 1
                    // with id 2 for gold and index 0 with id 1 for silver; otherwise it is hidden.
                    if (i == 1) {
                        if (card != null && card.getId() == 2) {
                            String orderTime = card.getOrder_end_time();
                            if (orderTime == null || StringUtils.isEmpty(orderTime)) {
                                binding.btnGoldBuy.setText("");
                                binding.tvGoldFavorable.setVisibility(View.INVISIBLE);
                            } else {
                                // Only the text before the first space of the end time is shown.
                                String[] arrorderTime = orderTime.split(" ");
                                binding.tvGoldFavorable.setText("" + arrorderTime[0]);
                                binding.tvGoldFavorable.setVisibility(View.VISIBLE);
                                binding.btnGoldBuy.setText("");
                                binding.btnGoldBuy.setTextColor(buyTextColor);
                            }
                            binding.btnGoldBuy.setOnClickListener(this);
                            binding.tvGoldDetail.setOnClickListener(this);
                            binding.tvGoldDesc.setText("");
                            binding.tvGoldDetail.setText("" + card.getPlan_price() + "" + card.getTotal_gold() + "");
                            binding.rlGold.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlGold.setVisibility(View.GONE);
                        }
                    }
                    if (i == 0) {
                        if (card != null && card.getId() == 1) {
                            String orderTime = card.getOrder_end_time();
                            if (orderTime == null || StringUtils.isEmpty(orderTime)) {
                                binding.btnSilverBuy.setText("");
                                binding.tvSilverTime.setVisibility(View.INVISIBLE);
                            } else {
                                String[] arrorderTime = orderTime.split(" ");
                                binding.tvSilverTime.setText("" + arrorderTime[0]);
                                binding.tvSilverTime.setVisibility(View.VISIBLE);
                                binding.btnSilverBuy.setText("");
                                binding.btnSilverBuy.setTextColor(buyTextColor);
                            }
                            binding.tvSilverDesc.setText("");
                            binding.tvSilverFavorable.setText(
                                    "" + card.getPlan_price() +
                                            "" + card.getTotal_gold() + "");
                            binding.btnSilverBuy.setOnClickListener(this);
                            binding.tvSilverDetail.setOnClickListener(this);
                            binding.rlSilver.setVisibility(View.VISIBLE);

                        } else {
                            binding.rlSilver.setVisibility(View.GONE);
                        }

                    }

                }
                //数据列表正常
                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            } else {
                //数据列表异常
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        } else {
            //数据网络异常
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * 显示快速选择框
     */
    private void showQuickPayDialog(int position) {
        // Returns without a dialog when there are no cards, as buildPayParams then returns null.
        final HashMap<String, String> params = buildPayParams(position);
        if (params == null || params.size() <= 0) {
            return;
        }
        // Stored before the dialog opens, because the success event later arrives with no
        // parameters of its own.
        storePayParams(params);
        final QuickPayDialog dialog = new QuickPayDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnQuickOptionformClickListener(
                new QuickPayDialog.OnQuickOptionFormClick() {
                    @Override
                    public void onQuickOptionClick(View view) {
                        handlePayClick(view, null, params);
                    }
                });
        dialog.show();
    }


    /**
     * Written by storePayParams and read in onEventMainThread to decide whether a success dialog
     * appears and which gold amount it shows.
     */
    String payType = "";
    String gMoney = "";
    boolean isPlancePay = false;

    /**
     * 存储支付参数
     *
     * @param params 支付参数
     */
    private void storePayParams(HashMap<String, String> params) {
        if (params.containsKey("payType")) {
            payType = params.get("payType").toString();
        }
        if (params.containsKey("gmoney")) {
            gMoney = params.get("gmoney").toString();
        }
        // Marks a study-plan payment when the type is "5" and a gold amount is present; this
        // method only ever sets the flag to true.
        if (!StringUtils.isEmpty(payType) && "5".equals(payType) && (!StringUtils.isEmpty(gMoney))) {
            isPlancePay = true;
        }
    }

    /**
     * 构建支付参数
     */
    private HashMap<String, String> buildPayParams(int position) {
        HashMap<String, String> params = new HashMap<>();
        if (cardList != null && cardList.size() > 0) {
            // The position must be a valid index into cardList, so the gold button needs at least
            // two cards.
            StudyPlanCardBean.StudyPlanCard card = cardList.get(position);
            params.put("baseOrderId", String.valueOf(card.getOrder_id()));
            params.put("studyPlanId", String.valueOf(card.getId()));
            params.put("gmoney", String.valueOf(card.getGive_gold()));
            params.put("unitType", String.valueOf(1));
            // Pay type 5 here is the value that storePayParams checks to mark a study-plan
            // payment.
            params.put("payType", String.valueOf(5));
            params.put("isTest", String.valueOf(1));
            //用户ID
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            //微信、支付宝回调地址
            params.put("wecharCallback", "/api/wxpay/pay_study_plan");
            params.put("aliCallback", "/api/payment/alipay/pay");
        } else {
            return null;
        }
        return params;
    }

    protected void handlePayClick(View view, PayInfo payInfo, HashMap<String, String> params) {
        // The clicked view's id picks the provider: rl_payment_z creates an Alipay order with this
        // activity as listener, and rl_payment_w requests a WeChat order.
        switch (view.getId()) {
            case R.id.rl_payment_z:
                //支付宝支付
                if (params != null) {
                    CommonWebViewAliPayModel aliPayModel = new CommonWebViewAliPayModel(this, params, this);
                    aliPayModel.getCreatePayOrder(params);
                } else {
                    AppToast.showBlueToast("");
                }
                break;
            case R.id.rl_payment_w:
                //微信
                if (params != null) {
                    WXPayHelper wxPayHelper = WXPayHelper.getInstance(this);
                    wxPayHelper.getWxOrederToPay(params);
                }
                break;
        }
    }

    @Override
    public void aliPayDeliverTo(int payType, String appScheme) {

    }

    /**
     * EventBus delivers to methods with this name on the main thread, so the dialog can be built
     * here directly; it only shows when the last stored parameters mark a study-plan payment.
     */
    public void onEventMainThread(PlancePaySuccessEvent planceEvent) {
        if (null != planceEvent && isPlancePay) {
            PlanceSuccesDialog dialog = new PlanceSuccesDialog(activity, gMoney, new PlanceSuccesDialog.PlanceSucessListener() {
                @Override
                public void onPlanceSucessListener() {
                    // Closing the success dialog reloads the cards so the list reflects the
                    // completed purchase.
                    loadStudyPlans();
                }
            });
            if (dialog != null && !dialog.isShowing())
                dialog.show();
            else
                dialog.dismiss();
        }
    }
}
