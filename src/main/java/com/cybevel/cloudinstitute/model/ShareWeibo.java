/*
 * Shares a text-and-image message to Weibo through the Weibo SDK, authorising first when no token
 * is stored. share() either starts SSO authorisation, whose listener saves the token and then
 * shares, or shares at once with a saved token. Results come back through doResultIntent into the
 * WbShareCallback methods, and each outcome is reported to the WeiboShareListener, which must be
 * set before any callback fires. The token lives in shared preferences under one key, emptied by
 * clear() or by a failed authorisation.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class ShareWeibo implements WbShareCallback {
    /**
     * Filled only by a successful authorisation; used just to check validity and store the token.
     */
    private Oauth2AccessToken mAccessToken;
    private Activity mActivity;
    private ShareBean mShareBean;
    public interface WeiboShareListener {
        public void onComplete(boolean isSuccess);
    }
    private Bitmap mBitmap;
    private WeiboShareListener mWeiboShareListener;
    /**分享处理器**/
    private WbShareHandler wbShareHandler;
    /**授权*/
    private SsoHandler ssoHandler;
    /**
     * Registers the app with the share handler at construction; a null bitmap is replaced by the
     * bundled Weibo icon, so every message carries an image.
     */
    public ShareWeibo(Activity activity, Bitmap bitmap, ShareBean shareBean){
        mActivity = activity;
        mBitmap = bitmap;
        mShareBean = shareBean;
        wbShareHandler = new WbShareHandler(mActivity);
        wbShareHandler.registerApp();
        if (mBitmap == null) {
            mBitmap = ((BitmapDrawable) ResourceUtil.getDrawable(R.drawable.share_weibo_icon)).getBitmap();
        }
    }
    /**
     * An empty or missing stored token starts authorisation; otherwise the message is sent
     * directly. Returns the ssoHandler field, which stays null unless this instance has started
     * authorisation.
     */
    public SsoHandler share(){
        String tokenStr = SharedPrefsUtil.getStringOrNull(mActivity, "SHARE_WEIBO_TOKEN");
        if (TextUtils.isEmpty(tokenStr)) {
            // SSO 授权
            ssoHandler = new SsoHandler(mActivity);
            ssoHandler.authorize(new ShareWeiboAuthListener());
        } else {
           shareWeibo();
        }
        return ssoHandler;
    }

    /**
     * Writes an empty string instead of removing the key; share() treats empty as no token.
     */
    public static void clear(Context context){
        SharedPrefsUtil.putString2(context, "SHARE_WEIBO_TOKEN", "");
    }
    /**
     * 微博认证授权回调类。
     * 当授权成功后，保存 token 到 SharedPreferences 中。
     */
    private class ShareWeiboAuthListener implements WbAuthListener {
        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            //登陆失败的回调
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The token is cleared so the next share() authorises again.
                    mWeiboShareListener.onComplete(false);
                    //分享失败，清空微博token
                    clear(mActivity);
                    AppToast.show(mActivity, "分享失败");
                }
            });
        }

        @Override
        public void cancel() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //回调取消
                    AppToast.show(mActivity, "分享取消！");
                    mWeiboShareListener.onComplete(false);
                }
            });

        }
        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
            //登录成功的回调
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = oauth2AccessToken;
                    // An invalid session reports failure without saving, so the next share()
                    // authorises again.
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token 到 SharedPreferences
                        SharedPrefsUtil.putString2(mActivity, "SHARE_WEIBO_TOKEN", mAccessToken.getToken());
                        shareWeibo();
                    } else {
                        mWeiboShareListener.onComplete(false);
                    }
                }
            });

        }
    }
    /**
     * 分享微博
     */
    private void shareWeibo() {
        // Without a bean, the hosting activity is closed and nothing is sent.
        if (mShareBean == null) {
            mActivity.finish();
            return;
        }
        // Joins a fixed tag, the subtitle, the share URL and a fixed credit; a null subtitle or
        // URL appears as the text null.
        String weiboStr = "#推荐|示例学堂-专为考试定制#" + mShareBean.getShowSubtitle() + " :" + mShareBean.getShareUrl() + " (来自@示例学堂)";

        TextObject textObject = new TextObject();
        textObject.text = weiboStr;
        ImageObject imageObject = new ImageObject();

        imageObject.setImageObject(mBitmap);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;

        wbShareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * Routes the SDK result intent to this object's onWbShare methods.
     */
    public void doResultIntent(Intent intent) {
        wbShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        //分享成功回调
        mWeiboShareListener.onComplete(true);
    }

    @Override
    public void onWbShareCancel() {
        //分享取消回调
        mWeiboShareListener.onComplete(false);
        AppToast.show(mActivity, "分享取消！");
    }

    @Override
    public void onWbShareFail() {
        //分享失败回调
        mWeiboShareListener.onComplete(false);
        AppToast.show(mActivity, "分享失败！");
    }

    public void setOnWeiboShareListener(WeiboShareListener shareListener) {
        mWeiboShareListener = shareListener;
    }
}
