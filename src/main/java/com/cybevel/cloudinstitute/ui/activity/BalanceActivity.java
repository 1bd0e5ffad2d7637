/*
 * Runs the checkout screen for one item: a package, a test paper or a book. readIntentExtras picks
 * the item and orderType from the launching extras. loadCheckOrder then fetches the price and the
 * user's gold balance, and bindCheckOrder shows either a buy button or only a recharge button. A
 * purchase posts an order request for that item type; a result code of 1 broadcasts update intents
 * and opens the payment-success screen. For test papers the screen also loads a group-buying
 * offer, whose countdown runs on a worker thread that posts ticks to a main-thread Handler. The
 * Alipay callbacks confirm the order through queryRestOrder before leaving.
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
import android.view.View;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.databinding.BalanceBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.ResultsModel.EvaluateListModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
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

/**
 * Receives evaluation results through loadSuccess and loadFailure, because it passes itself as the
 * listener in loadEvaluations.
 */
public class BalanceActivity extends DataBindingBaseActivity<BalanceBinding> implements EvaluateListModel.LoadDataListener {

    /**
     * 购买类型：0 套餐，1 试卷，2 图书
     */
    private int orderType = 0;
    /**
     * At most one of these four item extras is expected; readIntentExtras reads all four and the
     * last non-null one sets itemId, itemTitle and orderType.
     */
    private PackageData packageData;
    private PageTest pageTest;
    private PackagePageList packagePageList;
    private BookData bookData;
    /**
     * Server id of the item being bought. It is sent under a key that depends on orderType and is
     * also used to look up evaluations.
     */
    private int itemId;
    private String itemTitle;
    private PackageInfo packageInfo;
    /**
     * Only meaningful when orderType is 0. True means the item came as PackageData, false means
     * PackagePageList; onOrderPaid uses it to choose which extra to forward.
     */
    private boolean isPackageMode;
    private String userToken;

    /**
     * Stays null until a group-buying response arrives with code 1 and a group; the group-buy
     * button and the Alipay success callback read its group name.
     */
    private BulkPurchasing bulkPurchasing;

    private DisplayImageOptions groupImageOptions;
    private DisplayImageOptions avatarOptions;

    private BargainBean bargain = null;

    //订单号
    private String orderId;
    /**
     * Replaced with a new model on every loadGroupPurchase call, including retries from the error
     * layout.
     */
    private BalanceExModel balanceModel;

    /**
     * 团购回传值
     */
    private int groupBuyingId;
    /**
     * Copied from the bound group-buying offer and forwarded as strings to the payment-success
     * screen in queryRestOrder.
     */
    private int isHandouts;
    private String groupName;

