/*
 * Runs a checkout page for a package of exam points. It posts the item id to a confirm-order
 * endpoint and fills in the title, rating, discount text and discounted price, then compares the
 * user's gold with that price to choose between unlocking with gold and opening the top-up page.
 * Separately, BalanceExModel loads a group-buying offer whose end time drives a countdown: a
 * worker thread posts one message per second to countdownHandler, which steps the clock in
 * tickCountdown and redraws it. A gold purchase goes through a confirm dialog, a wait dialog and a
 * submit request; on success it posts an ExamPointEven, sends update broadcasts and opens the
 * payment result page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.QuintessenceExampointBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceQuintessenceExActivity extends DataBindingBaseActivity<QuintessenceExampointBinding> implements CompoundButton.OnCheckedChangeListener, UserInfoModel.GetUserInfoListener {
    /**
     * Sent as the "type" parameter of the confirm-order request.
     */
    private int orderType = 5;//点库
    /**
     * Read from the "testitems_id" extra and 0 when it is absent; it must be set before
     * requestCheckOrder builds its parameters.
     */
    private int testitemsId;
    Resources resources;
    String orderApiPath;
    /**
     * The last confirm-order reply with code 1; requestOrder takes the package id from it and
     * falls back to 0 while it is null.
     */
    private CheckOrderBean checkOrder;
    List<CheckOrderBean.BaseBean> baseBeans = new ArrayList<>();
    public UserData userData;
    /**
     * Starts as the balance from the confirm-order reply; refreshBuyButton replaces it with
     * userData's gold once user info has arrived.
     */
    private int userGold;
    /**
     * Filled by the RequstBargain callback; when it is non-null, bt_buy opens the group-buy page
     * through the bargain variant.
     */
    private BargainBean bargainBean = null;
    /**
     * Set only when the group-buy reply has code 1 and a group; bt_buy does nothing while it is
     * null, and aliPayHandler reads the group name from it.
     */
    private BulkPurchasing bulkPurchasing;
    /**
     * Bounds are set to each drawable's minimum size in initImageOptions.
     */
    Drawable highlightDrawable;
    Drawable normalDrawable;
    /**
     * Copied from the group-buy offer; groupBuyingId becomes the query parameter of the group-buy
     * detail URL.
     */
    private int groupBuyingId, isHandouts;
    /**
     * 用户参与拼团的信息*
     */
    private BalanceExModel balanceModel;

    /**
     * Built in initImageOptions, which onCreate runs before loadGroupPurchase so the cover image
     * has options when the offer is shown.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Remaining time of the group-buy offer, split by calculateCountdown and stepped down by
     * tickCountdown inside handleMessage.
     */
    private long days = 0;
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    /**
     * Volatile because the worker loop in startCountdown reads it, while tickCountdown and
     * onDestroy write it on the main thread.
     */
    private volatile boolean isCounting = true;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity; the
     * worker thread only sends messages and never touches the views.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each message steps one second, then redraws, so the first value shown is already
                // one second below the computed time.
                tickCountdown();
                binding.layoutCardOrderSecondNew.tvDay.setText(days + "天");
                binding.layoutCardOrderSecondNew.tvHour.setText(hours + ":");
                binding.layoutCardOrderSecondNew.tvMinute.setText(minutes + ":");
                binding.layoutCardOrderSecondNew.tvSecond.setText(seconds + "");
                // When all four reach zero the row is hidden. The next tick wraps to -1 day
                // 23:59:59 and clears isCounting, which ends the worker loop.
                if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
                    if (binding.layoutCardOrderSecondNew.llCountdown != null) {
                        // 倒计时结束,隐藏显示
                        binding.layoutCardOrderSecondNew.llCountdown.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * 优惠的数值
     */
    private String discount;
    /**
     * 折扣的名称
     */
    private String levelsName;
    /**
     * 用户的会员等级
     */
    private String userLevels;
    /**
     * 请求支付接口获取的orderId
     */
    private String orderId;
    /**
     * discountIntegral is the price after the discount and is the value compared with userGold;
     * integral is the package's original price.
     */
    private int discountIntegral;
    private int integral;
    /**
     * 会员等级是否为0(不打折)
     */
    boolean isFreeLevel;
    /**
     * 是否是十折(无优惠)
     */
    private boolean isTenDiscount;
    /**
     * 点库或者知识包的名称
     */
    private String packageTitle;
    /**
     * Created in initUserInfoModel, which must run before requestUserInfo uses it.
     */
    private UserInfoModel userInfoModel;
    /**
     * Group name from the offer, passed to the result page after an Alipay payment.
     */
    private String groupName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quintessence_exampoint;
    }

    /**
     * 获取传递过来的点库对应的ID
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            testitemsId = intent.getIntExtra("testitems_id", 0);
        }
    }

    public void setBargainBean(BargainBean bargainBean) {
        this.bargainBean = bargainBean;
    }

    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    /**
     * A null order only shows a failure toast. Otherwise it notifies listeners through EventBus
     * and broadcasts, logs an analytics event and moves to the result page.
     */
    protected void handleOrderSuccess(OrderBean base) {
        if (base != null) {
            ExamPointEven even = new ExamPointEven();
            even.setRefresh(true);
            EventBus.getDefault().post(even);
            sendUpdateBroadcasts();
            Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("base", base);
            String seletecd_category = SharedPrefsUtil.getStringOrNull(activity, "seletecd_category");
            Map<String, String> countMap = new HashMap<String, String>();
            // String.valueOf on a missing preference yields the text "null", so the category key
            // is always present.
            countMap.put("category", String.valueOf(seletecd_category));
            if (!StringUtils.isEmpty(packageTitle)) {
                countMap.put("package_title", packageTitle);
            }
            MobclickAgent.onEvent(activity, "event_exame_isbuy_success", countMap);
            // The same OrderBean goes into the bundle under both "base" and "OrderBean".
            bundle.putSerializable("OrderBean", base);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing keeps the back button from returning to a checkout that has already been
            // paid.
            finish();
        } else {
            AppToast.show(activity, "支付失败，请重新支付!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new IntentFilter("CHANGE_GOLD").addAction(" UPDATA_BLANCE");
        getTitleBar().setTitle("结算");
        // The retry button reloads the order only for a logged-in user; otherwise it sends the
        // user to the login page.
        binding.errorLayout.setOnResetListener((com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout.OnResetListener) () -> {
            // 请求数据,重置页面
            if (BaseApplication.getInstance().isLogin()) {
                requestCheckOrder();
            } else {
                AppToast.show(BaseApplication.getAppContext(), "未登录，请重新登录");
                ActivityJumpUtil.toLogin(BaseApplication.getAppContext());
            }
        });
        // Order matters here: the model and intent extras must exist before the two requests
        // below, and bindListeners puts the page into its loading state first.
        initUserInfoModel();
        readIntentExtras();
        initImageOptions();
        loadGroupPurchase();
        bindListeners();

        requestCheckOrder();
        requestUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets the worker thread exit after its current sleep, so at most one
        // more message reaches the handler.
        hideWaitDialog();
        isCounting = false;
    }

    public void bindListeners() {
        // 请求数据时，默认显示正在加载
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        // errorLayout and rlLearning clicks reach onClick but fall into its default branch.
        binding.errorLayout.setOnClickListener(this);
        binding.chBalance.setOnCheckedChangeListener(this);
        binding.rlLearning.setOnClickListener(this);
        binding.blanceBottom2.rlAnswer.setOnClickListener(this);
        binding.layoutCardOrderSecondNew.btBuy.setOnClickListener(this);

        //在数据获取前，显示加载布局
        setAddLayoutVisible(false);
    }

    /**
     * Counts down one second and borrows like a clock. For example, 1 day 0:00:00 becomes 0 days
     * 23:59:59. Clearing isCounting when days drops below zero, or at onDestroy, ends the loop in
     * startCountdown.
     */
    protected void tickCountdown() {
        seconds--;

        if (seconds < 0) {
            minutes--;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                hours--;
                if (hours < 0) {
                    hours = 23;
                    days--;
                    if (days < 0) {
                        isCounting = false;
                    }
                }
            }
        }
    }

    /**
     * The order content (llCenterAdd) and the status layout (errorLayout) are always shown one at
     * a time: true shows the content and false shows the status layout.
     */
    private void setAddLayoutVisible(boolean visible) {
        if (visible) {
            binding.llCenterAdd.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.GONE);
        } else {
            binding.llCenterAdd.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initUserInfoModel() {
        userInfoModel = new UserInfoModel(this);
    }

    private void requestUserInfo() {
        int userId = BaseApplication.getInstance().getUserId();
        // The balance check box listener is set again here; it is the same listener that
        // bindListeners already set.
        userInfoModel.getUserInfo(userId, 0, this);
        binding.chBalance.setOnCheckedChangeListener(this);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userinfo) {
        userData = userinfo.getUser();
        binding.chBalance.setChecked(true);
    }


    @Override
    public void getUserInfoFailure() {

    }

    /**
     * Posts uid, type and item id. Code 1 fills the page and hides the status layout. Other codes
     * show llCenterAdd and hide errorLayout. A null reply or a Volley error leaves errorLayout
     * visible in NETWORK_ERROR, where its reset listener can retry.
     */
    private void requestCheckOrder() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        int userId = BaseApplication.getInstance().getUid();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(userId));
        params.put("type", String.valueOf(orderType));
        params.put("testitemsId", String.valueOf(testitemsId));

        GsonRequest<CheckOrderBean> request = new GsonRequest<CheckOrderBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.confirmOrderUrl, CheckOrderBean.class, params, new Response.Listener<CheckOrderBean>() {
            @Override
            public void onResponse(CheckOrderBean base) {
                if (base != null) {
                    if (base.getCode() == 1) {
                        setAddLayoutVisible(false);

                        // showCheckOrder reads only its argument, so storing checkOrder afterwards
                        // is not needed for rendering.
                        showCheckOrder(base);
                        checkOrder = base;
                        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    } else {
                        // 数据获取失败显示加载失败
                        setAddLayoutVisible(true);

                        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                } else {
                    // 数据获取失败显示加载失败
                    setAddLayoutVisible(false);

                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 数据获取失败显示加载失败
                setAddLayoutVisible(false);

                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        // Timeout of 20 s with one retry; with Volley's default multiplier of 1 the retry waits
        // 20000 + 20000 × 1 = 40000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * 显示确认订单信息
     *
     * @param checkOrderBean
     */
    private void showCheckOrder(CheckOrderBean checkOrderBean) {
        // Without test item data, the title stays empty and the rating stays 0.
        String title = "";
        int rate = 0;
        CheckOrderBean.TestItem testItem = checkOrderBean.getTestitems();
        if (testItem != null) {
            title = testItem.getName();
            rate = testItem.getRate();
        }
        binding.tvQuintessenceTitle.setText(title);
        binding.rating.setRating(rate);
        userGold = checkOrderBean.getUserGold();
        // This formatted string is what updateDiscountView compares with "10" to detect the
        // no-discount case.
        discount = StringUtils.formatNumber(String.valueOf(checkOrderBean.getDiscountGold()));
        levelsName = checkOrderBean.getLevelsName();
        userLevels = checkOrderBean.getUserLevels();

        // Must run before the package block below, because it sets isFreeLevel, which chooses how
        // the price is computed.
        updateDiscountView();
        // The quantity is fixed at one and its controls are hidden.
        binding.blanceBottom2.tvBuyCount.setText("1");
        binding.blanceBottom2.llCountOption.setVisibility(View.GONE);

        PackageInfo packageItem = checkOrderBean.getPackageInfo();
        if (packageItem != null) {
            //套餐标题
            String packageTitle = packageItem.getTitle();
            //原价
            integral = packageItem.getIntegral();
            String showPackageTitle = "";
            if (!StringUtils.isEmpty(packageTitle)) {
                // A title longer than 15 characters is cut to its first 15 plus "..."; a shorter
                // title is shown whole but still gets "..." appended.
                if (packageTitle.length() > 15) {
                    showPackageTitle = packageTitle.substring(0, 15) + "...";
                } else {
                    showPackageTitle = packageTitle + "...";
                }
            }
            // Level 0 pays the full price. Otherwise the price is integral × discount ÷ 10,
            // truncated: 100 at 8.5 gives 85, and 99 at 8.5 gives 84.15, which becomes 84.
            if (isFreeLevel) {
                discountIntegral = integral;
                binding.blanceBottom2.tvOriginalIntegral.setVisibility(View.GONE);
            } else {
                discountIntegral = (int) (integral * Double.valueOf(checkOrderBean.getDiscountGold()) / 10);
                binding.blanceBottom2.tvOriginalIntegral.setText("" + integral);
                // This branch makes the struck-out original price visible even when
                // updateDiscountView hid it for a ten-fold discount.
                binding.blanceBottom2.tvOriginalIntegral.setVisibility(View.VISIBLE);
                // setFlags replaces the whole flag set of the paint with the strike-through flag
                // alone.
                binding.blanceBottom2.tvOriginalIntegral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

            }
            binding.blanceBottom2.tvDiscountIntegral.setText("" + discountIntegral);
            int count = packageItem.getTestitemsCount();
            binding.blanceBottom2.tvExamCount.setText("共" + count + "个考点");
            binding.tvPackageTitle.setText(showPackageTitle);
        }
    }

    private void loadGroupPurchase() {
        // Only a reply with code 1 and a group makes the group-buy card visible; null replies,
        // other codes and errors hide it. Any bargain data is stored whatever the group-buy
        // result.
        balanceModel = new BalanceExModel(1);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {

            @Override
            public void RequstBulkPurSucee(BulkPurchasing sucess) {
                if (sucess != null) {
                    if (sucess.getCode() == 1 && sucess.getGroupBuying() != null) {
                        // The card is drawn before the field is set; bt_buy checks the field, so
                        // the button acts only after this pair has run.
                        showBulkPurchasing(sucess);
                        setBulkPurchasing(sucess);

                    } else {
                        showBulkPurchasing(null);
                    }
                } else {
                    // 数据获取失败
                    showBulkPurchasing(null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing sucess) {
                showBulkPurchasing(null);
            }

            @Override
            public void RequstBargain(BargainBean bargain) {
                setBargainBean(bargain);
            }
        });
    }

    /**
     * Submits a purchase of the checked package with gold for the current uid and unit type 1.
     * Both callbacks first dismiss the wait dialog that startBuy opened, and a code of 1 passes
     * the order to handleOrderSuccess.
     */
    private void requestOrder() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HttpParamsMap();
        int packageId = 0;
        if (checkOrder != null) {
            PackageInfo packageInfo = checkOrder.getPackageInfo();
            if (packageInfo != null) {
                packageId = packageInfo.getId();
            }
        }
        int userId = BaseApplication.getInstance().getUid();
        // The chosen path is kept in a field and also used in the request URL below.
        orderApiPath = ApiUrls.submitPackageUrl;
        params.put("packageId", String.valueOf(packageId));
        params.put("uid", String.valueOf(userId));
        params.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST, ApiUrls.baseUrl + orderApiPath, OrderBean.class, params, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean orderBean) {
                hideWaitDialog();
                if (orderBean != null) {
                    if (orderBean.getCode() == 1) {
                        handleOrderSuccess(orderBean);
                    } else {
                        AppToast.show(activity, "支付失败，请重新支付!");
                    }
                } else {
                    AppToast.show(activity, "获取信息失败,请检查网络!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideWaitDialog();
                LogUtils.error(logTag, "onErrorResponse" + volleyError.toString());
                AppToast.show(activity, "获取信息失败,请检查网络!");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * After a successful Alipay payment it reads the order id stored under "apliy_orderId", logs
     * the purchase, broadcasts updates and checks the order. It relies on bulkPurchasing having
     * been set, since it reads the group name without a null check.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {

        @Override
        protected void onSuccess(String orderInfo) {
            orderId = SpUtils.getString(BalanceQuintessenceExActivity.this, "apliy_orderId", "apliy_orderId", "");
            AppToast.showSuccess(activity, "支付成功");
            HashMap hashMap = new HashMap();
            hashMap.put("type", "团购");
            hashMap.put("payType", "支付宝");
            hashMap.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSecondCategory());
            hashMap.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(BalanceQuintessenceExActivity.this, "action_sucePurchase_examiPoint", hashMap);
            sendUpdateBroadcasts();
            // 显示订单页面
            checkOrderStatus(orderId);
        }

        @Override
        protected void onFail(String orderInfo) {
            AppToast.showFailure(activity, "支付失败");
        }

        @Override
        protected void onChecking(String orderInfo) {
            AppToast.show("支付确认中");
        }

    };

    /**
     * The listener moves to the result page only when the reply has code 1, an order and
     * pay_status 1; in any other case the page stays as it is.
     */
    private void checkOrderStatus(final String orderId) {
        UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null) {
                    if (orderData.getCode() == 1 && orderData.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("group_name", groupName);
                        bundle.putSerializable("orderData", orderData.getOrder());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The wait dialog is kept in the inherited waitDialog field, so hideWaitDialog in the request
     * callbacks or in onDestroy can dismiss it.
     */
    private void startBuy() {
        waitDialog = DialogHelper.getWaitDialog(this, R.string.progress_buy);
        waitDialog.show();
        requestOrder();
    }

    private void openCommodityOrder() {
        // Opens the top-up screen; the balance is not checked again when the user returns here.
        startActivity(new Intent(activity, CommodityOrder.class));
    }

    private void initImageOptions() {
        resources = activity.getResources();
        highlightDrawable = ResourceUtil.getDrawable(R.drawable.button_ye_hig);
        normalDrawable = ResourceUtil.getDrawable(R.drawable.button_ye_nor);
        highlightDrawable.setBounds(0, 0, highlightDrawable.getMinimumWidth(),
                highlightDrawable.getMinimumHeight());
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(),
                normalDrawable.getMinimumHeight());

        // The same placeholder covers loading and an empty URI, and a separate image marks
        // failure. RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.purchase_pil)
                .showImageForEmptyUri(R.drawable.purchase_pil)
                .showImageOnFail(R.drawable.video).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Null hides the card. A reply without a group still shows the card and sets the
     * strike-through flag, but fills no data.
     */
    private void showBulkPurchasing(BulkPurchasing bulkPurchasing) {
        if (bulkPurchasing != null) {
            BulkPurchasing.GroupBuying groupBuying = bulkPurchasing
                    .getGroupBuying();
            if (groupBuying != null) {
                groupBuyingId = groupBuying.getId();
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();
                // Also starts the countdown thread, so each call with a group starts a new ticking
                // thread.
                calculateCountdown(bulkPurchasing.getNowTime(), groupBuying.getEnd_time());
                binding.layoutCardOrderSecondNew.tvSellCount.setText("已售" + groupBuying.getSell_count());
                ImageLoader.getInstance()
                        .displayImage(
                                ApiUrls.baseUrl + groupBuying.getCover_img(),
                                binding.layoutCardOrderSecondNew.ivCover, imageOptions);
                binding.layoutCardOrderSecondNew.tvGroupName.setText(groupBuying.getGroup_name());
                binding.layoutCardOrderSecondNew.tvSellingPrice.setText(
                        StringUtils.formatNumber(String.valueOf(groupBuying.getSelling_price())));
                binding.layoutCardOrderSecondNew.tvOriginalPrice.setText(
                        StringUtils.formatNumber(String.valueOf(groupBuying.getOriginal_price())) + "元");
            }
            binding.layoutCardOrderSecondNew.tvOriginalPrice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            binding.layoutCardOrderSecondNew.llGroupBuying.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCardOrderSecondNew.llGroupBuying.setVisibility(View.GONE);
        }
    }

    /**
     * @param nowTimeString 当前的时间
     * @param endTimeString 结束的时间
     */
    private void calculateCountdown(String nowTimeString, String endTimeString) {
        // Both strings are parsed with the same pattern and the default time zone. If either fails
        // to parse, the fields keep their earlier values and the countdown still starts.
        DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endTime = timeFormat.parse(endTimeString);
            Date nowTime = timeFormat.parse(nowTimeString);

            long diff = endTime.getTime() - nowTime.getTime();
            // Splits the difference in milliseconds: 90061000 gives 1 day (86400000), then 3661000
            // remaining gives 1 hour, 61000 gives 1 minute and 1 second. The constants fit in an
            // int, and multiplying by the long fields yields long products.
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);
            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            seconds = (diff - days * (1000 * 60 * 60 * 24) - hours
                    * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startCountdown();
    }

    private void startCountdown() {
        // A plain thread whose only tie to the page's lifecycle is the isCounting flag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // tickCountdown and onDestroy clear this flag, so the loop runs until the count passes
                // zero or the page closes. It always sleeps one second before each tick.
                while (isCounting) {
                    try {
                        Thread.sleep(1000);

                        // Message.obtain reuses pooled messages rather than allocating a new one
                        // each second.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        countdownHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private CustomDialog.Builder dialogBuilder;

    /**
     * 显示购买确认对话框
     */
    private void showConfirmDialog() {
        // A new builder replaces the field on each call. Confirm starts the purchase and then
        // dismisses; cancel only dismisses.
        dialogBuilder = new CustomDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.balance_tip);
        dialogBuilder.setMessage(R.string.balance_msg);

        dialogBuilder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startBuy();
                        dialog.dismiss();
                    }
                });

        dialogBuilder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogBuilder.create().show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked state itself is ignored; any toggle only relabels the buy button.
        refreshBuyButton();

    }

    /**
     * 更新按钮信息显示内容
     *
     * @return 余额是否足够购买
     */
    private boolean refreshBuyButton() {
        // userData's balance takes precedence once user info has loaded. For example, 80 gold
        // against a price of 85 shows the top-up label and returns false.
        boolean isTureImmediate = false;
        if (userData != null) {
            userGold = userData.getUserGold();
        }
        // 判断虚拟币是否够支付此点库
        if (userGold >= discountIntegral) {// 立即购买
            binding.blanceBottom2.tvBuy.setText("立即解锁");
            isTureImmediate = true;
        } else {
            binding.blanceBottom2.tvBuy.setText("立即充值");
        }
        return isTureImmediate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_answer:
                // The balance is checked again at click time, so the branch uses the price and
                // gold current at that moment, not the label last drawn.
                if (refreshBuyButton()) {
                    showConfirmDialog();
                } else {
                    openCommodityOrder();
                }
                break;
            case R.id.bt_buy:
                // Only a loaded group-buy offer reacts; it logs analytics and opens the group-buy
                // page in a web view for groupBuyingId.
                if (bulkPurchasing != null) {
                    HashMap hashMap1 = new HashMap();
                    hashMap1.put("type", "团购");
                    hashMap1.put("category", BaseApplication.getInstance().getCategoryName() + "、" +
                            BaseApplication.getInstance().getSecondCategory());
                    String groupPurchaseName = "";
                    BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
                    if (groupBuying != null) {
                        groupPurchaseName = groupBuying.getGroup_name();
                    }
                    if (!StringUtils.isEmpty(groupPurchaseName)) {
                        hashMap1.put("GroupPurchase", groupPurchaseName);
                    }
                    MobclickAgent.onEvent(activity, "action_purchase_examiPoint", hashMap1);
                    if (bargainBean == null) {
                        CommonWebViewActivity.start(activity, "", "团购活动",
                                ApiUrls.groupBuyingDetailUrl + "?groupBuyingId="
                                        + String.valueOf(groupBuyingId));
                    } else {
                        CommonWebViewActivity.startWithBargain(activity, "",
                                "团购活动", ApiUrls.groupBuyingDetailUrl + "?groupBuyingId="
                                        + String.valueOf(groupBuyingId), bargainBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void sendUpdateBroadcasts() {
        // Two bare actions with no extras, sent after a gold purchase and after an Alipay payment.
        sendBroadcast(new Intent("UPDATA_GOLD"));
        sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name, so onResume and onPause pair up for
        // analytics.
        MobclickAgent.onPageStart("充值购买");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值购买");
        MobclickAgent.onPause(activity);
    }

    /**
     * * 显示优惠按钮
     */
    private void updateDiscountView() {
        // Both checks are exact string matches, so "10.0" would not count as ten-fold. Level "2"
        // with discount "8.5" shows the privilege text with 8.5, while tvDiscount1 is always
        // hidden.
        isFreeLevel = "0".equals(userLevels);
        isTenDiscount = "10".equals(discount);
        // 等级为0或十折的时候，不显示优惠文字
        binding.tvDiscount1.setVisibility(View.GONE);
        if (isFreeLevel || isTenDiscount) {
            binding.tvDiscount2.setVisibility(View.GONE);
            binding.blanceBottom2.tvOriginalIntegral.setVisibility(View.GONE);
        } else {
            binding.tvDiscount2.setText("优惠1：" + levelsName + "特权，享" + discount + "折");
            binding.blanceBottom2.tvOriginalIntegral.setVisibility(View.VISIBLE);
        }
    }
}
