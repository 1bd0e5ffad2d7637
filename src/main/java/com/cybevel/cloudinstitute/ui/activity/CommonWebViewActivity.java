/*
 * Hosts one web page in a WebView and connects it to native payment, sharing, voting, posting and
 * analytics features. The static starters put the URL, title, analytics page name and optional
 * flags or bargain data into extras; onCreate reads them, builds the title bar, the bottom price
 * bar and the web view, then loads the URL. The activity is registered as every listener of the
 * JavaScript bridge named "android", and it answers the page by loading javascript: URLs on the UI
 * thread. State shared across these paths includes url, shareBean, jsBackCallback and the payment
 * flags. EventBus events and a broadcast can close, refresh or move the screen on, and both
 * registrations made in onCreate are undone in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.pay.demo.AuthUtils;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityWebviewCommonBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.AuthCodeListener;
import com.cybevel.cloudinstitute.listener.DataListener;
import com.cybevel.cloudinstitute.listener.IndexListener;
import com.cybevel.cloudinstitute.listener.OnRechargeListener;
import com.cybevel.cloudinstitute.listener.PayListener;
import com.cybevel.cloudinstitute.listener.ShareListener;
import com.cybevel.cloudinstitute.listener.TextSubmitListener;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.GroupPayEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.event.ShareSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateRechargeEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.BargainShareModel;
import com.cybevel.cloudinstitute.model.CommonWebViewAliPayModel;
import com.cybevel.cloudinstitute.model.CommonWebViewPostModel;
import com.cybevel.cloudinstitute.model.CommonWebViewVoteModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.service.LoopDDNService;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.statusbar.RomChecker;
import com.cybevel.cloudinstitute.util.statusbar.SecondaryRomChecker;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.util.UrlParamUtils;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.PlanceSuccesDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.view.dialog.WeedlyDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebChromeClient;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;

/**
 * Eight listener interfaces meet here. Callbacks that touch the web view or the title bar from
 * code that may run off the main thread wrap that work in runOnUiThread, because WebView methods
 * must be called on the UI thread.
 */