    /**
     * Listens for the two actions registered in onCreate. The second action string begins with a
     * space, and only the identical string in the filter matches it.
     */
    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context mcontext, Intent intent) {
            String action = intent.getAction();

            // A gold change reloads the order confirmation, so the balance and the buy or recharge
            // buttons are rebuilt from fresh data.
            if (action.equals("CHANGE_GOLD")) {
                loadCheckOrder();
            } else if (action.equals(" UPDATA_BLANCE")) {
                closeActivity();
            }
        }
    };

    /**
     * 支付宝回调监听接口
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {
        // Alipay result callbacks. Checking and failure only show a toast; success records
        // analytics, broadcasts updates and then asks the server whether the order is really paid.
        @Override
        protected void onChecking(String desc) {
            AppToast.showBlueToast("支付确认中");
        }

        @Override
        protected void onFail(String desc) {
            AppToast.showFailToast(activity, "支付失败");
        }

        @Override
        protected void onSuccess(String desc) {
            // Uses the order id saved in preferences under this key, and keeps the current orderId
            // when nothing is stored there.
            orderId = SpUtils.getString(BalanceActivity.this, "apliy_orderId", "apliy_orderId", orderId);
            AppToast.showSuccessToast(activity, "支付成功");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", SharedPrefsUtil.getStringOrNull(BalanceActivity.this,"seletecd_category"));
            // Reads the group name through bulkPurchasing, which loadGroupPurchase sets only after
            // a successful group-buying response.
            map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(BalanceActivity.this, "action_sucePurchase_examiPoint", map);
            // Broadcasts first so other screens refresh, then queryRestOrder decides whether to
            // leave this screen.
            onPaymentDone(desc);
            queryRestOrder(orderId);
        }
    };

    /**
     * 计算天数,时,分,秒
     */
    private long daysLeft = 0;
    private long hoursLeft = 0;
    private long minutesLeft = 0;
    private long secondsLeft = 0;
    /**
     * Read by the worker loop and cleared on the main thread by tickCountdown or onDestroy;
     * volatile makes the worker see the change on its next loop check.
     */
    private volatile boolean countdownRunning = true;
    private Thread countdownThread;
    /**
     * Created without a Looper argument during activity construction, so it binds to the main
     * thread and can touch views. The worker thread only sends it message 1.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {

                // Decrements first, so the first rendered value is already one second below the
                // computed remaining time.
                tickCountdown();

                mBinding.includedCardOrder.daysText.setText(daysLeft + "天");
                mBinding.includedCardOrder.hoursText.setText(hoursLeft + ":");
                mBinding.includedCardOrder.minutesText.setText(minutesLeft + ":");
                mBinding.includedCardOrder.secondsText.setText("" + secondsLeft);

                // At 0 days 0:0:0 the card is hidden. The next tick underflows the days and clears
                // countdownRunning, so the worker loop ends while the card stays hidden.
                if (daysLeft == 0 && hoursLeft == 0 && minutesLeft == 0 && secondsLeft == 0) {
                    if (mBinding.includedCardOrder.countdownLayout != null) {
                        mBinding.includedCardOrder.countdownLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Each non-null extra overwrites itemId, itemTitle and orderType in this order, so if several
     * are present the book wins over the package page list, the test paper and the package data.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        packageData = (PackageData) bundle.get("PackageData");
        pageTest = (PageTest) bundle.get("pageTest");
        packagePageList = (PackagePageList) bundle.get("PackagePageList");
        bookData = (BookData) bundle.get("BookData");

        // Only PackageData sets isPackageMode to true; a later PackagePageList sets it back to
        // false.
        if (packageData != null) {
            itemId = packageData.getPackageInfo().getId();
            itemTitle = packageData.getPackageInfo().getTitle();
            isPackageMode = true;
            orderType = 0;
        }

        if (pageTest != null) {
            itemId = pageTest.getId();
            itemTitle = pageTest.getName();
            orderType = 1;
        }

        if (packagePageList != null) {
            itemId = packagePageList.getId();
            itemTitle = packagePageList.getTitle();
            orderType = 0;
            isPackageMode = false;
        }
        if (bookData != null) {
            itemId = bookData.getId();
            itemTitle = bookData.getBook_name();
            orderType = 2;
        }

        // finish() only schedules the activity to close; the rest of this method and onCreate
        // still run with the default itemId of 0.
        if (packageData == null && pageTest == null && packagePageList == null && bookData == null) {
            finish();
        }

        // Without a network connection the screen closes; otherwise userToken takes the Wi-Fi IP
        // address returned by the utility.
        if (NetworkUtils2.isNetworkAvailable()) {
            userToken = NetworkUtils2.getWifiIpAddress(activity);
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        IntentFilter filter = new IntentFilter("CHANGE_GOLD");
        filter.addAction(" UPDATA_BLANCE");
        registerReceiver(balanceReceiver, filter);

        // Retry puts the layout back into loading and reruns both requests, whatever the item
        // type.
        mBinding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                mBinding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadCheckOrder();
                loadGroupPurchase();
            }
        });

        getTitleBar().setTitle("结算");
        // Must run before loadInitialData, because loadCheckOrder builds its parameters from
        // orderType and itemId.
        readIntentExtras();
        initViews();
        // groupImageOptions must exist before bindGroupBuying runs, and that can only happen after
        // loadGroupPurchase further down.
        initImageOptions();
        loadInitialData();

        // Only test-paper purchases show a group-buying offer. For them the loading layout is
        // hidden by bindGroupBuying rather than by loadCheckOrder.
        if (orderType == 1) {
            loadGroupPurchase();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(balanceReceiver);
        // Clearing the flag and interrupting wakes the worker from its one-second sleep. The loop
        // catches the InterruptedException, checks the flag and exits.
        countdownRunning = false;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Drops ticks already queued, so no message updates views of a destroyed activity.
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 购买 */
            case R.id.btn_seek_buy:
                submitPurchase();
                break;
            /** 充值优惠 */
            case R.id.btn_seek_recharge:
                openRecharge();
                break;
            case R.id.ll_more_evalute:
                openCommentList();
                break;
            // The group-buy button does nothing until a group-buying offer has loaded. It logs
            // analytics with both category levels and opens the group-buying screen with type 3
            // and the offer id.
            case R.id.bt_buy:
                if (bulkPurchasing != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "团购");
                    map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                    map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                    MobclickAgent.onEvent(this, "action_purchase_examiPoint", map);
                    Intent intent = new Intent(this, GroupBuyingActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("groupBuyingId", groupBuyingId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Page end and pause pair with the page start and resume calls in onResume for analytics
     * timing.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值购买");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值购买");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void loadSuccess(EvaluateDetailBean bean, boolean isRefresh) {
        int code = bean.getCode();
        EvaluateDetailBean.EvaluateDetailData data = bean.getData();
        // The evaluation block is shown only for code 1 with data and a non-zero total; anything
        // else hides the whole block.
        if (code == 1 && data != null && data.getTotal_count() != 0) {
            mBinding.allEvaluateLayout.setVisibility(View.VISIBLE);
            mBinding.answerCountText.setText("(" + data.getTotal_count() + ")");
            mBinding.childLayout.setVisibility(View.VISIBLE);
            // Only the first evaluation in the list is previewed. The total count shown above
            // comes from the server, not from the list size.
            EvaluateMsg.EvaluateMsgBean bean1 = data.getMsg_list().getList().get(0);
            if (bean1 != null) {
                bindEvaluate(bean1);
            }
        } else {
            mBinding.allEvaluateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFailure() {
        mBinding.answerCountText.setText("(0)");
        mBinding.childLayout.setVisibility(View.GONE);
    }

    /**
     * Fills in the item name, balance and price from the confirmation response. It also chooses
     * the button layout and starts the evaluation request, which happens only when package info is
     * present.
     */
    protected void bindCheckOrder(CheckOrderBean bean) {
        if (bean.getPackageInfo() != null) {
            packageInfo = bean.getPackageInfo();
            mBinding.examNameText.setText(packageInfo.getTitle());
            mBinding.examBalanceText.setText("余额：" + bean.getUserGold());
            mBinding.examPayText.setText("价格：" + packageInfo.getIntegral());
            // Example: a balance of 50 and a price of 80 hide the buy button and turn the recharge
            // button into the primary "充值购买" action. A balance of 80 or more shows the buy button
            // and gives recharge the secondary white style.
            if (bean.getUserGold() >= packageInfo.getIntegral()) {
                mBinding.seekBuyButton.setClickable(true);
                mBinding.seekBuyButton.setVisibility(View.VISIBLE);

                mBinding.seekRechargeButton.setBackground(ResourceUtil.getDrawable(R.drawable.selector_background_white_theme));
                mBinding.seekRechargeButton.setText("充值优惠");
                mBinding.seekRechargeButton.setTextColor(ResourceUtil.getColor(R.color.selector_text_theme_white));
            } else {
                mBinding.seekBuyButton.setClickable(false);
                mBinding.seekBuyButton.setVisibility(View.GONE);
                mBinding.seekRechargeButton.setText("充值购买");
                mBinding.seekRechargeButton.setBackground(ResourceUtil.getDrawable(R.drawable.selector_background_theme_white));
                mBinding.seekRechargeButton.setTextColor(ResourceUtil.getColor(R.color.selector_text_white_theme));
            }
            loadEvaluations();
        } else {
            mBinding.answerCountText.setText("(0)");
            mBinding.childLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by all three submit methods once the server returns code 1. A null order only shows a
     * retry toast.
     */
    protected void onOrderPaid(OrderBean mOrderBean) {
        if (mOrderBean != null) {
            // Tells other screens to refresh gold and package lists before this screen is
            // finished.
            broadcastUpdate();

            Intent mIntent = new Intent(activity, PaymentSuecssltActivity.class);
            Bundle mBundle = new Bundle();
            // Forwards the item under the same extra key it arrived with, so the success screen
            // receives the same kind of object that started this checkout.
            switch (orderType) {
                case 0:
                    if (isPackageMode) {
                        mBundle.putSerializable("PackageData", packageData);
                    } else {
                        mBundle.putSerializable("PackagePageList", packagePageList);
                    }
                    break;
                case 1:
                    mBundle.putSerializable("pageTest", pageTest);
                    break;
                case 2:
                    mBundle.putSerializable("BookData", bookData);
                    break;
            }

            String category = SharedPrefsUtil.getStringOrNull(activity, "seletecd_category");
            HashMap<String, String> map = new HashMap<>();
            map.put("category",String.valueOf(category));
            map.put("package_title", itemTitle);
            MobclickAgent.onEvent(activity, "event_exame_isbuy_success",map);

            mBundle.putSerializable("OrderBean", mOrderBean);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            // Finishing removes checkout from the back stack, so going back from the success
            // screen does not return here.
            finish();
        } else {
            AppToast.showToast(activity, "支付失败，请重新支付!");
        }
    }

    protected void closeActivity() {
        finish();
    }

    /**
     * A null offer, or a failed group-buying request, hides the card. Both paths hide the loading
     * or error layout, and this is the step that ends loading for test-paper purchases.
     */
    protected void bindGroupBuying(BulkPurchasing purchasing) {
        if (purchasing != null) {
            BulkPurchasing.GroupBuying groupBuying = purchasing.getGroupBuying();
            if (groupBuying != null) {
                groupBuyingId = groupBuying.getId();
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();

                //倒计时显示
                startCountdown(purchasing.getNowTime(), groupBuying.getEnd_time());
                mBinding.includedCardOrder.soldCountText.setText("已售" + groupBuying.getSell_count());

                // A relative cover path is prefixed with the API base URL. A missing one becomes
                // an empty string, so the loader shows its empty-URI placeholder.
                String coverImg = groupBuying.getCover_img();
                if (!StringUtils.isEmpty(coverImg)) {
                    coverImg = ApiUrls.baseUrl + coverImg;
                } else {
                    coverImg = "";
                }
                ImageLoader.getInstance().displayImage(coverImg,
                        mBinding.includedCardOrder.coverImage, groupImageOptions);
                String title = groupBuying.getGroup_name();
                if (!StringUtils.isEmpty(title)) {
                    mBinding.includedCardOrder.groupNameText.setText(title);
                }
                // Prices are turned into strings before formatting; only the original price gets
                // the currency suffix and, below, a strike-through.
                mBinding.includedCardOrder.sellingPriceText.setText(StringUtils.formatPrice(groupBuying.getSelling_price() + ""));
                mBinding.includedCardOrder.originalPriceText.setText(StringUtils.formatPrice(groupBuying.getOriginal_price() + "") + "元");
            }
            /**添加删除线*/
            mBinding.includedCardOrder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mBinding.includedCardOrder.groupCardLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.includedCardOrder.groupCardLayout.setVisibility(View.GONE);
        }
        mBinding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Two app-wide broadcasts that other screens listen for to reload gold and package data after
     * a purchase.
     */
    protected void broadcastUpdate() {
        sendBroadcast(new Intent("UPDATA_GOLD"));
        sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));
    }

    /**
     * Starts in the loading state and keeps the group card hidden until a group-buying response
     * decides whether to show it.
     */
    private void initViews() {
        mBinding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        mBinding.seekBuyButton.setOnClickListener(this);
        mBinding.seekRechargeButton.setOnClickListener(this);
        mBinding.includedCardOrder.buyButton.setOnClickListener(this);
        mBinding.includedCardOrder.groupCardLayout.setVisibility(View.GONE);
        mBinding.moreEvaluateLayout.setOnClickListener(this);
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. The same placeholder covers
     * loading and empty URIs, and a separate image is shown on failure.
     */
    private void initImageOptions() {
        groupImageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.purchase_pil)
                .showImageForEmptyUri(R.drawable.purchase_pil)
                .showImageOnFail(R.drawable.video).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        avatarOptions = ImageLoader2.buildOptions(R.drawable.img_user2);
    }

    private void loadInitialData() {
        loadCheckOrder();
    }

    private void loadGroupPurchase() {
        // The constructor argument is passed as given; the result arrives through one of the three
        // callbacks below.
        balanceModel = new BalanceExModel(3);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBargain(BargainBean bargainBean) {
                setBargain(bargainBean);
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                bindGroupBuying(null);
            }

            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                // The offer is bound and stored only when the response has code 1 and contains a
                // group; every other outcome hides the card.
                if (bulkPurchasing != null) {
                    if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                        bindGroupBuying(bulkPurchasing);
                        setBulkPurchasing(bulkPurchasing);
                    } else {
                        bindGroupBuying(null);
                    }
                } else {
                    bindGroupBuying(null);
                }
            }
        });
    }

    public void setBargain(BargainBean bargain) {
        this.bargain = bargain;
    }

    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    /**
     * Asks the server to confirm the order and return the current balance and price. The same
     * request serves initial load, retry and gold-change refresh.
     */
    private void loadCheckOrder() {
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        // Example: a book with itemId 15 sends bookId=15, type=2 and the user id. An orderType
        // outside 0 to 2 would send only uid and type.
        switch (orderType) {
            case 0:
                params.put("packageId", String.valueOf(itemId));
                break;
            case 1:
                params.put("testpaperId", String.valueOf(itemId));
                break;
            case 2:
                params.put("bookId", String.valueOf(itemId));
                break;
        }
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("type", String.valueOf(orderType));
        String url = ApiUrls.baseUrl + ApiUrls.confirmOrderUrl;
        GsonRequest<CheckOrderBean> request = new GsonRequest<CheckOrderBean>(Request.Method.POST,
                url, CheckOrderBean.class, params, new Response.Listener<CheckOrderBean>() {
            @Override
            public void onResponse(CheckOrderBean bean) {
                int code = bean.getCode();
                // Any code other than 1 shows the network error layout, whose reset listener
                // retries.
                if (code == 1) {
                    bindCheckOrder(bean);
                    // For test papers the loading layout stays up until bindGroupBuying hides it,
                    // so the page appears only after both requests have answered.
                    if (orderType != 1) {
                        mBinding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    }
                } else {
                    mBinding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                mBinding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        // Applies the project's long-timeout retry policy, the same one used by the three order
        // requests.
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        mRequestQueue.add(request);
    }

    /**
     * Requests evaluations for itemId; the results come back to loadSuccess or loadFailure on this
     * activity.
     */
    private void loadEvaluations() {
        final EvaluteParameter parameter = new EvaluteParameter(1, "", 0, itemId, false);
        new EvaluateListModel(this).loadData(parameter, this);
    }

    /**
     * Fills the single evaluation preview: author name, time, content, role styling, level badge
     * and avatar. Tapping the name or avatar opens that user's home page.
     */
    private void bindEvaluate(final EvaluateMsg.EvaluateMsgBean bean) {
        mBinding.includedEvaluate.nickNameText.setText(bean.getNick_name());
        mBinding.includedEvaluate.createTimeText.setText(StringUtils.formatTime(bean.getCreate_time()));

        if (!StringUtils.isEmpty(bean.getContent())) {
            mBinding.includedEvaluate.contentText.setText(bean.getContent());
        } else {
            mBinding.includedEvaluate.contentText.setText("");
        }

        // Content color depends on the evaluation status; only status 0 gets the gray color.
        if (bean.getStatus() == 0) {
            mBinding.includedEvaluate.contentText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        } else {
            mBinding.includedEvaluate.contentText.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }

        // Role styling goes by precedence: certified teacher, then assistant, then VIP level 1 or
        // above, then regular user. Only the VIP branch shows the VIP icon.
        if (bean.getIsCertifiedTeacher() == 1) {
            mBinding.includedEvaluate.nickNameText.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            mBinding.includedEvaluate.roleTagText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            mBinding.includedEvaluate.roleTagText.setTextColor(ResourceUtil.getColor(R.color.white));
            mBinding.includedEvaluate.roleTagText.setText("认证教师");
            mBinding.includedEvaluate.vipIcon.setVisibility(View.GONE);
        } else if (bean.getIsAssistant() == 1) {
            mBinding.includedEvaluate.nickNameText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            mBinding.includedEvaluate.roleTagText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            mBinding.includedEvaluate.roleTagText.setTextColor(ResourceUtil.getColor(R.color.white));
            mBinding.includedEvaluate.roleTagText.setText("助理教师");
            mBinding.includedEvaluate.vipIcon.setVisibility(View.GONE);
        } else if (bean.getIsVip() >= 1) {
            mBinding.includedEvaluate.nickNameText.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            mBinding.includedEvaluate.roleTagText.setBackground(null);
            mBinding.includedEvaluate.roleTagText.setText("");
            mBinding.includedEvaluate.vipIcon.setVisibility(View.VISIBLE);
        } else {
            mBinding.includedEvaluate.nickNameText.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            mBinding.includedEvaluate.roleTagText.setBackground(null);
            mBinding.includedEvaluate.roleTagText.setText("");
            mBinding.includedEvaluate.vipIcon.setVisibility(View.GONE);
        }

        int level = bean.getLevel();
        // A level within the icon table picks that icon. A larger value uses the last icon.
        mBinding.includedEvaluate.levelImage.setImageResource(level < GradeIcons.AvatarLevelIcons.length ? GradeIcons.AvatarLevelIcons[level]
                : GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);
        // Staff roles hide the level badge even though it was just assigned an icon.
        if (bean.getIsAssistant() == 1 || bean.getIsCertifiedTeacher() == 1) {
            mBinding.includedEvaluate.levelImage.setVisibility(View.GONE);
        } else {
            mBinding.includedEvaluate.levelImage.setVisibility(View.VISIBLE);
        }
        // The avatar path is always prefixed with the base URL, with no empty check like the one
        // used for the cover image.
        ImageLoader.getInstance().displayImage(
                ApiUrls.baseUrl + bean.getAvatar(), mBinding.includedEvaluate.avatarImage,
                avatarOptions);
        mBinding.includedEvaluate.nickNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserHomeActivity.class);
                intent.putExtra("uid", bean.getUser_id());
                activity.startActivity(intent);
            }
        });
        mBinding.includedEvaluate.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserHomeActivity.class);
                intent.putExtra("uid", bean.getUser_id());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The wait dialog is shown before dispatch, and every response and error listener of the three
     * submit methods hides it. An orderType outside 0 to 2 leaves it showing.
     */
    private void submitPurchase() {
        waitDialog = DialogHelper.getWaitDialog(this, R.string.progress_buy);
        waitDialog.show();
        switch (orderType) {
            case 0:
                submitPackageOrder();
                break;
            case 1:
                submitTestOrder();
                break;
            case 2:
                submitBookOrder();
                break;
        }
    }

    /**
     * 提交购买
     */
    private void submitBookOrder() {
        // Posts a book order for one unit. On code 1 it shows a success toast, posts an event with
        // code 9 to EventBus and continues in onOrderPaid; other codes and network errors only
        // show a failure toast.
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(itemId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("unitType", String.valueOf(1));
        String url = ApiUrls.baseUrl + ApiUrls.submitBookUrl;
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST,
                url, OrderBean.class, params, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean mOrderBean) {
                hideWaitDialog();
                int code = mOrderBean.getCode();
                if (code == 1) {
                    AppToast.showSignToast(activity, "支付成功", mOrderBean);
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9, mOrderBean));
                    onOrderPaid(mOrderBean);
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
        mRequestQueue.add(request);
    }

    /**
     * Posts a test-paper order like the book order, and also logs a purchase analytics event using
     * the test paper's name before onOrderPaid.
     */
    private void submitTestOrder() {
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("testpaperId", String.valueOf(itemId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("unitType", String.valueOf(1));
        String url = ApiUrls.baseUrl + ApiUrls.submitTestPaperUrl;
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST,
                url, OrderBean.class, params, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean mOrderBean) {
                hideWaitDialog();
                int code = mOrderBean.getCode();
                if (code == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("category", SharedPrefsUtil.getStringOrNull(activity,"seletecd_category"));
                    map.put("package", pageTest.getName());
                    map.put("type", "试卷");
                    MobclickAgent.onEvent(activity, "action_sucePurchase_test", map);
                    AppToast.showSignToast(activity, "支付成功", mOrderBean);
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9, mOrderBean));
                    onOrderPaid(mOrderBean);
                } else {
                    AppToast.showToast(activity, "支付失败，请重新支付");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideWaitDialog();
                LogUtils.log(logTag, "onErrorResponse" + arg0.toString());
                AppToast.showToast(activity, "获取信息失败,请检查网络");
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());

        mRequestQueue.add(request);
    }

    /**
     * Posts a package order; a success goes straight to onOrderPaid without a toast, analytics or
     * EventBus event.
     */
    private void submitPackageOrder() {
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("packageId", String.valueOf(itemId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("unitType", String.valueOf(1));
        String url = ApiUrls.baseUrl + ApiUrls.submitPackageUrl;
        GsonRequest<OrderBean> request = new GsonRequest<OrderBean>(Request.Method.POST,
                url, OrderBean.class, params, new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean mOrderBean) {
                hideWaitDialog();
                int code = mOrderBean.getCode();
                if (code == 1) {
                    onOrderPaid(mOrderBean);
                } else {
                    AppToast.showToast(activity, "支付失败，请重新支付!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideWaitDialog();
                AppToast.showToast(activity, "获取信息失败,请检查网络!");
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        mRequestQueue.add(request);
    }

    /**
     * 跳转到充值界面
     */
    private void openRecharge() {
        // Leaves checkout for the recharge screen and finishes this one.
        startActivity(new Intent(activity, CommodityOrder.class));
        finish();
    }

    /**
     * 打开评论列表
     */
    private void openCommentList() {
        // Passes itemId under the testpaperId key whatever the item type is.
        Intent intent = new Intent(activity, CommentPaperListActivity.class);
        intent.putExtra("testpaperId", itemId);
        activity.startActivity(intent);
    }

    /**
     * 启动倒计时
     */
    private void startCountdown(String startTime, String endTime) {
        // Splits the milliseconds between the two server timestamps into days, hours, minutes and
        // seconds. If either string is empty no countdown starts.
        if (!StringUtils.isEmpty(startTime)
                && !StringUtils.isEmpty(endTime)) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long length = 0;
            try {
                Date endDate = df.parse(endTime);
                Date nowDate = df.parse(startTime);

                // Example: a difference of 90,061,000 ms gives 1 day (86,400,000), then 1 hour
                // from the remaining 3,661,000, then 1 minute from 61,000 and 1 second from the
                // last 1,000. A parse failure leaves the previous values and still starts the
                // timer.
                length = endDate.getTime() - nowDate.getTime();
                this.daysLeft = length / (1000 * 60 * 60 * 24);
                this.hoursLeft = (length - this.daysLeft * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                this.minutesLeft = (length - this.daysLeft * (1000 * 60 * 60 * 24) - this.hoursLeft * (1000 * 60 * 60)) / (1000 * 60);
                this.secondsLeft = (length - this.daysLeft * (1000 * 60 * 60 * 24) - this.hoursLeft * (1000 * 60 * 60) - this.minutesLeft * (1000 * 60)) / (1000);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            startCountdownTimer();
        }
    }

    /**
     * Starts a background thread that sends message 1 once a second while countdownRunning is
     * true. tickCountdown clears that flag after daysLeft goes below zero, and onDestroy clears it
     * too. A call while the thread is still running starts no second thread.
     */
    private void startCountdownTimer() {
        // Keeps a single worker alive, so binding a second offer reuses the running thread with
        // the new field values.
        if (countdownThread != null && countdownThread.isAlive()) {
            return;
        }
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleeps before each send, so the first tick arrives one second after start. The
                // catch below also absorbs the interrupt from onDestroy, and the loop then
                // rechecks the flag.
                while (countdownRunning) {
                    try {
                        Thread.sleep(1000);

                        Message msg = Message.obtain();
                        msg.what = 1;

                        timerHandler.sendMessage(msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        countdownThread.start();
    }

    /**
     * 倒计时减一秒
     */
    private void tickCountdown() {
        // Borrows through the fields like clock arithmetic. Example: 0d 1:00:00 becomes 0d 0:59:59
        // because the seconds drop to -1 and reset to 59, the minutes drop to -1 and reset to 59,
        // and the hours drop to 0.
        secondsLeft -= 1;
        if (secondsLeft < 0) {
            minutesLeft -= 1;
            secondsLeft = 59;
            if (minutesLeft < 0) {
                minutesLeft = 59;
                hoursLeft = hoursLeft - 1;
                if (hoursLeft < 0) {
                    hoursLeft = 23;
                    daysLeft = daysLeft - 1;
                    if (daysLeft < 0) {
                        // 倒计时结束
                        countdownRunning = false;
                    }
                }
            }
        }
    }

    /**
     * 支付成功后查询订单状态是否为支付成功
     *
     * @param orderId 订单号
     */
    private void queryRestOrder(String orderId) {
        // Navigates only when the server returns code 1 with an order whose pay_status is 1. Any
        // other answer leaves the user on checkout with no further message.
        new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {

                if (orderData.getOrder() != null && orderData.getCode() == 1) {
                    if (orderData.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(activity,
                                PaymentSuecssltActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("is_handouts", isHandouts + "");
                        mBundle.putString("orderId", orderId);
                        mBundle.putString("group_name", groupName);
                        mBundle.putInt("timeline_id", getIntent().getIntExtra("timeline_id", 0));
                        mBundle.putSerializable("orderData", orderData.getOrder());
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }

    /**
     * 支付完成
     */
    private void onPaymentDone(String result) {
        // The result text is not used; finishing a payment only triggers the refresh broadcasts.
        broadcastUpdate();
    }

}
