/*
 * Runs the checkout screen for one purchasable item: a package, test paper, book or course, taken
 * from whichever Serializable extra the launching intent carries. On create and on every resume it
 * does two things. It posts a confirm-order request, whose reply fills in the title, cover,
 * balance and price and shows the buy button only when the balance covers the price. It also asks
 * BalanceExModel for group-buying data, which drives a promotional card with a countdown. Buying
 * posts to one of four submit endpoints chosen by payType, and a successful reply goes to
 * handlePayResult, which broadcasts refresh intents and opens the success screen. The countdown
 * lives in four remain fields, which a background thread advances once a second through a
 * main-thread Handler.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.databinding.ActivityVideoBalanceBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.UpgradedDialog;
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

/**
 * 类名:视频套餐购买结算界面Activity
 * 作用:用于显示套餐结算界面
 */
public class VideoBalanceActivity extends DataBindingBaseActivity<ActivityVideoBalanceBinding> {
    /**
     * 打印
     */
    private String logTag3 = "VideoBalanceActivity";

    /**
     * 支付类型 0:套餐 1:试卷 2:图书 4:课程视频
     */
    private int payType = 0;

    /**
     * readIntentExtras keeps every item extra that arrives, but payType, itemId and itemTitle end
     * up from the last non-null one, checked in the order package, test paper, package page list,
     * book, course.
     */
    private PackageData packageData;// 套餐数据
    private PageTest testPaper;// 试卷数据
    private BookData bookData;// 图书数据
    private PackagePageList packagePageList;
    private CoursePageList coursePageList;// 课程视频
    /**
     * Shared by the order cover and the group-buying cover; built in onCreate before the first
     * request is sent.
     */
    private DisplayImageOptions displayOptions;// 图片options

    /**
     * 标题
     */
    private String itemTitle;

    /**
     * 对应数据的id
     */
    private int itemId;
    /**
     * 用户id
     */
    private int userId;
    /**
     * Set to the Wi-Fi IP address reported by NetworkUtils2 when a network is available.
     */
    private String savePath;
    /**
     * Filled from shared preferences after an Alipay success and passed to getBalanceInfo to look
     * up that order.
     */
    private String orderId;

    /**
     * 拼团数据
     */
    BulkPurchasing purchasing;
    /**
     * Stored by the RequstBargain callback through setBargain.
     */
    private BargainBean bargain = null;

    /**
     * Package info from the most recent confirm-order reply that carried one.
     */
    private PackageInfo packageInfo;

    /**
     * 判断是否是套餐状态下
     */
    private boolean fromPackageData;

    /**
     * Replaced with a new instance, with its own callback, on each requestBulkPurchasing call.
     */
    private BalanceExModel balanceModel;

    /**
     * 开团id
     */
    private int groupBuyingId;
    /**
     * 拼团的is_handouts值
     */
    private int isHandouts;
    /**
     * 拼团商品名称到成功页面
     */
    private String groupName;

