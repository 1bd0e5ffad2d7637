/*
 * Sends share requests to WeChat and QQ/QZone and copies share text to the clipboard. The
 * constructor calls initSdks, which registers the WeChat API, creates the Tencent instance,
 * installs the Weibo SDK and fetches the clipboard service; every share method depends on those
 * fields. Webpage shares and copyShareText read the ShareBean, so setShareBean must be called
 * before them, while image shares take their bytes or path as arguments. localImagePath is only
 * stored and returned for callers.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import net.sourceforge.simcpux.Util;

public class ShareUtil {
    private Context context;

    private IWXAPI wxApi;
    private Tencent tencent;
    private ClipboardManager clipboardManager;
    private ShareBean shareBean;
    private String localImagePath;

    public ShareUtil(Context context) {
        this.context = context;
        initSdks();
    }

    /**
     * Builds the SDK transaction id from the tag plus the current millisecond time, e.g. tag "img"
     * at 12345 ms gives "img12345"; a null tag yields the time alone.
     */
    private String buildTransactionId(String tag) {
        return tag == null ? String.valueOf(System.currentTimeMillis()) : tag + System.currentTimeMillis();
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void shareWebpageToWeChat(int flag) {
        // Sends only if WeChat is installed and its supported API level reaches the SDK minimum;
        // otherwise a toast tells which check failed and nothing is sent.
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareBean.getShareUrl();
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = shareBean.getShowTitle();
                msg.description = shareBean.getShowSubtitle();
                // The thumbnail is a bundled drawable, converted to a bitmap and then to a byte
                // array.
                msg.thumbData = Util.bmpToByteArray(ConvertUtils.drawable2Bitmap(ResourceUtil.getDrawable(
                        "PSYC".equals("ALL") ?
                                R.drawable.icon_share_base : R.drawable.icon_share_bg)), true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("webpage");
                req.message = msg;
                // flag passes straight through as the request scene, which selects the WeChat
                // destination.
                req.scene = flag;
                wxApi.sendReq(req);
            } else {
                Toast.makeText(context,
                        "您的微信暂时不支持分享", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context,
                    "您还没安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same installation and API checks as the webpage share, but the message carries only
     * the raw image bytes, with no title, description or thumbnail.
     */
    public void shareImageToWeChat(int flag, byte[] data) {
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
                WXImageObject imageObj = new WXImageObject(data);
                WXMediaMessage msg = new WXMediaMessage(imageObj);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("img");
                req.message = msg;
                req.scene = flag;
                wxApi.sendReq(req);
            } else {
                Toast.makeText(context,
                        "您的微信暂时不支持分享", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context,
                    "您还没安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a req_type 1 bundle from the ShareBean's title, subtitle, share URL and icon URL; the
     * listener receives the Tencent SDK's result callbacks.
     */
    public void shareWebpageToQQ(Activity activity, IUiListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareBean.getShowTitle());
        bundle.putString("summary", shareBean.getShowSubtitle());
        bundle.putString("targetUrl", shareBean.getShareUrl());
        bundle.putString("imageUrl", shareBean.getIconUrl());
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * The image variant sends req_type 5 with a local file path and an app name instead of
     * ShareBean fields, and logs the path first.
     */
    public void shareImageToQQ(Activity activity, IUiListener listener, String imagePath) {
        LogUtils.i("ShareUtil", imagePath + "------------->");
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", imagePath);
        bundle.putString("appName", "学习宝");
        bundle.putInt("req_type", 5);
        tencent.shareToQQ(activity, bundle, listener);
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public Tencent getTencent() {
        return tencent;
    }

    /**
     * Sends the same bundle as shareWebpageToQQ plus cflag, still through shareToQQ.
     */
    public void shareWebpageToQZone(Activity activity, IUiListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareBean.getShowTitle());
        bundle.putString("summary", shareBean.getShowSubtitle());
        bundle.putString("targetUrl", shareBean.getShareUrl());
        bundle.putString("imageUrl", shareBean.getIconUrl());
        bundle.putInt("cflag", 1);   // 打开QQ分享时自动打开QQ空间
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * Sends the same bundle as shareImageToQQ plus cflag, still through shareToQQ.
     */
    public void shareImageToQZone(Activity activity, IUiListener listener, String imagePath) {
        LogUtils.i("ShareUtil", imagePath + "------------->");
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", imagePath);
        bundle.putString("appName", "学习宝");
        bundle.putInt("cflag", 1);   // 打开QQ分享时自动打开QQ空间
        tencent.shareToQQ(activity, bundle, listener);
    }

    public void initSdks() {
        // The same app id goes to createWXAPI and registerApp; the true argument asks the WeChat
        // SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        // The Weibo auth info carries an app key, a redirect URL and a comma-separated list of
        // requested scopes.
        WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.studyapp.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void copyShareText() {
        // The text is the subtitle, " :", the share URL and a fixed suffix; e.g. subtitle "Notes"
        // and URL "u" give "Notes :u (来自@学习宝)".
        ClipData clipData = ClipData.newPlainText("text", shareBean.getShowSubtitle() +
                " :" + shareBean.getShareUrl() + " (来自@学习宝)");
        clipboardManager.setPrimaryClip(clipData);
        AppToast.showSuccessToast(context, "复制成功");
    }
}