public class CommonWebViewActivity extends DataBindingBaseActivity<ActivityWebviewCommonBinding> implements
        OnRechargeListener,
        TextSubmitListener,
        PayListener,
        IndexListener,
        ShareListener,
        DataListener,
        CommonWebViewAliPayModel.AliPayModelListener, WXPayHelper.WxPayHelperListener{
    /**
     * Still null when initModels builds both share models, so each later path that replaces it
     * also hands the new bean over through resetShareBean.
     */
    private ShareModel shareModel;
    /**
     * Replaced by fillShareFromBargain, onShare, onShareTo and a successful weekly report
     * response; the last writer wins.
     */
    private ShareBean shareBean;
    private String url;
    private String titleName;
    /**
     * Static, so a value set through setReturnToMain applies to every instance of this screen
     * until it is set again. When true, a back press that neither the page history nor a page
     * callback consumes opens MainActivity.
     */
    private static boolean returnToMain;
    private TitleBar titleBar2;
    /**
     * The JavaScript expression the page registered through onPlatformSelected. handleBack runs it
     * when the web view has no history. The literal "finish" is never run as script, because it
     * closes the screen instead.
     */
    private String jsBackCallback;
    private String pageAgentName;
    private boolean shareVisible;
    /**
     * Set by onReceivedError and cleared at the end of every onPageFinished. The error layout
     * therefore stays up only through the finish of the load that failed, and the next clean load
     * hides it.
     */
    private boolean pageLoadError;
    private BargainBean bargainBean;
    private boolean isBargain;
    /**
     * Written by both pay callbacks, aliPayDeliverTo and wxPayHelperDeliverTo, with the last call
     * winning. deliverOrder acts only on the value 1 and sends orderId along to the address
     * screen.
     */
    private int deliveryType;
    private String orderId;
    private BargainShareModel bargainShareModel;
    private BargainBean.BargainGroupBuying groupBuying;
    private BargainBean.BargainShare bargainShare;
    /**
     * Becomes true when a PayInfo with group type -1 and pay type 1 arrives, before any channel is
     * picked. Nothing resets it, and a later GroupPayEvent then closes this screen.
     */
    private boolean groupPaySuccess;
    /**
     * Kept so that onActivityResult can forward share results to the weekly dialog after it has
     * opened.
     */
    private WeedlyDialog weeklyDialog;
    /**
     * Registered at runtime for the single action "UPDATA_WEBVIEW_PAY". A broadcast with any other
     * or empty action is ignored. A matching broadcast leads to the address screen only when a pay
     * callback earlier set deliveryType to 1.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!StringUtils.isEmpty(action)) {
                if (action.equals("UPDATA_WEBVIEW_PAY")) {
                    deliverOrder();
                }
            }
        }
    };

    /**
     * All three starters use the same extras keys that readIntentExtras reads. This one leaves the
     * share flag false and sends no bargain data, so the bottom price bar stays hidden.
     */
    public static void start(Context context, String agentsName, String titleName, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", agentsName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The BargainBean travels as a Serializable extra. Its presence alone makes initViews show the
     * bottom price bar and decides between the plain layout and the bargain layout.
     */
    public static void startWithBargain(Context context, String agentsName, String titleName, String url, BargainBean bargainBean) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", agentsName);
        bundle.putSerializable("BargainBean", bargainBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param agentName 页面统计的名称以及友盟的配置
     */
    public static void startWithShareVisible(Context context, String agentName, String titleName, String url, boolean shareVisible) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        bundle.putString("url", url);
        bundle.putString("mobpathagent_name", agentName);
        bundle.putBoolean("right_share_visible", shareVisible);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that the onEventMainThread handlers below receive events for the
        // whole life of the screen; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Runs before readIntentExtras and initViews, so both share models start with a null
        // shareBean.
        initModels();
        readIntentExtras();
        registerPayReceiver();
        initViews();
        // The returned string replaces url. The retry button, vote reloads and the host check in
        // shouldOverrideUrlLoading all use this stored value rather than the raw extra.
        url = UrlParamUtils.loadUrlWithParams(url, binding.webviewCommon);
    }

    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter("UPDATA_WEBVIEW_PAY");
        // Must stay paired with unregisterReceiver in onDestroy. Unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(payReceiver, filter);
    }

    /**
     * A missing extra leaves url and the title null, the share flag false and bargainBean null. A
     * null bargainBean is what hides the bottom bar.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.getString("url");
                titleName = bundle.getString("titleName");
                shareVisible = bundle.getBoolean("right_share_visible");
                pageAgentName = bundle.getString("mobpathagent_name");
                bargainBean = (BargainBean) bundle
                        .getSerializable("BargainBean");
            }
        }
    }

    private void initModels() {
        shareModel = new ShareModel(this, shareBean);
        bargainShareModel = new BargainShareModel(this, shareBean);
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
       //设置页面加载错误状态
        binding.errorCommonWebView.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        // Retry reloads whatever url holds at that moment, which may be the address stored by
        // onCreate or by onErrorMessage.
        binding.errorCommonWebView.setOnResetListener(new JeaEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.webviewCommon.loadUrl(url);
            }
        });

        titleBar2 = getTitleBar();
        if (titleBar2 != null) {
            titleBar2.getWebCloseView().setBackgroundResource(R.drawable.icon_html_delete);
            titleBar2.setTitle(titleName);
            titleBar2.setRight("分享");
            // Default share action, which asks the page to open its own share dialog. It returns
            // null, so the title bar gets no native share content from it.
            titleBar2.setOnShareButtonListener(new TitleBar.OnShareButtonListener() {

                @Override
                public ShareBean onClick() {
                    binding.webviewCommon
                            .loadUrl("javascript:weekShareDialog()");
                    return null;
                }
            });
        }

        if (titleBar2 != null) {
            // Pages outside the app's own domain get a native share card built from the screen
            // title and the page URL, and the share button is shown. A null url skips this branch.
            if (url != null && !url.contains("cybevel.com")) {
                final ShareBean shareBean = new ShareBean();
                shareBean.setCode(1);
                shareBean.setShowTitle(titleName);
                shareBean.setShowSubtitle(titleName);
                shareBean.setShareUrl(url);
                shareBean.setLinkShowTitle(titleName);
                setShareVisible(true);
                titleBar2.setIsCircle(false);
                // Replaces the page-driven listener set just above, so for these pages the share
                // button always returns this fixed bean.
                titleBar2.setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
                    @Override
                    public ShareBean onClick() {
                        return shareBean;
                    }
                });
            }
            // Returns whether handleBack consumed the press. If it did not and returnToMain is
            // set, MainActivity opens and this screen finishes. onPlatformSelected may later
            // replace this listener.
            titleBar2.setOnBackListener(new TitleBar.OnBackButtonListener() {
                @Override
                public boolean onBack() {
                    boolean handled = handleBack();
                    if (!handled && returnToMain) {
                        Intent intent = new Intent(
                                CommonWebViewActivity.this,
                                MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    return handled;
                }
            });
            // Closes the screen at once, skipping any page history. onPageFinished shows this
            // button only while the web view can go back.
            titleBar2.getWebCloseView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

            // groupBuying is read from the bean in both branches. The bargain layout is used only
            // when the bean is marked as a bargain and carries share data, since setupBargainView
            // reads that share data.
            if (bargainBean != null) {
                binding.blanceBottom.getRoot().setVisibility(View.VISIBLE);
                isBargain = bargainBean.isBargain();
                groupBuying = bargainBean.getGroupBuyingMap();
                if (!bargainBean.isBargain() || bargainBean.getShare() == null) {
                    binding.blanceBottom.bargainLayout.setVisibility(View.GONE);
                    binding.blanceBottom.normalPriceLayout.setVisibility(View.VISIBLE);
                    binding.blanceBottom.totalPriceText.setText("合计: ￥" + groupBuying.getTotalPrice());
                } else {
                    setupBargainView();
                }
                // The native buy button only calls the page function buyingNow; the purchase
                // itself runs in the page.
                binding.blanceBottom.buyNowButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.webviewCommon
                                        .loadUrl("javascript:buyingNow()");
                            }
                        });
            } else {
                binding.blanceBottom.getRoot()
                        .setVisibility(View.GONE);
            }

            if (shareVisible) {
                setShareVisible(true);
            }
        }

        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // Besides its video handling, this client drives the web view's progress bar. At 100 it
        // hides the bar; any lower value shows it again if it was gone and sets the progress, so a
        // new load after completion brings the bar back.
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, binding.webviewCommon) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (binding.webviewCommon.mProgressBar != null) {
                    if (newProgress == 100) {
                        binding.webviewCommon.mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (binding.webviewCommon.mProgressBar.getVisibility() == View.GONE)
                            binding.webviewCommon.mProgressBar.setVisibility(View.VISIBLE);
                        binding.webviewCommon.mProgressBar.setProgress(newProgress);
                    }
                }
            }
        };
        // Entering fullscreen video lets the sensor rotate the screen, hides the status bar and
        // keeps the screen on. Leaving restores portrait and clears both flags, so the two
        // branches must stay mirror images.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    // Hide status bar
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    // Show status bar
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });

        // Pages get JavaScript, DOM storage, database and app cache, and on Lollipop and later
        // mixed HTTP and HTTPS content loads.
        WebSettings webSettings = binding.webviewCommon.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        setUserAgent(webSettings);
        // The same activity fills every listener slot of the bridge object, which pages reach
        // under the name "android".
        binding.webviewCommon.addJavascriptInterface(new JavaScriptinterface(this,
                this, this, this,
                this, this, this), "android");
        binding.webviewCommon.setWebViewClient(new CommonWebViewClient());
        binding.webviewCommon.setWebChromeClient(webChromeClient);
        // From Jelly Bean MR1, media may start playing without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * Precondition: bargainBean and its share data are non-null, which the caller checks. It
     * builds the share bean, switches the right title button to the invite action and fills the
     * three price lines through StringUtils.formatPrice.
     */
    private void setupBargainView() {
        bargainShare = bargainBean.getShare();
        fillShareFromBargain(bargainBean);
        titleBar2.setRight("邀好友砍价");
        titleBar2.setRightColor(R.color.tab_main_text_orange);
        titleBar2.setVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        binding.blanceBottom.bargainLayout.setVisibility(View.VISIBLE);
        binding.blanceBottom.normalPriceLayout.setVisibility(View.GONE);
        binding.blanceBottom.bargainTotalPriceText.setText("合计: ￥" + StringUtils.formatPrice(groupBuying.getTotalPrice()));
        binding.blanceBottom.sellingPriceText.setText("总额: ￥" + StringUtils.formatPrice(groupBuying.getSellingPrice()));
        binding.blanceBottom.bargainedPriceText.setText("已砍价: ￥" + StringUtils.formatPrice(groupBuying.getBargainPrice()));
        titleBar2.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
            @Override
            public void onClick() {
                // The server check comes first. Only result code 1 opens the bargain share panel
                // with the current shareBean; any other code shows a retry toast.
                bargainShareModel.checkBargainShare(bargainShare.getCallbackId(), new BargainShareModel.BargainShareInter() {
                    @Override
                    public void bargainSharCallBack(int code) {
                        if (code == 1) {
                            bargainShareModel.resetShareBean(shareBean);
                            bargainShareModel.show(getWindow().getDecorView());
                        } else {
                            AppToast.showToast(activity, "请稍后重试!");
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the bargain share fields into a fresh ShareBean and stores it as shareBean. The title
     * serves as both the shown title and the link title.
     */
    private void fillShareFromBargain(BargainBean bargainBean) {
        BargainBean.BargainShare bargainShare = bargainBean.getShare();
        ShareBean shareBean = new ShareBean();
        shareBean.setSinaIconUrl(bargainShare.getSinaIconUrl());
        shareBean.setShowTitle(bargainShare.getTitle());
        shareBean.setShowSubtitle(bargainShare.getSubtitle());
        shareBean.setIconUrl(bargainShare.getIconUrl());
        shareBean.setLinkShowTitle(bargainShare.getTitle());
        shareBean.setShareUrl(bargainShare.getLink());
        this.shareBean = shareBean;
    }

    /**
     * Share result intents go to the share model and, once the weekly dialog exists, to that
     * dialog as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareModel.onActivityResult(requestCode, resultCode, data);
        if (weeklyDialog != null) {
            weeklyDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The address screen gets this activity's local class name as "type" and the orderId saved by
     * the last pay callback, which may still be null.
     */
    private void jumpToAddress() {
        Intent intent = new Intent(activity, SelectAddress.class);
        intent.putExtra("type", getLocalClassName());
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void onRecharge() {
        Intent intent = new Intent(activity, RechargeGoldCoin.class);
        startActivity(intent);
    }

    /**
     * selectId is ignored; every selection starts authorization. On success the auth code is
     * passed to the page, and failure does nothing.
     */
    @Override
    public void onPaySelected(int selectId) {
        new AuthUtils(activity).authV2(new AuthCodeListener() {

            @Override
            public void onShowAuthCode(String authCode) {
                callAuthCode(authCode);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Wraps the code in single quotes as the argument to the page's getAuthCode function, on the
     * UI thread.
     */
    private void callAuthCode(final String authCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:getAuthCode('" + authCode + "')";
                binding.webviewCommon.loadUrl(url);
            }
        });
    }

    /**
     * The clicked view's id picks the channel, and a PayInfo takes priority over the params map.
     * For the first channel with neither input, a failure toast appears. For the second channel
     * with neither input, nothing happens, and other view ids are ignored.
     */
    protected void payByChannel(View v, PayInfo payinfo,
                                HashMap<String, String> params) {
        switch (v.getId()) {
            // 支付宝支付
            case R.id.rl_payment_z:
                if (null != payinfo) {
                    new CommonWebViewAliPayModel(this, payinfo, this)
                            .getCreatePayOrder(payinfo);
                } else if (null != params) {
                    new CommonWebViewAliPayModel(this, params, this)
                            .getCreatePayOrder(params);
                } else {
                    AppToast.showBlueToast("获取订单失败!");
                }
                break;
            // 微信支付
            case R.id.rl_payment_w:
                if (null != payinfo) {
                    WXPayHelper.getInstance(this).getWxOrederToPay(payinfo);
                } else if (null != params) {
                    WXPayHelper.getInstance(this).getWxOrederToPay(params);
                }
                break;
        }
    }

    /**
     * A null PayInfo is ignored. Otherwise the group pay flag is checked and a quick pay dialog
     * opens, whose option click is routed to payByChannel with this PayInfo.
     */
    @Override
    public void onPayInfo(final PayInfo payinfo) {
        if (payinfo != null) {
            QuickPayDialog payDialog = new QuickPayDialog(this);
            payDialog.setCancelable(true);
            checkGroupPay(payinfo);
            payDialog.setCanceledOnTouchOutside(true);
            payDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View payView) {
                    payByChannel(payView, payinfo, null);
                }
            });
            payDialog.show();
        }
    }

    /**
     * Only the combination group type -1 with pay type 1 sets the flag; nothing here clears it.
     */
    private void checkGroupPay(PayInfo payInfo) {
        if (payInfo != null && payInfo.getGroupType() == -1 && payInfo.getPayType() == 1) {
            groupPaySuccess = true;
        }
    }

    @Override
    public void onShare(ShareBean shareBean) {
        if (shareBean != null) {
            this.shareBean = shareBean;
            shareModel.resetShareBean(shareBean);
            shareModel.show(getWindow().getDecorView());
        }
    }

    /**
     * The submitted text is not used; every call just starts LoopDDNService.
     */
    @Override
    public void onTextSubmit(String textMsg) {
        Intent intent = new Intent(this, LoopDDNService.class);
        startService(intent);
    }

    /**
     * Unlike onShare, this skips the panel and shares straight to the given channel type. An empty
     * type or a null bean does nothing.
     */
    @Override
    public void onShareTo(String type, ShareBean shareBean) {
        if (StringUtils.isEmpty(type) || null == shareBean)
            return;

        this.shareBean = shareBean;
        shareModel.resetShareBean(shareBean);
        shareModel.startShare(type);
    }

    /**
     * Kept between calls. A later params map that lacks a key leaves the earlier value in place.
     */
    String payType = "";
    String gMoney = "";

    /**
     * A null or empty map is ignored. Otherwise its values are parsed first, so isPlancePay and
     * gMoney are ready before the pay success event can arrive.
     */
    @Override
    public void onPayParams(final HashMap<String, String> params) {
        if (params != null && params.size() > 0) {
            parsePayParams(params);
            QuickPayDialog payDialog = new QuickPayDialog(this);
            payDialog.setCancelable(true);
            payDialog.setCanceledOnTouchOutside(true);
            payDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
                @Override
                public void onQuickOptionClick(View payView) {
                    payByChannel(payView, null, params);
                }
            });
            payDialog.show();
        }
    }

    /**
     * For example, {payType=5, gmoney=30} sets payType "5" and gMoney "30" and turns isPlancePay
     * on. {payType=2} leaves it unchanged. Once on, it stays on for the life of the activity.
     */
    private void parsePayParams(HashMap<String, String> params) {
        if (params.containsKey("payType")) {
            payType = params.get("payType").toString();
        }
        if (params.containsKey("gmoney")) {
            gMoney = params.get("gmoney").toString();
        }

        if (!StringUtils.isEmpty(payType) && "5".equals(payType)) {
            if (!StringUtils.isEmpty(gMoney)) {
                isPlancePay = true;
            }
        }
    }

    /***
     * 设置分享按钮可见性
     *
     * @param isVisible
     */
    private void setShareVisible(final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleBar2.getShareButton().setVisibility(
                        isVisible ? View.VISIBLE : View.GONE);
                // On a white title bar the share icon gets a gray tint. Otherwise the icon keeps
                // its current tint.
                if (titleBar2.getBackgroundColor() == ResourceUtil.getColor(R.color.white)) {
                    titleBar2.getShareButton().setColorFilter(
                            ResourceUtil.getColor(R.color.main_gray));
                }
            }
        });
    }

    /**
     * Indexes of zero or below are ignored. After a vote the page reloads from url whatever code
     * comes back.
     */
    @Override
    public void onIndexChanged(int selectedIndex) {
        if (selectedIndex > 0) {
            CommonWebViewVoteModel.VOTE_DELIVERY voteCallback = new CommonWebViewVoteModel.VOTE_DELIVERY() {

                @Override
                public void delivery(int code) {
                    binding.webviewCommon.loadUrl(url);
                }
            };
            new CommonWebViewVoteModel(this).voteTo(selectedIndex, voteCallback);
        }
    }

    /**
     * The null check matters because setShareVisible reaches titleBar2 without one.
     */
    @Override
    public void onShareEnabled(boolean enabled) {
        if (titleBar2 != null) {
            setShareVisible(enabled);
        }
    }

    /**
     * "finish" closes the screen immediately. Any other value is stored for handleBack and also
     * replaces the title bar back listener.
     */
    @Override
    public void onPlatformSelected(final String jsCallback) {
        jsBackCallback = jsCallback;
        if (jsCallback != null && jsCallback.equals("finish")) {
            finish();
        } else {
            // This listener only runs the callback. Unlike the one set in initViews, it neither
            // walks page history nor opens MainActivity, although the hardware back key still goes
            // through handleBack.
            titleBar2.setOnBackListener(new TitleBar.OnBackButtonListener() {
                @Override
                public boolean onBack() {
                    boolean result = false;
                    if (!TextUtils.isEmpty(jsCallback)) {
                        binding.webviewCommon.loadUrl("javascript:"
                                + jsCallback);
                        result = true;
                    }
                    return result;
                }
            });
        }
    }

    /**
     * Posts the page's params natively and hands the named callback and its result back to the
     * page.
     */
    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        CommonWebViewPostModel.POST_APP postCallback = new CommonWebViewPostModel.POST_APP() {
            @Override
            public void getJsonString(String callbackName, String callbackParam) {
                callPostCallback(callbackName, callbackParam);
            }
        };

        new CommonWebViewPostModel(this).postApp(params, postCallback);
    }

    private void callPostCallback(final String callbackName, final String callbackParam) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(callbackName) && !StringUtils.isEmpty(callbackParam)) {
                    // Name and result are joined with a pipe into one quoted string. For example,
                    // callbackName "list" with callbackParam "ok" loads
                    // postCallbackAndroid('list|ok'). If either is empty, an error toast appears
                    // instead.
                    String url = "javascript:postCallbackAndroid('"
                            + callbackName + "|" + callbackParam + "')";
                    binding.webviewCommon.loadUrl(url);
                } else {
                    AppToast.showToast(activity, "页面请求失败,请稍后重试!");
                }
            }
        });
    }

    /**
     * Loads the given URL in this web view, which is the page's fallback when sharing fails.
     */
    @Override
    public void onShareFailed(final String url) {
        if (binding.webviewCommon != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webviewCommon.loadUrl(url);
                }
            });
        }
    }

    private class CommonWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A failed load keeps the network error layout that onReceivedError showed. The flag
            // is then cleared so the next finished load hides it again.
            if (!pageLoadError) {
                binding.errorCommonWebView.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            }
            pageLoadError = false;
            super.onPageFinished(view, url);
            // The close button appears only while there is page history for back to walk through.
            if (binding.webviewCommon.canGoBack()) {
                titleBar2.getWebCloseView().setVisibility(View.VISIBLE);
            } else {
                titleBar2.getWebCloseView().setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Shows the error layout, whose retry button reloads url.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            pageLoadError = true;
            binding.errorCommonWebView.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the site of the page this screen opened loads in this view, which gives its
            // pages the bridge; a link to another site opens outside the app.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebViewActivity.this.url).getHost())) {
                // TextUtils.equals treats two null hosts as equal. If the screen's own url has no
                // host, any other link without a host also stays in this view.
                view.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            // Always true, because both branches handle the URL themselves.
            return true;
        }
    }

    /**
     * Appends a fixed marker to the default user-agent string, so every request from this web view
     * carries it.
     */
    private void setUserAgent(WebSettings webSettings) {
        String userAgent = webSettings.getUserAgentString();
        userAgent += "| cybevel |{biuVersion=1.3.0.3}";
        webSettings.setUserAgentString(userAgent);
    }

    /**
     * Writes the static flag, which affects current and future instances of this screen alike.
     */
    public static void setReturnToMain(boolean returnToMain) {
        CommonWebViewActivity.returnToMain = returnToMain;
    }

    /**
     * Back goes first to page history, restoring the original title after goBack. Next it goes to
     * a stored page callback other than "finish". Otherwise it returns false, and the caller
     * decides whether to open MainActivity or let the system close the screen.
     */
    private boolean handleBack() {
        boolean result = false;
        if (binding.webviewCommon.canGoBack()) {
            binding.webviewCommon.goBack();
            if (!TextUtils.isEmpty(titleName)) {
                titleBar2.setTitle(titleName);
            }
            result = true;
        } else if (!TextUtils.isEmpty(jsBackCallback)
                && !jsBackCallback.equals("finish")) {
            binding.webviewCommon.loadUrl("javascript:" + jsBackCallback);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Closes the screen only if a group PayInfo set groupPaySuccess earlier; otherwise the event
     * is ignored.
     */
    public void onEventMainThread(GroupPayEvent event) {
        if (event != null) {
            if (groupPaySuccess) {
                finish();
            }
        }
    }

    /**
     * Set only by parsePayParams, for pay type "5" with a non-empty gmoney.
     */
    private boolean isPlancePay = false;

    /**
     * Acts only after a matching params payment. The dialog shows gMoney, and confirming it posts
     * RefreshSmartLearningSettingEvevt and closes this screen.
     */
    public void onEventMainThread(PlancePaySuccessEvent event) {
        if (event != null) {
            if (isPlancePay) {
                PlanceSuccesDialog dialog = new PlanceSuccesDialog(activity, gMoney, new PlanceSuccesDialog.PlanceSucessListener() {
                    @Override
                    public void onPlanceSucessListener() {
                        EventBus.getDefault().post(new RefreshSmartLearningSettingEvevt());
                        finish();
                    }
                });
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * The type is joined without quotes, so the page receives it as a bare literal, such as
     * shareCallback(2) for type 2.
     */
    public void onEventMainThread(ShareSuccessEvent event) {
        binding.webviewCommon.loadUrl("javascript:shareCallback(" + event.getType() + ")");
    }

    /**
     * Runs the stored url through loadUrlWithParams again and keeps the returned string as the new
     * url.
     */
    public void onEventMainThread(WebViewRefreshEvent event) {
        if (event != null) {
            url = UrlParamUtils.loadUrlWithParams(url, binding.webviewCommon);
        }
    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press that handleBack consumes stops here. Otherwise, with returnToMain set,
        // MainActivity opens and this screen finishes; in every case an unconsumed press then
        // falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean result = handleBack();
            if (result) {
                return true;
            } else {
                if (returnToMain) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除广播
        unregisterReceiver(payReceiver);
        // Tells other subscribers to refresh recharge data every time this screen is destroyed,
        // before this activity leaves the bus.
        EventBus.getDefault().post(new UpdateRechargeEvent());
        EventBus.getDefault().unregister(this);
        if (binding.webviewCommon != null) {
            binding.webviewCommon.onPause();
            binding.webviewCommon.stopLoading();
            // The web view is paused and stopped before destroy, and any Throwable from destroy is
            // dropped so teardown finishes.
            try {
                binding.webviewCommon.destroy();
            } catch (Throwable ex) {

            }
        }

    }

    /**
     * Analytics page tracking runs only when a page name came in the extras, and it is paired with
     * the start call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!StringUtils.isEmpty(pageAgentName)) {
            MobclickAgent.onPageEnd(pageAgentName);
            MobclickAgent.onPause(activity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(pageAgentName)) {
            MobclickAgent.onPageStart(pageAgentName);
            MobclickAgent.onResume(activity);
        }
    }

    /**
     * Recognized ROMs and Android 6.0 and later get a dark-on-light status bar mode with a white
     * color. Older systems fall back to the linchartset color. The mode numbers 1, 2 and 3 are
     * passed to StatusBarUtil as they stand.
     */
    @Override
    protected int setTranslucentColor() {
        int color;
        if (RomChecker.isTargetRom()) {
            StatusBarUtil.setStatusBarMode(this, 1);
            color = R.color.white;
        } else if (SecondaryRomChecker.isTargetRom()) {
            StatusBarUtil.setStatusBarMode(this, 2);
            color = R.color.white;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // android 6.0+ 均支持修改顶部状态栏
            StatusBarUtil.setStatusBarMode(this, 3);
            color = R.color.white;
        } else {
            color = R.color.linchartset;
        }
        return color;
    }

    /**
     * Stores delivery data for deliverOrder. The WeChat helper writes the same two fields through
     * wxPayHelperDeliverTo.
     */
    @Override
    public void aliPayDeliverTo(int deliveryType, String orderId) {
        this.deliveryType = deliveryType;
        this.orderId = orderId;
    }

    /**
     * Only delivery type 1 needs an address; any other type leaves the screen as it is.
     */
    protected void deliverOrder() {
        if (deliveryType == 1) {
            jumpToAddress();
        }
    }

    /**
     * Repurposes the screen for the weekly report: it stores the given URL as url, loads it,
     * changes the title bar, and at most once per week asks for report share data.
     */
    @Override
    public void onErrorMessage(final String url) {
        // Read before the thread hop and captured for the request built inside the runnable.
        final int userId = BaseApplication.getInstance().getUserId();
        this.url = url;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(CommonWebViewActivity.this.url)) {
                    binding.webviewCommon
                            .loadUrl(CommonWebViewActivity.this.url);
                    titleBar2.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
                            View.VISIBLE);
                    titleBar2.setTitle("学习周报");
                    // The "weekly" preference holds the Date.toString() text of the last request.
                    // If it is empty, or TimeUtil.isThisWeek rejects it, the current time is
                    // stored and share data for type "14" is requested, which keeps this to one
                    // request per week.
                    String date = SPUtils.getInstance().getString("weekly");
                    if (StringUtils.isEmpty(date)) {
                        Date currentTime = new Date(System.currentTimeMillis());
                        SPUtils.getInstance().put("weekly", currentTime.toString());
                        requestShare(String.valueOf(userId), "14");
                    } else if (!TimeUtil.isThisWeek(date)) {
                        Date currentTime = new Date(System.currentTimeMillis());
                        SPUtils.getInstance().put("weekly", currentTime.toString());
                        requestShare(String.valueOf(userId), "14");
                    }
                }
            }
        });
    }

    /**
     * Builds the request from the share type and key id. The user id is sent as keyId.
     */
    private void requestShare(final String keyId, final String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("keyId", keyId);
        shareModel.requestShareData(params, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing the stored date lets the next onErrorMessage call request again instead
                // of waiting a week.
                SPUtils.getInstance().put("weekly", "");
            }

            @Override
            public void onResponse(ShareBean response) {
                // Only response code 1 replaces shareBean and opens the weekly dialog; other codes
                // leave the screen unchanged.
                if (response.getCode() == 1) {
                    shareBean = response;
                    shareModel.resetShareBean(response);
                    weeklyDialog = new WeedlyDialog(activity, response);
                    weeklyDialog.show();
                }
            }
        });
    }

    /**
     * Mirror of aliPayDeliverTo for the WeChat pay helper; whichever callback runs last sets the
     * values deliverOrder uses.
     */
    @Override
    public void wxPayHelperDeliverTo(int deliveryType, String orderId) {
        this.deliveryType = deliveryType;
        this.orderId = orderId;
    }
}
