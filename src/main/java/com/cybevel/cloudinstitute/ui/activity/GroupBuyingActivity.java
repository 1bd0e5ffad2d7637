/*
 * Shows one group-buying item in one of two modes, chosen by the "type" intent extra. A nonzero
 * type loads purchase data through BalanceExModel and shows a buy bar, with an optional
 * bargain-share button. Type 0 loads the evaluation detail through EvaluateListModel and offers a
 * comment button. Both paths fill the same card and a two-page pager (introduction, comments),
 * then hide the loading layout. In purchase mode a countdown built from the server's now and end
 * times is ticked by a background thread through timerHandler. Payment runs from a quick-pay
 * dialog to Alipay or WeChat; EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.selrovan.view.indicator.IndicatorPager;
import com.selrovan.view.indicator.style.TabTextStyler;
import com.selrovan.view.indicator.slidebar.ColorScrollBar;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TabPagerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.GroupBuyingBinding;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.event.EvluateListEvnet;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.event.RefreshCommentEvent;
import com.cybevel.cloudinstitute.event.TabNameEvent;
import com.cybevel.cloudinstitute.event.WxGroupPayEvnet;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.BargainShareModel;
import com.cybevel.cloudinstitute.model.ResultsModel.EvaluateListModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.ui.fragment.EvaluateListFragment;
import com.cybevel.cloudinstitute.ui.fragment.IntroductionFragment;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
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

/**
 * Implements both EvaluateListModel listeners, so loadEvaluate and sendComment pass this activity
 * as the callback that receives the load and add-comment results.
 */
