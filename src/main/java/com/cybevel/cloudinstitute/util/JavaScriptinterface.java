/*
 * Bridges a WebView page to the app: each @JavascriptInterface method can be called from page
 * script. Each one either acts directly (login screen, membership page, image viewer, saving an
 * image, clipboard) or forwards parsed data to a listener supplied through a constructor. Each
 * constructor sets only some of the listeners, so every forwarding method checks its listener for
 * null and does nothing when the page calls a feature the host screen did not wire. Share calls
 * build a ShareBean, keep it in a field and pass it to the ShareListener. Pay calls turn JSON into
 * a PayInfo or a string map for the PayListener.
 */
package com.cybevel.cloudinstitute.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.listener.DataListener;
import com.cybevel.cloudinstitute.listener.IndexListener;
import com.cybevel.cloudinstitute.listener.OnRechargeListener;
import com.cybevel.cloudinstitute.listener.PayListener;
import com.cybevel.cloudinstitute.listener.ShareListener;
import com.cybevel.cloudinstitute.listener.TextSubmitListener;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * html里写的接口都在这里来实现。
 */

public class JavaScriptinterface {
    private PayListener payListener;
    private DataListener weeklyBack; // 建立向ASK JAVASCRIPT回调数据的接口
    private ShareListener webShareCallBack;
    private TextSubmitListener mDDNListener; // 点点牛接口
    private OnRechargeListener rechargeListener;
    private IndexListener listener;
    private Context mContext;
    /**
     * Holds the most recent bean built by share, shareDialog or vote_share; each of these calls
     * replaces it.
     */
    private ShareBean shareBean;

    /**
     * With only a context, all listener-forwarding calls become no-ops; only the direct actions
     * still work.
     */
    public JavaScriptinterface(Context mContext) {
        super();
        this.mContext = mContext;
    }

    //支付时候的回调
    public JavaScriptinterface(Context mContext, PayListener payListener) {
        super();
        this.mContext = mContext;
        this.payListener = payListener;
    }

    //需要分享的
    public JavaScriptinterface(Context mContext, ShareListener webShareCallBack) {
        super();
        this.mContext = mContext;
        this.webShareCallBack = webShareCallBack;
    }

    public JavaScriptinterface(Context mContext, ShareListener webShareCallBack, IndexListener listener,
                               PayListener payListener) {
        super();
        this.mContext = mContext;
        this.webShareCallBack = webShareCallBack;
        this.listener = listener;
        this.payListener = payListener;
    }

    /**
     * The only constructor that sets weeklyBack, rechargeListener and mDDNListener, so weekly
     * data, recharge and the cellphone bridge work only through it.
     */
    public JavaScriptinterface(Context mContext, ShareListener webShareCallBack, IndexListener listener,
                               PayListener payListener, DataListener weeklyBack,
                               OnRechargeListener rechargeListener, TextSubmitListener mDDNListener) {
        super();
        this.mContext = mContext;
        this.webShareCallBack = webShareCallBack;
        this.listener = listener;
        this.payListener = payListener;
        this.weeklyBack = weeklyBack;
        this.rechargeListener = rechargeListener;
        this.mDDNListener = mDDNListener;

    }

    private void setShareBean(String shareImgurl, String shareTitle, String shareUrl, String shareDetail, String wxDetail,
                              String sinaWeiboShareImg, String activityInfo) {
        this.shareBean = new ShareBean(shareImgurl, shareTitle, shareUrl, shareDetail, wxDetail, sinaWeiboShareImg,
                activityInfo);
    }

    @JavascriptInterface
    public void share(String type, String shareImgurl, String shareTitle, String shareUrl, String shareDetail,
                      String weixinDetail, String sinaWeiboShareImg, String activityInfo) {
        // The page's weixinDetail goes into the bean's wxDetail slot; type is forwarded alongside
        // to pick the target.
        setShareBean(shareImgurl, shareTitle, shareUrl, shareDetail, weixinDetail, sinaWeiboShareImg, activityInfo);
        if (webShareCallBack != null) {
            webShareCallBack.onShareTo(type, shareBean);
        }
    }