    /**
     * 注册广播 用于更新UI
     * CHANGE_GOLD_VIDEOBALANCE:更新订单信息
     * UPDATA_VIDEO_BLANCE:关闭界面
     */
    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {

        // The filter registered in onCreate admits only these two actions, so the action compared
        // here is one of them.
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // Re-runs the order check so the balance, its colour and the buy button reflect a
            // changed gold amount.
            if (intentAction.equals("CHANGE_GOLD_VIDEOBALANCE")) {
                LogUtils.debug(logTag3, "JeaCommon.INTENT_ACTION_CHANGE_GOLD_VIDEOBALANCE");
                //更新订单信息
                requestCheckOrder();
            } else if (intentAction.equals("UPDATA_VIDEO_BLANCE")) {
                LogUtils.debug(logTag3, "JeaCommon.INTENT_ACTION_UPDATA_VIDEO_BLANCE");
                // Closes the checkout screen when another screen asks for it.
                finish();
            }
        }
    };

    /**
     * 支付宝支付封装类
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {
        /**
         * 支付确认中
         */
        @Override
        protected void onChecking(String message) {
            // Only a toast; the order is not looked up in this state.
            AppToast.showBlueToast("支付确认中");
        }

        /**
         * 支付失败时
         */
        @Override
        protected void onFail(String message) {
            AppToast.showFailToast(activity, "支付失败");
        }

        /**
         * 支付成功时
         */
        @Override
        protected void onSuccess(String message) {
            // Reads the stored order id, defaulting to an empty string when nothing was saved;
            // getBalanceInfo looks up this id.
            orderId = SpUtils.getString(VideoBalanceActivity.this, "apliy_orderId", "apliy_orderId", "");
            AppToast.showSuccessToast(activity, "支付成功");

            Map<String, String> mapClick = new HashMap<String, String>();
            mapClick.put("type", "团购");
            mapClick.put("payType", "支付宝");
            mapClick.put("category", SharedPrefsUtil.getStringOrNull(VideoBalanceActivity.this, "seletecd_category"));
            // purchasing is assigned only after a group-buying reply with code 1 and a non-null
            // GroupBuying, so the group name is read from that stored reply.
            mapClick.put("GroupPurchase", purchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(VideoBalanceActivity.this, "action_sucePurchase_examiPoint", mapClick);

            // Refreshes gold and lists first; getBalanceInfo then opens the success screen only if
            // the server reports the order as paid.
            sendUpdateBroadcasts();
            getBalanceInfo(orderId);
        }
    };

    /**
     * 显示活动的状态时间
     */
    private Handler countdownHandler;
    /**
     * Time left until the group-buying end. setCountdown splits it into day, hour, minute and
     * second parts, and tickCountdown counts it down by borrowing between the parts.
     */
    private long remainDays = 0;
    private long remainHours = 0;
    private long remainMinutes = 0;
    private long remainSeconds = 0;
    /**
     * Loop flag for the countdown thread. It is cleared when the days go negative or in onDestroy
     * and is never set back to true.
     */
    private boolean isCountingDown = true;
    // 倒计时线程只启动一次
    private boolean countdownStarted = false;

    /**
     * Example: if both pageTest and BookData are present, payType ends as 2 with the book's id and
     * name. The finish calls here do not return early, so onCreate still runs initViews and sends
     * the requests.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        packageData = (PackageData) bundle.get("PackageData");// 套餐数据
        testPaper = (PageTest) bundle.get("pageTest");// 试卷数据
        coursePageList = (CoursePageList) bundle.get("CoursePageList");// 课程视频
        packagePageList = (PackagePageList) bundle.get("PackagePageList");
        bookData = (BookData) bundle.get("BookData");// 图书数据
        // The package-page-list branch below sets fromPackageData back to false, so if both
        // package extras arrive, handlePayResult forwards the PackagePageList.
        if (packageData != null) {
            itemId = packageData.getPackageInfo().getId();
            itemTitle = packageData.getPackageInfo().getTitle();
            fromPackageData = true;
            payType = 0;
        }
        if (testPaper != null) {
            itemId = testPaper.getId();
            itemTitle = testPaper.getName();
            payType = 1;
        }
        // 判断是否是套餐
        if (packagePageList != null) {
            itemId = packagePageList.getId();
            itemTitle = packagePageList.getTitle();
            payType = 0;
            fromPackageData = false;
        }
        if (bookData != null) {
            itemId = bookData.getId();
            itemTitle = bookData.getBook_name();
            payType = 2;
        }
        if (coursePageList != null) {
            itemId = coursePageList.getCourse_id();
            itemTitle = coursePageList.getCourseTitle();
            payType = 4;

        }
        // Read once per screen; every request sends it as uid.
        userId = BaseApplication.getInstance().getUserId();
        if (packageData == null && testPaper == null && packagePageList == null && bookData == null && coursePageList == null) {
            finish();
        }
        // Without a network the screen closes at once.
        if (NetworkUtils2.isNetworkAvailable()) {
            savePath = NetworkUtils2.getWifiIpAddress(activity);
        } else {
            finish();
        }
    }

    /**
     * 初始化图片配置信息
     */
    private void initImageOptions() {
        // Placeholder and failure images for both covers. RGB_565 uses two bytes per pixel instead
        // of the four of ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.purchase_pil).showImageForEmptyUri(R.drawable.purchase_pil).showImageOnFail(R.drawable.video)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 请求网络，返回UI界面
     * 网络请求，获取确认订单的结果
     */
    private void requestCheckOrder() {
        // Called from onCreate, onResume, the reset listener and the gold-change broadcast, so it
        // may run several times per screen.
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        // payType picks the id key. Any value other than 0, 1, 2 or 4 adds no id, leaving only uid
        // and type.
        switch (payType) {
            case 0:
                map.put("packageId", String.valueOf(itemId));
                break;
            case 1:
                map.put("testpaperId", String.valueOf(itemId));
                break;
            case 2:
                map.put("bookId", String.valueOf(itemId));
                break;

            case 4:
                map.put("courseId", String.valueOf(itemId));
                // Only the course case sends unitType on the confirm request.
                map.put("unitType", String.valueOf(1));
                break;
        }

        map.put("uid", String.valueOf(userId));
        // Example: a book sends bookId, uid and type "2".
        map.put("type", String.valueOf(payType));

        Log.e(logTag3, "hashMap=" + map.toString());

        GsonRequest<CheckOrderBean> request = new GsonRequest<CheckOrderBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.confirmOrderUrl, CheckOrderBean.class, map, new Response.Listener<CheckOrderBean>() {
            @Override
            public void onResponse(CheckOrderBean checkOrderBean) {
                if (checkOrderBean.getCode() == 1) {
                    LogUtils.debug(logTag3, "onResponse----OK");
                    showOrderInfo(checkOrderBean);
                } else {
                    // A failing code shows the network-error layout, whose reset listener re-sends
                    // both requests.
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });

        // Uses the longer-timeout policy, as every request in this screen does.
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * 请求团购数据
     */
    private void requestBulkPurchasing() {
        // The constructor argument 2 is also passed as the type extra when opening
        // GroupBuyingActivity.
        balanceModel = new BalanceExModel(2);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBargain(BargainBean data) {
                setBargain(data);
            }

            @Override
            public void RequstBulkPurSucee(BulkPurchasing data) {
                // Any reply without code 1 and a GroupBuying, a null reply or an error hides the
                // card through showGroupBuying(null).
                if (data != null) {
                    if (data.getCode() == 1 && data.getGroupBuying() != null) {
                        showGroupBuying(data);
                        // purchasing changes only here, so a later failed refresh hides the card
                        // but keeps the previous purchasing value.
                        setPurchasing(data);
                    } else {
                        showGroupBuying(null);
                    }
                } else {
                    showGroupBuying(null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing data) {
                showGroupBuying(null);
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        // Stays in the loading state until showGroupBuying clears it or an order-check error
        // replaces it.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // The activity itself is the click listener; onClick dispatches by view id.
        binding.btnSeekBuy.setOnClickListener(this);
        binding.btnSeekRecharge.setOnClickListener(this);
        binding.cardOrderSecond.btBuy.setOnClickListener(this);
        // Hidden until a group-buying reply arrives.
        binding.cardOrderSecond.layoutGroupBuying.setVisibility(View.GONE);


        // Created on the main thread, so each what == 1 message from the countdown thread advances
        // one second and redraws the four text views there.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    tickCountdown();
                    binding.cardOrderSecond.tvDay.setText(remainDays + "天");
                    binding.cardOrderSecond.tvHour.setText(remainHours + ":");
                    binding.cardOrderSecond.tvMinute.setText(remainMinutes + ":");
                    binding.cardOrderSecond.tvSecond.setText(remainSeconds + "");
                    // Example: at 0d 0:00:01 one tick reaches all zeros and hides the layout. The
                    // next tick wraps to -1 days, which clears isCountingDown, and the thread loop
                    // then exits.
                    if (remainDays == 0 && remainHours == 0 && remainMinutes == 0 && remainSeconds == 0) {
                        if (binding.cardOrderSecond.layoutCountdown != null) {
                            binding.cardOrderSecond.layoutCountdown.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
    }

    /**
     * 跳转到充值页面
     */
    private void goToRecharge() {
        // Finishes this screen, so returning from recharge does not come back here.
        Intent intentRecharge = new Intent(activity, CommodityOrder.class);
        startActivity(intentRecharge);
        finish();
    }

    /**
     * 点击购买按钮
     */
    private void buy() {
        // Each submit path hides this dialog in both its success and its error listener.
        waitDialog = DialogHelper.getWaitDialog(this, R.string.progress_buy);
        waitDialog.show();
        switch (payType) {
            case 0:
                buyPackage();
                break;
            case 1:
                buyTestPaper();
                break;
            case 2:
                buyBook();
                break;
            case 4:
                buyCourse();
                break;
        }
    }

    /**
     * 购买课程
     */
    private void buyCourse() {
        // Same id, uid and unitType body shape as the other three submit paths; only the key and
        // URL differ.
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("courseId", String.valueOf(itemId));
        map.put("uid", String.valueOf(userId));
        map.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.submitCourseUrl, OrderBean.class, map, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean orderCourse) {
                hideWaitDialog();
                // Code 1 means the purchase went through; any other code only shows a failure
                // toast.
                if (orderCourse.getCode() == 1) {
                    LogUtils.debug(logTag3, "onResponse----OK");
                    int nextLevel = orderCourse.getCurrentLevel();
                    int isUpgraded = orderCourse.getIsUpgrade();
                    orderCourse.getUpgradeGoldValue();

                    // The sign toast receives the whole reply bean along with the text.
                    AppToast.showSignToast(activity, "支付成功", orderCourse);
                    // isUpgrade == 1 opens the level-up dialog. Its confirm button does nothing
                    // beyond the dialog's own handling.
                    if (isUpgraded == 1) {
                        // The discount value is multiplied by 10 before formatting, e.g. 0.8
                        // becomes "8.0" and is then passed to StringUtils.formatNumber.
                        new UpgradedDialog(VideoBalanceActivity.this).builder().setLevel(nextLevel).setMsgGold(orderCourse.getUpgradeGoldValue() + "学金币").setDiscount(StringUtils.formatNumber(String.valueOf(orderCourse.getDiscountGoldValue() * 10.0f)) + "折购买").setExperience(orderCourse.getAdditionExperienceValue() + "倍经验加成").setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }

                    // Of the four submit paths, only the course path posts this event.
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(8, orderCourse));
                    // Opens the success screen and finishes this activity while the upgrade dialog
                    // may still be showing.
                    handlePayResult(orderCourse);
                } else {
                    LogUtils.debug(logTag3, "onResponse----支付失败");
                    AppToast.showFailToast(activity, "支付失败");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideWaitDialog();
                LogUtils.debug(logTag3, "onErrorResponse" + arg0.toString());
                AppToast.showFailToast(activity, "支付失败，请检查网络");
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * 购买图书
     */
    private void buyBook() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("bookId", String.valueOf(itemId));
        map.put("uid", String.valueOf(userId));
        map.put("unitType", String.valueOf(1));
        // Book purchase; its reply handling matches the course path apart from the event post.
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.submitBookUrl, OrderBean.class, map, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean orderBook) {
                hideWaitDialog();
                if (orderBook.getCode() == 1) {
                    LogUtils.debug(logTag3, "onResponse----OK");
                    orderBook.getAddExperienceValue();
                    orderBook.getAddGoldValue();
                    orderBook.getAddIntegralValue();

                    int nextLevel = orderBook.getCurrentLevel();
                    int isUpgraded = orderBook.getIsUpgrade();
                    orderBook.getUpgradeGoldValue();

                    AppToast.showSignToast(activity, "支付成功", orderBook);
                    if (isUpgraded == 1) {
                        new UpgradedDialog(VideoBalanceActivity.this).builder().setLevel(nextLevel).setMsgGold(orderBook.getUpgradeGoldValue() + "学金币").setDiscount(StringUtils.formatNumber(String.valueOf(orderBook.getDiscountGoldValue() * 10.0f)) + "折购买").setExperience(orderBook.getAdditionExperienceValue() + "倍经验加成").setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                    handlePayResult(orderBook);
                } else {
                    AppToast.showFailToast(activity, "支付失败");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideWaitDialog();
                AppToast.showFailToast(activity, "支付失败，请检查网络");
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * 购买试卷
     */
    private void buyTestPaper() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("testpaperId", String.valueOf(itemId));
        map.put("uid", String.valueOf(userId));
        map.put("unitType", String.valueOf(1));
        // Test-paper purchase; its failure and network-error toasts use different texts from the
        // book and course paths.
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.submitTestPaperUrl, OrderBean.class, map, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean orderTestPaperBean) {
                hideWaitDialog();
                if (orderTestPaperBean.getCode() == 1) {
                    int nextLevel = orderTestPaperBean.getCurrentLevel();
                    int isUpgraded = orderTestPaperBean.getIsUpgrade();
                    orderTestPaperBean.getUpgradeGoldValue();

                    AppToast.showSignToast(activity, "支付成功", orderTestPaperBean);
                    if (isUpgraded == 1) {
                        new UpgradedDialog(VideoBalanceActivity.this).builder().setLevel(nextLevel).setMsgGold(orderTestPaperBean.getUpgradeGoldValue() + "学金币").setDiscount(StringUtils.formatNumber(String.valueOf(orderTestPaperBean.getDiscountGoldValue() * 10.0f)) + "折购买").setExperience(orderTestPaperBean.getAdditionExperienceValue() + "倍经验加成").setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                    handlePayResult(orderTestPaperBean);
                } else {
                    // A non-success code keeps the user on this screen so they can try again.
                    AppToast.showToast(activity, "支付失败，请重新支付");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideWaitDialog();
                LogUtils.debug(logTag3, "onErrorResponse" + arg0.toString());
                AppToast.showToast(activity, "获取信息失败,请检查网络");
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * 购买套餐信息
     */
    private void buyPackage() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("packageId", String.valueOf(itemId));
        map.put("uid", String.valueOf(userId));
        map.put("unitType", String.valueOf(1));
        // Package purchase; it shows neither the sign toast nor the upgrade dialog before
        // handlePayResult.
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.submitPackageUrl, OrderBean.class, map, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean orderData) {
                hideWaitDialog();
                if (orderData.getCode() == 1) {
                    LogUtils.debug(logTag3, "onResponse----OK");
                    handlePayResult(orderData);
                } else {
                    LogUtils.debug(logTag3, "onResponse----支付失败");
                    AppToast.showToast(activity, "支付失败，请重新支付");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideWaitDialog();
                LogUtils.debug(logTag3, "onErrorResponse" + arg0.toString());
                AppToast.showToast(activity, "获取信息失败,请检查网络");
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * 开启新线程，设置时间
     */
    private void startCountdownThread() {
        // countdownStarted is never reset, so later group-buying refreshes only update the remain
        // fields that the running thread already ticks.
        if (countdownStarted) {
            return;
        }
        countdownStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleeps about one second and then posts one tick, so the display moves roughly
                // once per second until the flag is cleared.
                while (isCountingDown) {
                    try {
                        Thread.sleep(1000);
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

    /**
     * 更新接口
     */
    protected void sendUpdateBroadcasts() {
        // 更新金币
        Intent incomeIntent = new Intent("UPDATA_GOLD");
        // Sends three global broadcasts so other screens refresh gold, the home packages and the
        // video list.
        sendBroadcast(incomeIntent);
        // 更新界面的最新的套餐
        Intent updateIntentPkg = new Intent("UPDATA_INDEX_PACKAGES");
        sendBroadcast(updateIntentPkg);
        Intent updateIntentVideoList = new Intent("INTENT_ACTION_UPDATA_VIDEO_LIST");
        // Carries itemId under "packageId" whatever payType is, e.g. a book's id when a book was
        // bought.
        updateIntentVideoList.putExtra("packageId", itemId);
        sendBroadcast(updateIntentVideoList);
    }

    /**
     * Called from the group-buying model's bargain callback.
     */
    public void setBargain(BargainBean bargain) {
        this.bargain = bargain;
    }

    public void setPurchasing(BulkPurchasing purchasing) {
        this.purchasing = purchasing;
    }

    /**
     * 显示界面
     */
    protected void showOrderInfo(CheckOrderBean checkOrderBean) {
        // Every item type is shown through the packageInfo block of the reply; when that block is
        // null, nothing on screen changes.
        if (checkOrderBean.getPackageInfo() != null) {
            packageInfo = checkOrderBean.getPackageInfo();
            binding.tvExamName.setText(packageInfo.getTitle());
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + packageInfo.getVideo_cover_image(), binding.ivBookImage, displayOptions);
            binding.tvExamYuer.setText("余额：" + checkOrderBean.getUserGold());
            binding.tvExamDesc.setText("价格：" + packageInfo.getIntegral());

            // Example: gold 50 against an integral of 80 shows the balance in red and hides the
            // buy button, leaving recharge as the way forward.
            if (checkOrderBean.getUserGold() >= packageInfo.getIntegral()) {
                binding.tvExamYuer.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                binding.btnSeekBuy.setClickable(true);
                binding.btnSeekBuy.setVisibility(View.VISIBLE);
            } else {
                binding.tvExamYuer.setTextColor(ResourceUtil.getColor(R.color.red_lack));
                binding.btnSeekBuy.setClickable(false);
                binding.btnSeekBuy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only from the four submit success paths. It forwards the bought item under the same
     * keys readIntentExtras reads, plus the order.
     */
    protected void handlePayResult(OrderBean orderBean) {
        if (orderBean != null) {
            sendUpdateBroadcasts();
            Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
            Bundle bundle = new Bundle();

            // The package case uses fromPackageData to choose between the two package extras,
            // because either may have set payType 0.
            switch (payType) {
                case 0:
                    if (fromPackageData) {
                        // 传递套餐到成功界面
                        bundle.putSerializable("PackageData", packageData);
                    } else {
                        bundle.putSerializable("PackagePageList", packagePageList);
                    }
                    break;
                case 1:
                    bundle.putSerializable("pageTest", testPaper);
                    break;
                case 2:
                    bundle.putSerializable("BookData", bookData);
                    break;
                case 4:
                    bundle.putSerializable("CoursePageList", coursePageList);
                    break;
            }
            String category = SharedPrefsUtil.getStringOrNull(activity, "seletecd_category");

            Map<String, String> map = new HashMap<String, String>();
            // String.valueOf turns a missing category into the text "null".
            map.put("category", String.valueOf(category));
            map.put("package_title", itemTitle);
            MobclickAgent.onEvent(activity, "event_exame_isbuy_success", map);

            // The OrderBean goes into the same bundle as the item, so the success screen receives
            // both.
            bundle.putSerializable("OrderBean", orderBean);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing here means the back button does not return to the checkout.
            finish();
        } else {
            AppToast.showToast(activity, "支付失败，请重新支付");
        }
    }

    /**
     * 计时封装方法
     */
    protected void tickCountdown() {
        // Example: 1d 0:00:00 ticks to 0d 23:59:59. Each field borrows from the next larger one
        // when it drops below zero.
        remainSeconds--;
        if (remainSeconds < 0) {
            remainMinutes--;
            remainSeconds = 59;
            if (remainMinutes < 0) {
                remainMinutes = 59;
                remainHours--;
                if (remainHours < 0) {
                    remainHours = 23;
                    remainDays--;
                    if (remainDays < 0) {
                        isCountingDown = false;
                    }
                }
            }
        }
    }

    /**
     * 解析数据，设置拼团过期时间
     *
     * @param nowSystemTime 当前服务器时间
     * @param groupEndTime  拼团过期时间
     */
    private void setCountdown(String nowSystemTime, String groupEndTime) {
        // If either time is empty, no countdown is set and the thread is not started.
        if (!StringUtils.isEmpty(nowSystemTime) && !StringUtils.isEmpty(groupEndTime)) {
            // Both strings are parsed with the same pattern, so only their difference matters.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                Date endDate = df.parse(groupEndTime);
                Date startDate = df.parse(nowSystemTime);

                // Uses the server's current time rather than the device clock.
                long diff = endDate.getTime() - startDate.getTime();

                // Example: a diff of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. The
                // constants stay within int range because 86,400,000 is below 2^31.
                remainDays = diff / (24 * 60 * 60 * 1000);
                remainHours = (diff - remainDays * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                remainMinutes = (diff - remainDays * (24 * 60 * 60 * 1000) - remainHours * (60 * 60 * 1000)) / (60 * 1000);
                remainSeconds = (diff - remainDays * (24 * 60 * 60 * 1000) - remainHours * (60 * 60 * 1000) - remainMinutes * (60 * 1000)) / 1000;

            } catch (ParseException e) {
                // On a parse failure the remain fields keep their earlier values, and the thread
                // is still started below.
                e.printStackTrace();
            }
            // Starts the ticking thread, which startCountdownThread lets run only once.
            startCountdownThread();
        }
    }


    //刷新余额
    private void getBalanceInfo(String orderId) {
        // Opens the success screen only when the reply has an order, code 1 and pay_status 1; any
        // other reply leaves the screen as it is.
        new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData data) {
                if (data.getOrder() != null) {
                    if (data.getCode() == 1) {
                        if (data.getOrder().getPay_status() == 1) {
                            Intent intent;
                            intent = new Intent(activity, PaymentSuecssltActivity.class);
                            Bundle bundle = new Bundle();
                            // These extras come from the group fields stored by showGroupBuying.
                            bundle.putString("is_handouts", String.valueOf(isHandouts));
                            bundle.putString("orderId", orderId);
                            bundle.putString("group_name", groupName);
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


    /**
     * 显示拼团并设置拼团时间
     */
    protected void showGroupBuying(BulkPurchasing model) {

        if (model != null) {
            BulkPurchasing.GroupBuying groupBuying = model.getGroupBuying();
            if (groupBuying != null) {
                // Kept for the bt_buy click and for the success-screen extras in getBalanceInfo.
                groupBuyingId = groupBuying.getId();
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();
                // The countdown runs from the server's current time to the group's end time.
                setCountdown(model.getNowTime(), groupBuying.getEnd_time());

                binding.cardOrderSecond.tvSellCount.setText("已售" + groupBuying.getSell_count());

                String imgPath = groupBuying.getCover_img();
                String url = "";
                // An empty path leaves the URL empty, so the loader shows the empty-URI
                // placeholder.
                if (!StringUtils.isEmpty(imgPath)) {
                    url = ApiUrls.baseUrl + imgPath;
                }
                ImageLoader.getInstance().displayImage(url, binding.cardOrderSecond.ivGroupCover, displayOptions);

                // This local variable hides the field of the same name. An empty name leaves the
                // label's earlier text in place.
                String groupName = groupBuying.getGroup_name();
                if (!StringUtils.isEmpty(groupName)) {
                    binding.cardOrderSecond.tvGroupName.setText(groupName);
                }
                binding.cardOrderSecond.tvSellingPrice.setText(StringUtils.formatNumber(String.valueOf(groupBuying.getSelling_price())));
                binding.cardOrderSecond.tvOriginalPrice.setText(StringUtils.formatNumber(String.valueOf(groupBuying.getOriginal_price())) + "元");
            }
            // Paint.setFlags replaces the paint's flag set with the strike-through flag alone.
            binding.cardOrderSecond.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.cardOrderSecond.layoutGroupBuying.setVisibility(View.VISIBLE);
        } else {
            binding.cardOrderSecond.layoutGroupBuying.setVisibility(View.GONE);
        }

        // Leaves the loading state after every group-buying result, including the hidden case. An
        // order-check error that arrived first stays, with its retry.
        if (binding.errorLayout.isLoading()) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        }
    }


    @Override
    protected int getLayoutResId() {
        // The layout that DataBindingBaseActivity inflates into binding.
        return R.layout.activity_video_balance;
    }

    @Override
    public void onClick(View v) {
        // Routes the three listeners set in initViews.
        switch (v.getId()) {
            case R.id.btn_seek_buy:
                buy();
                break;
            case R.id.btn_seek_recharge:
                goToRecharge();
                break;
            case R.id.bt_buy:
                // A logged-out user is sent to login instead.
                if (BaseApplication.getInstance().checkLoggedIn()) {
                    // With no stored group-buying data, the click does nothing.
                    if (purchasing != null) {

                        Map<String, String> mapClick = new HashMap<String, String>();
                        mapClick.put("type", "团购");
                        // Joins the first and second categories with "、" for the analytics event.
                        mapClick.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                        mapClick.put("GroupPurchase", purchasing.getGroupBuying().getGroup_name());
                        MobclickAgent.onEvent(this, "action_purchase_examiPoint", mapClick);

                        Intent intent = new Intent(this, GroupBuyingActivity.class);
                        // Opens the group-buying detail screen for the stored group id.
                        intent.putExtra("type", 2);
                        intent.putExtra("groupBuyingId", groupBuyingId);

                        startActivity(intent);
                    }
                } else {
                    AppToast.showToastRes(activity, R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(activity);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播，接收广播信息用于更新
        IntentFilter intentFilter = new IntentFilter("CHANGE_GOLD_VIDEOBALANCE");
        intentFilter.addAction("UPDATA_VIDEO_BLANCE");
        // Registered before any request and unregistered in onDestroy.
        registerReceiver(balanceReceiver, intentFilter);

        // Retry from the error layout returns to loading and re-sends both requests.
        binding.errorLayout.setOnRestListener(new ResetListener() {


            @Override
            public void onReset() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                requestCheckOrder();
                requestBulkPurchasing();

            }
        });
        // 设置标题
        getTitleBar().setTitle("结算");

        // Must run first, because the requests below use the payType, itemId and userId it sets.
        readIntentExtras();
        // 找到全部控件，初始化部分内容
        initViews();
        // 初始化图片设置
        initImageOptions();
        // 网络请求得到数据
        requestCheckOrder();
        // onResume follows onCreate, so the first appearance sends each request twice.
        requestBulkPurchasing();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag lets the countdown thread leave its loop after its current sleep.
        super.onDestroy();
        // 停止倒计时线程
        isCountingDown = false;
        // 解除注册广播
        unregisterReceiver(balanceReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page and duration tracking are paired with the calls in onResume.
        MobclickAgent.onPageEnd("充值购买"); // 统计页面
        MobclickAgent.onPause(activity); // 统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值购买"); // 统计页面
        MobclickAgent.onResume(activity); // 统计时长
        // Refreshes balance and group buying each time the screen returns, e.g. after recharging.
        requestCheckOrder();
        requestBulkPurchasing();
    }
}