public class GroupBuyingActivity extends DataBindingBaseActivity<GroupBuyingBinding> implements EvaluateListModel.AddCommentListener,
        EvaluateListModel.LoadDataListener {
    private IntroductionFragment introFragment;
    private EvaluateListFragment commentFragment;
    private TextView commentTab;
    /**
     * Starts as the intent extra, and showBulkPurchasing overwrites it with the server id.
     * Comments need it nonzero, and payments need it greater than zero.
     */
    private int groupBuyingId;
    private int type;//判断界面是评论还是购买
    /**
     * Copied from the server item and forwarded as a string to the payment success screen.
     */
    private int isHandouts;
    /**
     * Filled from SharedPreferences in the Alipay success callback and used to query that order's
     * status.
     */
    private String orderId;
    private String groupName;
    /**
     * Index 1 is rewritten by setCommentCount, and the same array is handed to TabPagerAdapter in
     * initViews.
     */
    private String[] tabTitles = {"详情", "评价"};
    private IndicatorPager tabIndicator;
    private TabPagerAdapter tabAdapter;
    /**
     * Order matters: index 0 is the introduction and index 1 the comments, matching tabTitles and
     * the setCurrentItem calls in initViews.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    public Resources resources;
    private ShareBean shareBean;
    private boolean isBargain;
    private EvaluateListModel evaluateListModel;
    private BulkPurchasing bulkPurchasing;
    private BalanceExModel balanceModel;
    private BargainBean bargainBean = null;
    private BargainShareModel bargainShareModel;
    private DisplayImageOptions imageOptions;
    private BargainBean.BargainShare bargainShare;
    private BargainBean.BargainGroupBuying bargainGroupBuying;
    private TitleBar titleBar3;
    private QuickPayDialog quickPayDialog;
    /**
     * Countdown parts, set by computeCountdown, decremented once a second by tickCountdown and
     * rendered by timerHandler.
     */
    private long days = 0;
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    /**
     * tickCountdown and onDestroy clear this and nothing sets it back to true, so a thread started after
     * that posts no messages.
     */
    private volatile boolean isCountingDown = true;

    /**
     * The payment analytics in aliPayHandler and onPayOptionClick read the group name through this
     * field, so it must be set before paying.
     */
    public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
        this.bulkPurchasing = bulkPurchasing;
    }

    public void setBargainBean(BargainBean bargainBean) {
        this.bargainBean = bargainBean;
    }

    /**
     * Built on the main thread while the activity is constructed, so messages posted by the
     * countdown thread are handled here and the views are touched on the UI thread.
     */
    private Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                // Ticks before rendering, so the first screen update already shows one second
                // less. An interval of 90 s (0 d 0:01:30) first shows 0天 0: 1: 29.
                tickCountdown();
                binding.layoutCardOrderSecondNew.tvDay.setText(days + "天");
                binding.layoutCardOrderSecondNew.tvHour.setText(hours + ":");
                binding.layoutCardOrderSecondNew.tvMinute.setText(minutes + ":");
                binding.layoutCardOrderSecondNew.tvSecond.setText("" + seconds);
                // The countdown row is hidden only when every part reads zero at once.
                if (days == 0 && hours == 0 && minutes == 0 && seconds == 0
                        && binding.layoutCardOrderSecondNew.layoutCountdown != null) {
                    binding.layoutCardOrderSecondNew.layoutCountdown.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_buying;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: readIntentExtras must run before initViews and loadData, because both
        // branch on type, and the model must exist before loadData calls it.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        readIntentExtras();
        initEvaluateModel();
        initViews();
        initImageOptions();
        loadData();
    }

    /**
     * For a count of 12 the tab reads 评价(12). commentTab is cached in initViews, so this must not
     * run before it.
     */
    private void setCommentCount(int count) {
        tabTitles[1] = "评价(" + count + ")";
        commentTab.setText(tabTitles[1]);
    }

    /**
     * Fills the card in comment mode. It differs from showBulkPurchasing in that no countdown
     * runs, the prices turn grey, the original price is hidden, and the posted event has no type
     * set.
     */
    private void fillGroupBuying(BulkPurchasing.GroupBuying groupBuying) {
        binding.layoutCardOrderSecondNew.layoutCountdown.setVisibility(View.INVISIBLE);
        binding.layoutCardOrderSecondNew.tvSellCount.setText("已售" + groupBuying.getSell_count());
        String url = groupBuying.getCover_img();
        // An empty cover path stays "", so the loader shows the empty-URI placeholder from
        // imageOptions instead of requesting baseUrl alone.
        String tuanUrl = "";
        if (!StringUtils.isEmpty(url)) {
            tuanUrl = ApiUrls.baseUrl + url;
        }
        ImageLoader.getInstance().displayImage(tuanUrl, binding.layoutCardOrderSecondNew.ivCover, imageOptions);
        String title = groupBuying.getGroup_name();
        if (!StringUtils.isEmpty(title)) {
            binding.layoutCardOrderSecondNew.tvGroupName.setText(title);
        }
        binding.layoutCardOrderSecondNew.tvSellingPrice.setText(StringUtils.formatPrice(String.valueOf(groupBuying.getSelling_price())));
        binding.layoutCardOrderSecondNew.tvOriginalPrice.setText(StringUtils.formatPrice(String.valueOf(groupBuying.getOriginal_price())) + "元");
        binding.layoutCardOrderSecondNew.tvPriceSymbol.setTextColor(ResourceUtil.getColor(R.color.c_grey_14));
        binding.layoutCardOrderSecondNew.tvSellingPrice.setTextColor(ResourceUtil.getColor(R.color.c_grey_14));
        binding.layoutCardOrderSecondNew.tvOriginalPrice.setVisibility(View.INVISIBLE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.fragmentTabmainIndicator.setVisibility(View.VISIBLE);
        String introduction = groupBuying.getContent();
        // The fragment may not be attached yet. The event below carries the text as well, so
        // subscribers still receive it.
        if (introFragment != null && introFragment.isAdded() && !StringUtils.isEmpty(introduction)) {
            introFragment.showIntroduction(introduction);
        }
        if (!StringUtils.isEmpty(introduction)) {
            GroupBuyEvnet groupBuyEvnet = new GroupBuyEvnet();
            groupBuyEvnet.setIntroduction(introduction);
            EventBus.getDefault().post(groupBuyEvnet);
        }
        binding.layoutCardOrderSecondNew.layoutContent.setVisibility(View.VISIBLE);
        // Hides the loading or error overlay now that content is shown.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Receives the result of the payment started in payByAlipay.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {

        @Override
        protected void onSuccess(String result_memo) {
            // The order id is read back from SharedPreferences under the "apliy_orderId" key; the
            // default is "".
            orderId = SpUtils.getString(GroupBuyingActivity.this, "apliy_orderId", "apliy_orderId", "");
            AppToast.showSuccess(activity, "支付成功");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "团购");
            map.put("payType", "支付宝");
            map.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSecondCategory());
            // Relies on bulkPurchasing, which is set only by a successful loadGroupPurchase.
            map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
            MobclickAgent.onEvent(GroupBuyingActivity.this, "action_sucePurchase_examiPoint", map);
            sendRefreshBroadcasts();
            // The status query runs after the refresh broadcasts, so other screens refresh whether
            // or not the order is confirmed.
            queryOrderStatus(orderId);
        }

        @Override
        protected void onChecking(String result_memo) {
            AppToast.show("支付确认中");
        }

        @Override
        protected void onFail(String result_memo) {
            AppToast.showFailToast(activity, "支付失败");
        }
    };

    /**
     * 请求后台订单状态
     */
    private void queryOrderStatus(final String orderId) {
        // Opens the success screen only when the response has code 1, an order and pay_status 1.
        // finish() runs after every response, so this screen closes in all cases.
        new UserOrderModel(String.valueOf(orderId)).setOnRestOrder(new UserOrderModel.OnRestOrder() {
            @Override
            public void onRestOrder(OrderData orderData) {
                if (orderData.getOrder() != null && orderData.getCode() == 1) {
                    if (orderData.getOrder().getPay_status() == 1) {
                        Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("is_handouts", String.valueOf(isHandouts));
                        bundle.putString("orderId", orderId);
                        bundle.putString("group_name", groupName);
                        bundle.putSerializable("orderData", orderData.getOrder());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                finish();
            }
        });
    }

    /**
     * Splits the gap between the two "yyyy-MM-dd HH:mm:ss" times into parts. Example: 93,784,000
     * ms gives 1 day (86,400,000), then 7,384,000 left gives 2 hours, 184,000 left gives 3
     * minutes, and 4,000 left gives 4 seconds. If either string is empty, no countdown thread
     * starts.
     */
    private void computeCountdown(String nowTimeStr, String endTimeStr) {
        if (!StringUtils.isEmpty(nowTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date endTime = dateFormat.parse(endTimeStr);
                Date nowTime = dateFormat.parse(nowTimeStr);
                long interval = endTime.getTime() - nowTime.getTime();
                days = interval / (1000 * 24 * 60 * 60);
                hours = (interval - days * (1000 * 24 * 60 * 60)) / (1000 * 60 * 60);
                minutes = (interval - days * (1000 * 24 * 60 * 60) - hours * (1000 * 60 * 60)) / (1000 * 60);
                seconds = (interval - days * (1000 * 24 * 60 * 60) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startCountdown();
        }
    }

    /**
     * A null bean hides the whole buy bar. Otherwise the share button appears only when bargaining
     * is on and share data exists; without it the bargain row is hidden and the pay text grows to
     * 22sp.
     */
    private void showBargain(BargainBean bargainBean) {
        setBargainBean(bargainBean);
        if (bargainBean != null) {
            binding.blanceBottom.getRoot().setVisibility(View.VISIBLE);
            isBargain = bargainBean.isBargain();
            bargainGroupBuying = bargainBean.getGroupBuyingMap();
            if (bargainBean.isBargain() && bargainBean.getShare() != null) {
                showBargainShare();
            } else {
                binding.blanceBottom.layoutBargain.setVisibility(View.GONE);
                binding.blanceBottom.tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        } else {
            binding.blanceBottom.getRoot().setVisibility(View.GONE);
        }
        // In purchase mode this call, not showBulkPurchasing, clears the loading overlay on
        // success.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Purchase-mode rendering. It also takes the id, handouts flag and name from the server, which
     * payment and the success screen use later. A null argument hides the card and shows the
     * network-error layout with its retry.
     */
    private void showBulkPurchasing(BulkPurchasing bulkPurchasing) {
        if (bulkPurchasing != null) {
            BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
            if (groupBuying != null) {
                groupBuyingId = groupBuying.getId();
                isHandouts = groupBuying.getIs_handouts();
                groupName = groupBuying.getGroup_name();
                // The row is made visible before the countdown starts; timerHandler hides it again
                // once every part reaches zero.
                binding.layoutCardOrderSecondNew.layoutCountdown.setVisibility(View.VISIBLE);
                computeCountdown(bulkPurchasing.getNowTime(), groupBuying.getEnd_time());
                binding.layoutCardOrderSecondNew.tvSellCount.setText("已售" + groupBuying.getSell_count());
                String url = groupBuying.getCover_img();
                String tuanUrl = "";
                if (!StringUtils.isEmpty(url)) {
                    tuanUrl = ApiUrls.baseUrl + url;
                }
                ImageLoader.getInstance().displayImage(tuanUrl, binding.layoutCardOrderSecondNew.ivCover, imageOptions);
                String title = groupBuying.getGroup_name();
                if (!StringUtils.isEmpty(title)) {
                    binding.layoutCardOrderSecondNew.tvGroupName.setText(title);
                }
                binding.layoutCardOrderSecondNew.tvSellingPrice.setText(StringUtils.formatPrice(String.valueOf(groupBuying.getSelling_price())));
                binding.layoutCardOrderSecondNew.tvOriginalPrice.setText(StringUtils.formatPrice(String.valueOf(groupBuying.getOriginal_price())) + "元");
                binding.frameLayout.setVisibility(View.VISIBLE);
                binding.fragmentTabmainIndicator.setVisibility(View.VISIBLE);
                String introduction = groupBuying.getContent();
                if (introFragment != null && introFragment.isAdded() && !StringUtils.isEmpty(introduction)) {
                    introFragment.showIntroduction(introduction);
                }
                if (!StringUtils.isEmpty(introduction)) {
                    GroupBuyEvnet groupBuyEvnet = new GroupBuyEvnet();
                    // Type 1 keeps this activity's own onEventMainThread from reloading when it
                    // receives this event.
                    groupBuyEvnet.setType(1);
                    groupBuyEvnet.setIntroduction(introduction);
                    EventBus.getDefault().post(groupBuyEvnet);
                }
            }
            // Draws the original price struck through.
            binding.layoutCardOrderSecondNew.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.layoutCardOrderSecondNew.layoutContent.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCardOrderSecondNew.layoutContent.setVisibility(View.GONE);
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    private void initEvaluateModel() {
        evaluateListModel = new EvaluateListModel(this);
    }

    /**
     * Copies the bargain share data into a new ShareBean. The caller has already checked that
     * getShare() is non-null, and the title serves as both the shown title and the link title.
     */
    private void initShareBean(BargainBean bargainBean) {
        BargainBean.BargainShare bargainShare = bargainBean.getShare();
        shareBean = new ShareBean();
        shareBean.setSinaIconUrl(bargainShare.getSinaIconUrl());
        shareBean.setShowTitle(bargainShare.getTitle());
        shareBean.setShowSubtitle(bargainShare.getSubtitle());
        shareBean.setIconUrl(bargainShare.getIconUrl());
        shareBean.setLinkShowTitle(bargainShare.getTitle());
        shareBean.setShareUrl(bargainShare.getLink());
    }

    /**
     * Also reached from the retry listener and from a GroupBuyEvnet of type 0. Type 0 means
     * comment mode.
     */
    private void loadData() {
        if (type != 0) {
            loadGroupPurchase();
        } else {
            loadEvaluate();
        }
    }

    /**
     * Uses the id from the intent, since comment mode never receives the server id.
     */
    private void loadEvaluate() {
        EvaluteParameter evaluteParameter = new EvaluteParameter(1,
                "", groupBuyingId, 0, false);
        evaluateListModel.loadData(evaluteParameter, this);
    }

    /**
     * A user id above zero counts as logged in; otherwise the login screen opens instead of the
     * input.
     */
    private void onCommentClick() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            showCommentInput();
        } else {
            ActivityJumpUtil.startLoginActivity(this);
        }
    }

    /**
     * Shows the input row and divider, then gives focus to the edit text with the soft keyboard
     * open.
     */
    private void showCommentInput() {
        binding.sendCommentLayout.setVisibility(View.VISIBLE);
        if (binding.line != null)
            binding.line.setVisibility(View.VISIBLE);
        DensityUtils.showSoftKeyboard(this, binding.editComment, true);
    }

    /**
     * The stub drawable shows while loading and for an empty URI, and a different drawable shows
     * on failure. RGB_565 stores each pixel in two bytes instead of four.
     */
    private void initImageOptions() {
        resources = activity.getResources();
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.purchase_pil)
                .showImageForEmptyUri(R.drawable.purchase_pil)
                .showImageOnFail(R.drawable.video)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * The model gets the mode type. Its three callbacks split into bargain data and the item data,
     * and any failure or non-1 code goes to the error layout through showBulkPurchasing(null).
     */
    private void loadGroupPurchase() {
        balanceModel = new BalanceExModel(type);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBargain(BargainBean bargainBean) {
                showBargain(bargainBean);
            }

            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                if (bulkPurchasing != null) {
                    if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                        showBulkPurchasing(bulkPurchasing);
                        // Stored only after a successful result, so the payment code that reads
                        // the group name depends on this branch having run.
                        setBulkPurchasing(bulkPurchasing);
                    } else {
                        showBulkPurchasing(null);
                    }
                } else {
                    showBulkPurchasing(null);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                showBulkPurchasing(null);
            }
        });
    }

    /**
     * The model is built with the shareBean reference that exists before initShareBean replaces
     * it. resetShareBean passes the current bean when the button is pressed.
     */
    private void showBargainShare() {
        bargainShare = bargainBean.getShare();
        bargainShareModel = new BargainShareModel(this, shareBean);
        initShareBean(bargainBean);
        titleBar3.setRight("邀好友砍价");
        titleBar3.setRightColor(R.color.tab_main_text_orange);
        titleBar3.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        binding.blanceBottom.layoutBargainPrice.setVisibility(View.VISIBLE);
        binding.blanceBottom.layoutNormalPrice.setVisibility(View.GONE);
        // The total, selling sum and amount already bargained are each formatted by
        // StringUtils.formatMoney.
        binding.blanceBottom.tvTotalPrice.setText("合计: ￥" + StringUtils.formatMoney(bargainGroupBuying.getTotalPrice()));
        binding.blanceBottom.tvSellingTotal.setText("总额: ￥" + StringUtils.formatMoney(bargainGroupBuying.getSellingPrice()));
        binding.blanceBottom.tvBargainPrice.setText("已砍价: ￥" + StringUtils.formatMoney(bargainGroupBuying.getBargainPrice()));
        titleBar3.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
            @Override
            public void onClick() {
                // The server checks the share by its callback id first. Only a check code of 1
                // opens the share panel, anchored on the window's decor view.
                bargainShareModel.checkBargainShare(bargainShare.getCallbackId(), new BargainShareModel.BargainShareInter() {
                    @Override
                    public void bargainSharCallBack(int checkCode) {
                        if (checkCode == 1) {
                            bargainShareModel.resetShareBean(shareBean);
                            bargainShareModel.show(getWindow().getDecorView());
                        } else {
                            AppToast.showShortToast(activity, "请稍后重试!");
                        }
                    }
                });
            }
        });
    }

    /**
     * Both extras default to 0, so an intent without "type" opens comment mode.
     */
    private void readIntentExtras() {
        type = getIntent().getIntExtra("type", 0);
        groupBuyingId = getIntent().getIntExtra("groupBuyingId", 0);
    }

    private void initViews() {
        titleBar3 = getTitleBar();
        // Purchase mode shows the bargain row at first; showBargain later keeps or hides it once
        // the server answers.
        if (type != 0) {
            binding.blanceBottom.getRoot().setVisibility(View.VISIBLE);
            binding.blanceBottom.layoutBargain.setVisibility(View.VISIBLE);
            titleBar3.setTitle("团购信息");
            titleBar3.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            binding.layoutCardOrderSecondNew.tvSellCount.setVisibility(View.VISIBLE);
        } else {
            binding.blanceBottom.getRoot().setVisibility(View.GONE);
            titleBar3.setRight("评论");
            titleBar3.setRightColor(R.color.tab_main_text_orange);
            titleBar3.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            // Comment mode only. After a comment is posted, or when the server returns user_msg,
            // this button is hidden again.
            titleBar3.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                @Override
                public void onClick() {
                    onCommentClick();
                }
            });
            binding.layoutCardOrderSecondNew.tvSellCount.setVisibility(View.INVISIBLE);
        }
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.layoutCardOrderSecondNew.tvStatus.setVisibility(View.GONE);
        binding.layoutCardOrderSecondNew.ivCheck.setVisibility(View.INVISIBLE);
        binding.layoutCardOrderSecondNew.ivArrow.setVisibility(View.INVISIBLE);
        binding.layoutCardOrderSecondNew.layoutContent.setVisibility(View.GONE);
        // Both clicks arrive in onClick below.
        binding.blanceBottom.rlSeekbuy.setOnClickListener(this);
        binding.tvSend.setOnClickListener(this);
        //详情、评价
        introFragment = new IntroductionFragment();
        commentFragment = new EvaluateListFragment();
        // The comments fragment gets the id from the intent, because this runs before any server
        // data arrives.
        commentFragment.setType(groupBuyingId);
        fragments.add(introFragment);
        fragments.add(commentFragment);
        int color1 = ResourceUtil.getColor(R.color.tab_main_text1);
        int color2 = ResourceUtil.getColor(R.color.tab_top_text_1);
        binding.fragmentTabmainIndicator.setOnTransitionListener(new TabTextStyler()
                .setColorRange(color1, color2)
                .setScale(16.0f, 16.0f));
        int indicatorColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        binding.fragmentTabmainIndicator.setScrollBar(new ColorScrollBar(this, indicatorColor, 5));
        tabIndicator = new IndicatorPager(binding.fragmentTabmainIndicator, binding.vpContent);
        // A limit of 3 keeps both pages alive, so neither fragment is destroyed when swiping.
        tabIndicator.setOffscreenPageLimit(3);
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, tabTitles, fragments);
        tabIndicator.setAdapter(tabAdapter);
        // Purchase mode opens on the details tab and comment mode on the comments tab.
        if (type != 0) {
            tabIndicator.setCurrentItem(0, false);
        } else {
            tabIndicator.setCurrentItem(1, false);
        }
        // Caches the text view of tab 1 so setCommentCount can update its label in place.
        commentTab = (TextView) tabIndicator.getIndicatorView().getTabAt(1).findViewById(R.id.tab_text);
        binding.emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                // Shows the loading state again, then repeats the same load as in onCreate.
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }

    /**
     * Sleeps before each message, so the first tick comes one second after the start. The flag is
     * checked only between sleeps, so one more message can follow after it is cleared. Exceptions
     * are printed and the loop goes on.
     */
    private void startCountdown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isCountingDown) {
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
     * Only type 0 reloads; showBulkPurchasing posts type 1 so it is ignored here.
     */
    public void onEventMainThread(GroupBuyEvnet groupBuyEvnet) {
        if (groupBuyEvnet.getType() == 0) {
            loadData();
        }
    }

    @Override
    public void onClick(View view) {
        // Lets the base activity handle its own views first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.rl_seekbuy:
                showQuickPayDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on each tap; the chosen option comes back through onPayOptionClick.
     */
    private void showQuickPayDialog() {
        quickPayDialog = new QuickPayDialog(this);
        quickPayDialog.setCancelable(true);
        quickPayDialog.setCanceledOnTouchOutside(true);
        quickPayDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                onPayOptionClick(v);
            }
        });
        quickPayDialog.show();
    }

    /**
     * 使用阿里支付进行支付
     */
    private void payByAlipay() {
        // The order is created with this item's id and a count of 1, and the result returns
        // through aliPayHandler.
        AliPayUtils aliPayUtils = new AliPayUtils(this, aliPayHandler);
        PayInfo payInfo = new PayInfo(String.valueOf(groupBuyingId), 1, null, null);
        aliPayUtils.getCreatePayOrder(payInfo);
    }

    private void sendComment() {
        // Whitespace is trimmed, so a blank comment counts as empty and is refused.
        String contect = binding.editComment.getText().toString().trim();
        if (!StringUtils.isEmpty(contect)) {
            showWaitDialog("正在发送...");
            if (groupBuyingId != 0) {
                // The model answers through loadAddCommentSuccess or loadAddCommentFailure, which
                // close the wait dialog.
                evaluateListModel.addComment(0, groupBuyingId, contect, this);
            }
        } else {
            AppToast.showMessage(this, "发送内容不能为空！");
        }
    }

    /**
     * Tells the other lists and screens that a comment was added.
     */
    private void postRefreshEvents() {
        EventBus.getDefault().post(new EvluateListEvnet());
        EventBus.getDefault().post(new BoughtCommentSucceedEvent());
        EventBus.getDefault().post(new RefreshCommentEvent(-1));
    }

    @Override
    public void loadSuccess(EvaluateDetailBean detailBean, boolean isFirst) {
        int code = detailBean.getCode();
        EvaluateDetailBean.EvaluateDetailData evaluateDetailData = detailBean.getData();
        if (code == 1 && evaluateDetailData != null && evaluateDetailData.getGroup_buying() != null) {
            if (evaluateDetailData.getUser_msg() == null) {
                titleBar3.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            } else {
                titleBar3.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            }
            setCommentCount(evaluateDetailData.getTotal_count());
            fillGroupBuying(evaluateDetailData.getGroup_buying());
        } else {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void loadFailure() {
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void loadAddCommentSuccess(String successMessage) {
        hideWaitDialog();
        AppToast.showMessage(this, successMessage);
        binding.sendCommentLayout.setVisibility(View.GONE);
        binding.editComment.setText("");
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        binding.line.setVisibility(View.GONE);
        titleBar3.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        postRefreshEvents();
    }

    @Override
    public void loadAddCommentFailure(String errorMessage) {
        hideWaitDialog();
        if (!StringUtils.isEmpty(errorMessage)) {
            AppToast.showShortToast(activity, errorMessage);
        }
    }

    /**
     * Keeps the tab label in step with counts posted by other screens.
     */
    public void onEventMainThread(TabNameEvent tabNameEvent) {

        if (tabNameEvent != null) {
            setCommentCount(tabNameEvent.getNumber());
        }
    }

    /**
     * Closes the screen when a WeChat group payment event arrives.
     */
    public void onEventMainThread(WxGroupPayEvnet wxGroupPayEvnet) {
        if (wxGroupPayEvnet != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isCountingDown = false;
    }

    /**
     * Borrows like a clock: 0:01:00 becomes 0:00:59, and 1 day 0:00:00 becomes 0 days 23:59:59.
     * isCountingDown is cleared when days drops below zero, or at onDestroy, which ends the loop in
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
                        isCountingDown = false;
                    }
                }
            }
        }

    }

    //发送广播
    protected void sendRefreshBroadcasts() {
        sendBroadcast(new Intent("UPDATA_GOLD"));
        sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));
        activity.sendBroadcast(new Intent(" UPDATA_BLANCE"));
        activity.sendBroadcast(new Intent("UPDATA_VIDEO_BLANCE"));
        ExamPointEven refreshEntiy = new ExamPointEven();
        refreshEntiy.setRefresh(true);
        EventBus.getDefault().post(refreshEntiy);
    }

    /**
     * Handles the option chosen in the quick-pay dialog. Both methods require an id above zero and
     * otherwise show the order error toast.
     */
    protected void onPayOptionClick(View v) {
        switch (v.getId()) {
            case R.id.rl_payment_z:// 支付宝
                if (groupBuyingId > 0) {
                    payByAlipay();
                } else {
                    AppToast.show("获取订单失败!");
                }
                break;
            case R.id.rl_payment_w:
                if (groupBuyingId > 0) {
                    // Analytics are logged before the WeChat payment starts, and the "is_recharge"
                    // flag is stored in SharedPreferences.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("type", "团购");
                    map.put("payType", "微信");
                    map.put("category", BaseApplication.getInstance().getCategoryName() + "、" + BaseApplication.getInstance().getSecondCategory());
                    map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
                    MobclickAgent.onEvent(GroupBuyingActivity.this, "action_sucePurchase_examiPoint", map);
                    SpUtils.putBoolean(this,"is_recharge","is_recharge",true);
                    WXPayHelper wxPayHelper = WXPayHelper.getInstance(this);
                    PayInfo payInfo = new PayInfo(String.valueOf(groupBuyingId), 1, null, null);
                    // The result does not return here; a WxGroupPayEvnet closes this screen.
                    wxPayHelper.getWxOrederToPay(payInfo);
                } else {
                    AppToast.show("获取订单失败!");
                }
                break;
        }
    }

}