    @JavascriptInterface
    public void shareDialog(String shareStr) {
        Gson gson = new Gson();
        try {
            // getString throws when any of the six keys is missing; the catch then returns without
            // calling the listener. The page's "title" fills both the link title and the shown
            // title.
            JSONObject jsonObject = new JSONObject(shareStr);
            shareBean = new ShareBean();
            shareBean.setIconUrl(jsonObject.getString("iconUrl"));
            shareBean.setLinkShowTitle(jsonObject.getString("title"));
            shareBean.setShareUrl(jsonObject.getString("link"));
            shareBean.setShowSubtitle(jsonObject.getString("subtitle"));
            shareBean.setShowTitle(jsonObject.getString("title"));
            shareBean.setSinaIconUrl(jsonObject.getString("sinaIconUrl"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (webShareCallBack != null) {
            webShareCallBack.onShare(shareBean);
        }
    }

    @JavascriptInterface
    public void jumpPage(String shareStr) {
        Gson gson = new Gson();
        // The JSON is mapped onto ShareInfoBean by Gson and handed to DynamicActionUtil, which
        // decides the jump.
        TimelineDataBean.ShareInfoBean shareInfo = gson.fromJson(shareStr, TimelineDataBean.ShareInfoBean.class);
        DynamicActionUtil.handleShare(mContext, shareInfo);
    }

    @JavascriptInterface
    public void login(int isLogined) {
        // Only 0 opens the login screen; any other value is ignored.
        if (isLogined == 0) {//如果未登陆
            ActivityJumpUtil.startLoginActivity(mContext);
        }

    }

    @JavascriptInterface
    public void onBackPressed(String url) {
        if (webShareCallBack != null) {
            // Forwards the page's url to the ShareListener's onPlatformSelected; no back
            // navigation happens here.
            webShareCallBack.onPlatformSelected(url);
        }
    }

    @JavascriptInterface
    public void setShareButton(boolean bool) {
        if (webShareCallBack != null) {
            webShareCallBack.onShareEnabled(bool);
        }
    }

    @JavascriptInterface
    public void loadingUrl(String url) {
        if (webShareCallBack != null) {
            // Forwards the url to the ShareListener's onShareFailed.
            webShareCallBack.onShareFailed(url);
        }
    }

    @JavascriptInterface
    public void goTaskList(int source) { //跳转到显示任务列表的页面
        Intent intent = new Intent(mContext, MyMembership.class);
        mContext.startActivity(intent);
        // The membership page opens for every source, but the analytics event is reported only
        // when source is 1.
        if (source == 1) {
            AnalyticsHelper.reportPlainEvent(mContext, "action_member_to_misssion");
        }
        ((AppCompatActivity) mContext).finish();
    }

    @JavascriptInterface
    public void showImg(String imgUrl) {
        AskImageActivity.start(mContext, imgUrl);
    }

    /**
     * 保存图片到本地
     */
    @JavascriptInterface
    public void savePhotoToLocal(String url) {
        // Empty urls are skipped, so the image loader never gets one.
        if (!StringUtils.isEmpty(url)) {
            GlideImageLoader.saveImage(mContext, url);
        }

    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        ClipData clipData = ClipData.newPlainText("text", text);
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        // The clip label is always "text", and a success toast follows every copy.
        AppToast.showShortToast(mContext, "复制成功！");
    }

    @JavascriptInterface
    public void vote_share(String type, String content, String shareUrl) {
        Gson gson = new Gson();
        // content is the JSON form of a ShareBean; shareUrl then overrides whatever link it
        // carried.
        this.shareBean = gson.fromJson(content, ShareBean.class);
        shareBean.setShareUrl(shareUrl);
        if (webShareCallBack != null) {
            webShareCallBack.onShareTo(type, shareBean);
        }
    }

    @JavascriptInterface
    public void voteTo(int type) { //投票
        if (listener != null) {
            listener.onIndexChanged(type);
        }
    }

    @JavascriptInterface
    public void buyingNow(String jasonString) {
        if (payListener != null) {
            LogUtils.log("ContentValues", "---------BuyingNow-jasonString=" + jasonString);
            Gson gson = new Gson();
            PayInfo info = gson.fromJson(jasonString, PayInfo.class);
            // The id is replaced by the group-buying id, e.g. groupBuyingId 12 gives id "12". Pay
            // type 1 and group type -1 are then fixed before forwarding.
            info.setId(String.valueOf(info.getGroupBuyingId()));
            info.setPayType(1);
            info.setGroupType(-1);
            payListener.onPayInfo(info);
        }

    }

    @JavascriptInterface //用来获取验证码支付
    public void getAuthCode(int payType) {
        if (payListener != null) {
            // The page's payType is passed through unchanged.
            payListener.onPaySelected(payType);
        }
    }

    @JavascriptInterface
    public void weekReport(String jasonString) {
        if (weeklyBack != null) {
            // The raw string is forwarded unparsed to onErrorMessage.
            weeklyBack.onErrorMessage(jasonString);
        }


    }

    @JavascriptInterface
    public void appPost(String jasonString) throws JSONException {
        if (weeklyBack != null) {
            System.out.println("jasonString = " + jasonString);
            // Malformed JSON makes the JSONObject constructor throw, and the JSONException leaves
            // this method because it is not caught. The values are turned into strings before the
            // map is forwarded.
            HashMap<String, Object> params = StringUtils.jsonToMap(new JSONObject(jasonString));
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            HashMap<String, String> resultMap = StringUtils.toStringMap(params);
            weeklyBack.onDataLoaded(resultMap);
        }
    }

    @JavascriptInterface
    public void commonPay(String jasonString) throws JSONException {
        if (payListener != null) {
            HashMap<String, Object> params = StringUtils.jsonToMap(new JSONObject(jasonString));
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            HashMap<String, String> resultMap = StringUtils.toStringMap(params);
            // Same flow as appPost, except that unitType is always set to "1" and the map goes to
            // the PayListener.
            resultMap.put("unitType", String.valueOf(1));
            payListener.onPayParams(resultMap);
        }

    }

    @JavascriptInterface
    public void perparePayActivity(String jasonString) {
        if (payListener != null) {
            Gson gson = new Gson();
            PayInfo info = gson.fromJson(jasonString, PayInfo.class);
            // Unlike buyingNow, the id is kept as parsed and only the pay type is forced, here to
            // 3.
            info.setPayType(3);
            payListener.onPayInfo(info);
        }

    }

    @JavascriptInterface
    public void gotoRecharge() {//准备充值,去充值页面
        if (rechargeListener != null) {
            rechargeListener.onRecharge();
        }
    }

    @JavascriptInterface
    public void vipBuyingNow(int type) {
        if (payListener != null) {
            // The numeric type becomes the PayInfo's first argument as a string, with the rest
            // fixed to 1 and empty strings.
            PayInfo info = new PayInfo("" + type, 1, "", "");
            payListener.onPayInfo(info);
        }
    }

    @JavascriptInterface
    public void initDDNUser(String str) {
        if (mDDNListener != null && !StringUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject != null) {
                    // optString returns an empty string when the key is absent, so only a present,
                    // non-empty number reaches the listener. Malformed JSON is caught and ignored.
                    String phone = jsonObject.optString("cellphoneNumber");
                    if (!StringUtils.isEmpty(phone)) {
                        mDDNListener.onTextSubmit(phone);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
