/*
 * Shows the purchase screen for one exam-point package: once the view exists it posts a
 * confirm-order request and a group-buying request, fills the price, discount and countdown views
 * from their replies, and keeps those replies in fields that the click handlers read later. The
 * bottom price is the package integral scaled by the user's discount, unless the user's level is
 * "0" or the discount reads "10". Tapping the answer area compares the user's gold with the
 * package integral and either asks to pay from the balance or opens the recharge order screen. A
 * background thread ticks a group-buying countdown once a second through a main-thread Handler
 * until the fragment is destroyed or the time runs out.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.QuintessenceExampointBinding;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.MarrowPaySuccessEvent;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.CommodityOrder;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExamPointBuyFragment extends BaseDataBindingFragment<QuintessenceExampointBinding> implements CompoundButton.OnCheckedChangeListener, UserInfoModel.GetUserInfoListener {
    private CheckBox balanceCheckBox;
    private Button buyButton;

    private LinearLayout groupCardLayout;
    private RelativeLayout timeLayout;

    private ImageView groupImage;
    /**
     * Reply of the confirm-order request; it stays null until a reply with code 1 arrives, and
     * requestOrder refuses to submit while it is null.
     */
    private CheckOrderBean checkOrder;


    /**
     * Puts the test item id into the fragment arguments so it survives recreation; onViewCreated
     * reads it back under the same key.
     */
    public static ExamPointBuyFragment newInstance(int testItemId) {
        Bundle bundle = new Bundle();
        ExamPointBuyFragment fragment = new ExamPointBuyFragment();
        bundle.putInt("INTENT_KEY_TEST_ITEM_ID", testItemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView titleText;
    private TextView nameText;
    private TextView originalPriceText;
    private TextView sellingPriceText;
    private TextView sellCountText;
    private LinearLayout buyLayout;
    private TextView daysText;
    private TextView hoursText;
    private TextView minutesText;
    private TextView secondsText;
    private JeaEmptyLayout errorLayout;
    /**
     * Set by the group-purchase callback. While it is null, the group-buy click opens the plain
     * web page instead of the bargain variant.
     */
    private BargainBean bargain = null;
    private TextView sellingPrice2Text;
    private TextView originalPriceBottomText;
    private TextView discountsPriceBottomText;
    private TextView totalExnumsText;
    private TextView packageTitleText;
    private TextView discount1Text;
    private TextView discount2Text;
    private TextView messageNumText;
    private TextView seekBuyText;
    private RelativeLayout answerLayout;

    private DisplayImageOptions imageOptions;
    private RatingBar ratingBar;
    private BalanceExModel balanceModel;
    private BulkPurchasing bulkPurchasing;
    /**
     * Filled by showGroupBuying and appended as the groupBuyingId query parameter of the detail
     * page opened on the group-buy click.
     */
    private int groupBuyingId;
    private int isHandouts;
    private String groupName;
    private UserData userData;
    private int testItemId;

    /**
     * Sent unchanged as the "type" parameter of the confirm-order request.
     */
    private int type = 5;

    /**
     * The user's gold, first taken from the confirm-order reply and replaced by the user profile
     * value in refreshPayButton once userData exists.
     */
    private int userGold;
    private int packageIntegral;
    private String discountGold;
    private String levelsName;
    private String userLevels;
    private int integral;
    /**
     * Integral price after discount, computed in showCheckOrder and shown in the bottom price
     * text.
     */
    private int sellingPrice;
    private String aliPayOrderId;

    /**
     * Must run before either request is sent, because the response callbacks write into these
     * views. The fragment itself handles clicks on the answer area and the two buy controls, and
     * it handles balance checkbox toggles.
     */
    private void bindViews(View v) {
        titleText = (TextView) v.findViewById(R.id.tv_quintessence_title);
        ratingBar = (RatingBar) v.findViewById(R.id.rating);
        answerLayout = (RelativeLayout) v.findViewById(R.id.rl_answer);

        balanceCheckBox = (CheckBox) v.findViewById(R.id.ch_balance);
        buyButton = (Button) v.findViewById(R.id.btn_buy);

        groupCardLayout = (LinearLayout) v.findViewById(R.id.rl_group_card);
        groupImage = (ImageView) v.findViewById(R.id.iv_group);
        nameText = (TextView) v.findViewById(R.id.tv_name);
        originalPriceText = (TextView) v.findViewById(R.id.tv_original_price);
        sellingPriceText = (TextView) v.findViewById(R.id.tv_selling_price1);
        sellCountText = (TextView) v.findViewById(R.id.tv_sell_count);
        buyLayout = (LinearLayout) v.findViewById(R.id.bt_buy);

        daysText = (TextView) v.findViewById(R.id.tv_days);
        hoursText = (TextView) v.findViewById(R.id.tv_hours);
        minutesText = (TextView) v.findViewById(R.id.tv_minutes);
        secondsText = (TextView) v.findViewById(R.id.tv_seconds);

        errorLayout = (JeaEmptyLayout) v.findViewById(R.id.error_layout);
        timeLayout = (RelativeLayout) v.findViewById(R.id.rl_time);

        sellingPrice2Text = (TextView) v.findViewById(R.id.tv_selling_price2_bootom);
        originalPriceBottomText = (TextView) v.findViewById(R.id.tv_original_price_bootom);
        discountsPriceBottomText = (TextView) v.findViewById(R.id.tv_discounts_price_bootom);
        // The bottom original price starts hidden and is never shown by this class; the
        // struck-through discountsPriceBottomText is used instead.
        originalPriceBottomText.setVisibility(View.GONE);
        totalExnumsText = (TextView) v.findViewById(R.id.tv_total_exnums);
        packageTitleText = (TextView) v.findViewById(R.id.tv_package_title);
        discount1Text = (TextView) v.findViewById(R.id.tv_discount1);
        discount2Text = (TextView) v.findViewById(R.id.tv_discount2);
        messageNumText = (TextView) v.findViewById(R.id.tv_message_num);
        messageNumText.setText("1");
        seekBuyText = (TextView) v.findViewById(R.id.tv_seekbuy);

        answerLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        balanceCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Keeps the user and package values in fields first, since updateDiscountViews and the price
     * branch below both read them.
     */
    private void showCheckOrder(CheckOrderBean bean) {
        titleText.setText(bean.getTestitems().getName());
        ratingBar.setRating(bean.getTestitems().getRate());

        int len = bean.getPackageInfo().getTitle().length();
        // Long titles are cut to 15 characters plus an ellipsis, so a 20-character title shows its
        // first 15 characters followed by "...".
        String strings = len > 15 ? bean.getPackageInfo().getTitle().substring(0, 15) + "..." : bean.getPackageInfo().getTitle();

        int strLen = String.valueOf(bean.getPackageInfo().getIntegral()).length() + 2;

        userGold = bean.getUserGold();
        discountGold = StringUtils.formatNumber(String.valueOf(bean.getDiscountGold()));
        levelsName = bean.getLevelsName();
        userLevels = bean.getUserLevels();
        integral = bean.getPackageInfo().getIntegral();
        // Has to come before the branch below, because it sets isNoLevel and isTenDiscount from
        // the fields assigned just above.
        updateDiscountViews();

        if (isNoLevel || isTenDiscount) {
            sellingPrice = integral;
            discountsPriceBottomText.setVisibility(View.GONE);
        } else {
            // The discount is in tenths, and the cast drops the fraction: an integral of 199 at
            // discount 8.5 gives 199 * 8.5 / 10 = 169.15, which is shown as 169.
            sellingPrice = (int) (integral * Double.valueOf(bean.getDiscountGold()) / 10);
            discountsPriceBottomText.setText(integral + "");
            discountsPriceBottomText.setVisibility(View.VISIBLE);
            discountsPriceBottomText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        sellingPrice2Text.setText(sellingPrice + "");

        totalExnumsText.setText("共" + bean.getPackageInfo().getTestitemsCount() + "个考点");
        packageTitleText.setText(strings);
    }

    /**
     * 倒计时计算
     */
    private void calculateCountdown(String nowTime, String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date end = df.parse(endTime);
            Date now = df.parse(nowTime);
            // Both times are parsed with the same pattern and zone, so the zone cancels out. A gap
            // of 90,061,000 ms becomes 1 day (86,400,000), then 1 hour, 1 minute and 1 second from
            // the remainder.
            long l = end.getTime() - now.getTime();
            days = l / (1000 * 60 * 60 * 24);
            hours = (l - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (l - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            seconds = (l - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Runs even when parsing fails, in which case the countdown uses whatever the four fields
        // already hold (zero on the first call).
        startCountdown();
    }

    /**
     * A null argument hides the whole group card. Otherwise it records the id and name used by the
     * click and payment paths, starts the countdown and fills the card.
     */
    private void showGroupBuying(BulkPurchasing bulkPurchasing) {
        if (bulkPurchasing != null) {
            groupBuyingId = bulkPurchasing.getGroupBuying().getId();
            isHandouts = bulkPurchasing.getGroupBuying().getIs_handouts();
            groupName = bulkPurchasing.getGroupBuying().getGroup_name();
            calculateCountdown(bulkPurchasing.getNowTime(), bulkPurchasing.getGroupBuying().getEnd_time());
            sellCountText.setText("已售: " + bulkPurchasing.getGroupBuying().getSell_count());
            // The cover path is relative, so it is prefixed with the API base URL. imageOptions
            // supplies the placeholder images and caching.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bulkPurchasing.getGroupBuying().getCover_img(), groupImage, imageOptions);
            nameText.setText(bulkPurchasing.getGroupBuying().getGroup_name());
            sellingPriceText.setText(StringUtils.formatNumber(String.valueOf(bulkPurchasing.getGroupBuying().getSelling_price())));
            originalPriceText.setText(StringUtils.formatNumber(String.valueOf(bulkPurchasing.getGroupBuying().getOriginal_price())) + "元");
            groupCardLayout.setVisibility(View.VISIBLE);
        } else {
            groupCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Alipay result callbacks. Only onSuccess goes on to confirm the order with the server.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {
        @Override
        protected void onChecking(String intent) {
            AppToast.show("支付确认中");
        }

        @Override
        protected void onFail(String intent) {
            AppToast.showFailure(context2, "支付失败");
        }

        @Override
        protected void onSuccess(String intent) {
            // The order id is read back from shared preferences under the key the payment step
            // wrote, because the callback itself does not pass it here.
            aliPayOrderId = SpUtils.getString(getActivity(), "apliy_orderId", "apliy_orderId", "");
            AppToast.showSuccess(context2, "支付成功");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
            map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(getActivity(), "action_sucePurchase_examiPoint", map);
            // The success screen is opened only after the server confirms the order in
            // queryOrderStatus, not on the client-side success alone.
            queryOrderStatus(aliPayOrderId);
        }
    };

    /**
     * Asks the server for the order and opens the success screen only when the order is present,
     * the code is 1 and pay_status is 1. Any other reply does nothing visible.
     */
    private void queryOrderStatus(final String orderId) {
        UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
        userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null && orderData.getCode() == 1 && orderData.getOrder().getPay_status() == 1) {
                    Intent intent = new Intent(context2, PaymentSuecssltActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("group_name", groupName);
                    bundle.putSerializable("orderData", orderData.getOrder());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches the user's gold, level, discount and the package details for this test item. Code 1
     * fills the views and stores the reply; any other code or a network error shows the error
     * layout.
     */
    private void requestCheckOrder() {
        int userId = BaseApplication.getInstance().getUserId();
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("testitemsId", String.valueOf(testItemId));
        GsonRequest request = new GsonRequest(
                Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.confirmOrderUrl,
                CheckOrderBean.class, paramsMap,
                new Response.Listener<CheckOrderBean>() {
                    @Override
                    public void onResponse(CheckOrderBean response) {
                        if (response.getCode() == 1) {
                            showCheckOrder(response);
                            // Stored after showCheckOrder, so refreshPayButton and requestOrder
                            // see a non-null checkOrder only when the views were filled
                            // successfully.
                            checkOrder = response;
                            errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        } else {
                            errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                });

        // The timeout is 20 seconds, and the backoff multiplier of 1.0 keeps a retried attempt at
        // the same 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,//超时时间为20*1000
                1,//最大尝试次数
                1.0F
        ));

        queue.add(request);
    }

    /**
     * 请求团购信息
     */
    private void requestGroupPurchase() {
        // Uses three callbacks: the bargain is stored, a group buying shows the card only when its
        // code is 1 and it is non-null, and an error hides the card.
        balanceModel = new BalanceExModel(1);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBargain(BargainBean bargainBean) {
                setBargain(bargainBean);
            }

            @Override
            public void RequstBulkPurSucee(BulkPurchasing mBulkPurchasing) {
                if (mBulkPurchasing.getCode() == 1 && mBulkPurchasing.getGroupBuying() != null) {
                    showGroupBuying(mBulkPurchasing);
                    // The purchase is stored only on success. The group-buy click therefore stays
                    // inert when no group buying exists.
                    setBulkPurchasing(mBulkPurchasing);
                } else {
                    showGroupBuying(null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing mBulkPurchasing) {
                showGroupBuying(null);
            }
        });
    }

    public void setBargain(BargainBean bargain) {
        this.bargain = bargain;
    }

    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    Resources resources;
    Drawable hiDrawable;
    Drawable norDrawable;

    /**
     * Reads context2, so it needs an attached context. The drawable bounds are set to their
     * minimum size because compound drawables are drawn only within explicit bounds.
     */
    private void initResources() {
        resources = context2.getResources();
        hiDrawable = resources.getDrawable(R.drawable.button_ye_hig);
        norDrawable = resources.getDrawable(R.drawable.button_ye_nor);
        hiDrawable.setBounds(0, 0, hiDrawable.getMinimumWidth(), hiDrawable.getMinimumHeight());
        norDrawable.setBounds(0, 0, norDrawable.getMinimumWidth(), norDrawable.getMinimumHeight());

        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory of
        // the cached cover images.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.purchase_pil)
                .showImageForEmptyUri(R.drawable.purchase_pil)
                .showImageOnFail(R.drawable.video)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Countdown state: written by calculateCountdown and tickCountdown and read by the handler,
     * all on the main thread.
     */
    private long days = 0;//天
    private long hours = 0;//时
    private long minutes = 0;//分钟
    private long seconds = 0;//秒钟
    /**
     * Volatile because the main thread clears it while the ticking thread reads it in its loop
     * condition.
     */
    private volatile boolean running = true;

    /**
     * 开始倒计时（每1秒钟更新界面）
     */
    private void startCountdown() {
        // The thread only sleeps and posts a message, because views may be touched only on the
        // main thread. It loops until running is cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop checks the flag only after each one-second sleep, so a cleared flag
                // stops the thread on its next wake-up.
                while (running == true) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timerHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Each message with what == 1 decrements the countdown once and redraws the four texts. At 0
     * days 0:0:0 it hides the time row.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tickCountdown();
                daysText.setText(days + "天");
                hoursText.setText(hours + ":");
                minutesText.setText(minutes + ":");
                secondsText.setText(seconds + "");

                // Reached by the tick from 0:0:0:1; the next tick underflows days and stops the
                // thread through tickCountdown.
                if (days == 0 && hours == 0 && minutes == 0 && seconds == 0 && timeLayout != null) {
                    //判断是否已经结束
                    timeLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 倒计时减一秒，结束时停止计时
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
                        running = false;
                    }
                }
            }
        }
    }

    private CustomDialog.Builder dialogBuilder;

    /**
     * The confirm button starts the balance payment before closing the dialog; cancel only closes
     * it.
     */
    private void showBalanceDialog() {
        dialogBuilder = new CustomDialog.Builder(context2);
        dialogBuilder.setTitle(R.string.balance_tip);
        dialogBuilder.setMessage(R.string.balance_msg);

        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                payWithBalance();
                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.create().show();
    }

    private void openCommodityOrder() {
        Intent intent = new Intent(context2, CommodityOrder.class);
        startActivity(intent);
    }

    /**
     * The wait dialog stays up until requestOrder or its callbacks hide it, and every exit path of
     * requestOrder does so.
     */
    private void payWithBalance() {
        waitDialog = DialogHelper.getWaitDialog(context2, R.string.progress_buy);
        waitDialog.show();
        requestOrder();
    }

    String orderUrl;
    boolean isNoLevel;
    private boolean isTenDiscount;

    /**
     * Submits the package order paid from the balance. With no confirm-order reply it hides the
     * wait dialog, shows a network message and sends nothing.
     */
    private void requestOrder() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();

        orderUrl = ApiUrls.submitPackageUrl;
        if (checkOrder == null) {
            hideWaitDialog();
            AppToast.show(context2, "获取信息失败,请检查网络!");
            return;
        }
        // The package id comes from the stored confirm-order reply. unitType is always sent as 1.
        paramsMap.put("packageId", String.valueOf(checkOrder.getPackageInfo().getId()));
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("unitType", String.valueOf(1));

        GsonRequest request = new GsonRequest(
                Request.Method.POST,
                ApiUrls.baseUrl + orderUrl,
                OrderBean.class, paramsMap,
                new Response.Listener<OrderBean>() {
                    @Override
                    public void onResponse(OrderBean response) {
                        hideWaitDialog();

                        // Only code 1 counts as paid; any other code shows the retry message with
                        // the dialog already hidden.
                        if (response.getCode() == 1) {
                            onPaySuccess(response);
                        } else {
                            AppToast.show(context2, "支付失败，请重新支付!");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideWaitDialog();
                        LogUtils.error(TAG, "onErrorResponse" + error.toString());
                        AppToast.show(context2, "获取信息失败,请检查网络!");
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,//超时时间为20*1000
                1,//最大尝试次数
                1.0F
        ));
        queue.add(request);
    }

    /**
     * Level "0" or a discount that formats to exactly "10" means no discount, so both the discount
     * line and the struck-through price are hidden. Otherwise the level name and discount are
     * shown.
     */
    private void updateDiscountViews() {
        isNoLevel = "0".equals(userLevels);
        isTenDiscount = "10".equals(discountGold);
        discount1Text.setVisibility(View.GONE);

        if (isNoLevel || isTenDiscount) {
            discount2Text.setVisibility(View.GONE);
            discountsPriceBottomText.setVisibility(View.GONE);
        } else {
            discount2Text.setText("优惠1：" + levelsName + "特权，享" + discountGold + "折");
            discountsPriceBottomText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts a MarrowPaySuccessEvent carrying this test item id and an ExamPointEven with refresh
     * set, so EventBus subscribers can update, then opens the success screen with the order under
     * two extra keys.
     */
    protected void onPaySuccess(OrderBean orderData) {
        if (orderData != null) {
            MarrowPaySuccessEvent event = new MarrowPaySuccessEvent();
            event.testItemId = testItemId;
            EventBus.getDefault().post(event);
            ExamPointEven examPointEven = new ExamPointEven();
            examPointEven.setRefresh(true);
            EventBus.getDefault().post(examPointEven);
            Intent intent = new Intent(context2, PaymentSuecssltActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("base", orderData);
            bundle.putSerializable("OrderBean", orderData);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            AppToast.show(context2, "支付失败，请重新支付!");
        }
    }

    @Override
    public void onClick(View v) {
        // A positive user id counts as logged in. Otherwise both cases send the user to login.
        switch (v.getId()) {
            case R.id.rl_answer:
                if (BaseApplication.getInstance().getUserId() > 0) {
                    // Also updates the label text. True means the gold covers the package, so the
                    // balance dialog is shown; false opens the recharge order screen.
                    boolean b = refreshPayButton();
                    if (b) {
                        showBalanceDialog();
                    } else {
                        openCommodityOrder();
                    }
                } else {
                    ActivityJumpUtil.toLogin(context2);
                }
                break;
            case R.id.bt_buy:
                if (BaseApplication.getInstance().getUserId() > 0) {
                    // Does nothing until a group buying has been loaded. The analytics map gets
                    // GroupPurchase only when the group name is non-empty.
                    if (bulkPurchasing != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "团购");
                        map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                        String name = "";
                        BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
                        if (groupBuying != null) {
                            name = groupBuying.getGroup_name();
                        }
                        if (!StringUtils.isEmpty(name))
                            map.put("GroupPurchase", name);
                        MobclickAgent.onEvent(context2, "action_purchase_examiPoint", map);
                        if (bargain == null) {
                            CommonWebViewActivity.start(context2, "", "团购活动", ApiUrls.groupBuyingDetailUrl + "?groupBuyingId=" + String.valueOf(groupBuyingId));
                        } else {
                            CommonWebViewActivity.startWithBargain(context2, "", "团购活动", ApiUrls.groupBuyingDetailUrl + "?groupBuyingId=" + String.valueOf(groupBuyingId), bargain);
                        }
                    }
                } else {
                    ActivityJumpUtil.toLogin(context2);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quintessence_exampoint;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    /**
     * Returns whether the gold covers the package integral (the undiscounted price). For example,
     * 150 gold against an integral of 200 sets the recharge label and returns false.
     */
    private boolean refreshPayButton() {
        boolean b = false;
        if (userData != null) {
            // Profile data, when present, overrides the gold taken from the confirm-order reply.
            userGold = userData.getUserGold();
        }
        if (checkOrder != null) {
            PackageInfo packageInfo = checkOrder.getPackageInfo();
            if (packageInfo != null) {
                packageIntegral = packageInfo.getIntegral();
            }
        }
        if (userGold >= packageIntegral) {
            seekBuyText.setText("立即解锁");
            b= true;
        } else {
            seekBuyText.setText("立即充值");
            b = false;
        }
        return b;
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Only stores the profile; refreshPayButton picks up its gold the next time it runs.
        userData = userInfo.getUser();
    }

    @Override
    public void getUserInfoFailure() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Toggling the balance checkbox only relabels the pay text from the current gold and
        // integral; the checked state itself is not read.
        refreshPayButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点学习详情购买页");
        MobclickAgent.onResume(context2);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点学习详情购买页");
        MobclickAgent.onPause(context2);// 友盟统计
    }

    /**
     * Stops the ticking thread and drops any tick already queued, so the handler does not update
     * views after destruction.
     */
    @Override
    public void onDestroy() {
        running = false;
        timerHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        // Must be read before requestCheckOrder, which sends it as testitemsId.
        testItemId = getArguments().getInt("INTENT_KEY_TEST_ITEM_ID");

        bindViews(v);
        requestCheckOrder();
        requestGroupPurchase();
        // Runs after the requests are queued. Volley delivers requestCheckOrder's reply on the
        // main thread, so that callback cannot run before this method returns.
        initResources();
    }
}
