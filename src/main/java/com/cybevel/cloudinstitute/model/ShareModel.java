/*
 * Drives sharing one ShareBean to WeChat, WeChat Moments, QQ, QQ Zone, Weibo or the clipboard from
 * a dialog or a bottom popup. A click on a share view maps to a platform code. startShare first
 * waits for a bitmap when the bean is a ShareBitmapBean, then shareNow hands the bean to
 * ShareUtil, records analytics and closes the panel. QQ and Weibo results come back through the
 * host activity, which must forward onActivityResult here, and the QQOrWeiboSharing flag gates
 * that path. A completed share ends in setSuccess, which posts a ShareSuccessEvent and may ask the
 * server for a reward.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.RewardData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.event.ShareSuccessEvent;
import com.cybevel.cloudinstitute.ui.activity.WeiboShareActivity;
import com.cybevel.cloudinstitute.util.ShareUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.SharePopWindow;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the share views; the default SharePopWindow is built with this
 * instance as its listener.
 */
public class ShareModel implements View.OnClickListener {

    protected Activity mActivity;
    private Dialog shareDialog;
    protected PopupWindow sharePopuWindown;
    protected ShareUtil shareUtil;
    /**
     * When false, dismiss() leaves the dialog or popup open after a share; changed through
     * setDismiss.
     */
    private boolean dismissEnable = true;
    /**
     * Set just before a QQ, QQ Zone or Weibo share and cleared by the next onActivityResult, so
     * only results that follow one of those shares are handled.
     */
    protected boolean QQOrWeiboSharing;

    protected ShareBean shareBean;
    /**
     * Cached cast of shareBean filled by getBitmapBean; resetShareBean nulls it so it never
     * outlives the bean it was cast from.
     */
    private ShareBitmapBean shareBitmapBean = null;
    /**
     * Parameters of the previous requestShareData call, compared with the next call's to decide
     * whether the cached shareBean can be reused.
     */
    private HashMap<String, String> mParams;

    /**
     * 社交分享微信参数
     */
    public static class SaveShareWXInfo {
        /**
         * Static, so the id and platform written by the latest shareNow outlive this ShareModel
         * and are shared by every instance.
         */
        public static String shareId;
        public static String shareType;

        /**
         * Resets both fields to empty strings, not null.
         */
        public static void clear() {
            shareId = "";
            shareType = "";
        }
    }

    /**
     * Each constructor builds the loading wait dialog and a ShareUtil for the activity; they
     * differ only in which panel show() and dismiss() drive. This one uses a caller-supplied
     * Dialog.
     */
    public ShareModel(Activity activity, Dialog dialog, ShareBean shareBean) {
        this.mActivity = activity;
        this.shareBean = shareBean;
        this.waitDialog = DialogHelper.getWaitDialog(activity, activity.getResources().getString(R.string.loading));
        this.shareDialog = dialog;
        this.shareUtil = new ShareUtil(activity);
    }

    /**
     * Uses a caller-supplied PopupWindow as the panel.
     */
    public ShareModel(Activity activity, PopupWindow popupWindow, ShareBean shareBean) {
        this.mActivity = activity;
        this.shareBean = shareBean;
        this.waitDialog = DialogHelper.getWaitDialog(activity, activity.getResources().getString(R.string.loading));
        this.sharePopuWindown = popupWindow;
        this.shareUtil = new ShareUtil(activity);
    }

    /**
     * Builds the default SharePopWindow, passing this instance as its click listener.
     */
    public ShareModel(Activity activity, ShareBean shareBean) {
        this.mActivity = activity;
        this.shareBean = shareBean;
        this.waitDialog = DialogHelper.getWaitDialog(activity, activity.getResources().getString(R.string.loading));
        this.sharePopuWindown = new SharePopWindow(activity, this);
        this.shareUtil = new ShareUtil(activity);
    }

    public ShareModel(Activity activity, boolean notDefaultLayout, ShareBean shareBean) {
        this.mActivity = activity;
        this.shareBean = shareBean;
        this.waitDialog = DialogHelper.getWaitDialog(activity, activity.getResources().getString(R.string.loading));
        // With notDefaultLayout true no panel is created, so show() and dismiss() find both panels
        // null and do nothing.
        if (!notDefaultLayout) {
            this.sharePopuWindown = new SharePopWindow(activity, this);
        }
        this.shareUtil = new ShareUtil(activity);
    }

    private String analyticsMainType;
    private String analyticsEventType;

    /**
     * Both labels must be non-empty for setAnalytics to log anything; until this is called no
     * share is reported.
     */
    public void analytics(String analyticsMainType, String analyticsEventType) {
        this.analyticsMainType = analyticsMainType;
        this.analyticsEventType = analyticsEventType;
    }

    /**
     * 添加弹出的背景
     */
    public void backgroundAlpha() {
        // Requires sharePopuWindown to be non-null. Dims the whole activity window to half opacity
        // behind the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        // 关闭事件
        sharePopuWindown.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity however the popup closes, whether through dismiss() or
            // otherwise; a new listener replaces the previous one on each show.
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    public void setDismiss(boolean dismiss) {
        dismissEnable = dismiss;
    }

    /**
     * Shows whichever panel exists; with both null nothing appears.
     */
    public void show(View parent) {
        if (shareDialog != null) {
            shareDialog.show();
        }
        if (sharePopuWindown != null) {
            //设置layout在PopupWindow中显示的位置
            sharePopuWindown.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Runs after showAtLocation, so the dimming and its restore listener are set each time
            // the popup opens.
            backgroundAlpha();
        }
    }

    /**
     * Skipped entirely after setDismiss(false).
     */
    protected void dismiss() {
        if (dismissEnable) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            if (sharePopuWindown != null) {
                sharePopuWindown.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Three view ids per platform map to one code; these codes are what shareNow switches on
        // and what later reaches setSuccess. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.share_weixin:
            case R.id.share_weixin1:
            case R.id.img_share_weixin_person:
                startShare("wechat");
                break;
            case R.id.share_timeline:
            case R.id.share_timeline1:
            case R.id.img_share_weixin_circle:
                startShare("wcircle");
                break;
            case R.id.share_qq:
            case R.id.share_qq1:
            case R.id.img_share_qq_person:
                startShare("qq");
                break;
            case R.id.share_qqzone:
            case R.id.share_qqzone1:
            case R.id.img_share_qq_zone:
                startShare("qzone");
                break;
            case R.id.share_weibo:
            case R.id.share_weibo1:
            case R.id.img_share_weibo:
                startShare("blog");
                break;
            case R.id.copy_link:
                startShare("copyToClipboard");
                break;
        }
    }

    //分享成功回调
    public static void setSuccess(final Context context, String shareId, String platformCode) {
        // The event is posted before any check, so subscribers hear of every completed share even
        // when no reward is requested.
        ShareSuccessEvent shareSuccessEvent  = new ShareSuccessEvent();
        shareSuccessEvent.shareType = platformCode;
        EventBus.getDefault().post(shareSuccessEvent);
        //shareId 不存在  不调积分奖励接口
        if (TextUtils.isEmpty(shareId) || shareId.equals("0")) {
            AppToast.showSuccess(context, "分享成功!");
            return;
        }
        // Past the id check, shareId is a real id; the reward call also needs a logged-in user, so
        // a guest only gets the plain toast.
        HashMap<String, String> params = new HashMap<>();
        int userId = BaseApplication.getInstance().getUid();
        final boolean isLogined = BaseApplication.getInstance().isLogin();
        if (!isLogined) {
            AppToast.showSuccess(context, "分享成功!");
            return;
        }
        // Example: uid 12, shareId "34" and platform "qq" post uid=12, shareId=34, platformCode=qq
        // to the share callback endpoint.
        params.put("uid", String.valueOf(userId));
        params.put("shareId", shareId);
        params.put("platformCode", platformCode);
        HttpRequests.request(ApiUrls.FULL_BASE_URL+ApiUrls.shareCallbackUrl, params, new HttpRequests.Callback<RewardData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed reward request still shows the success toast, because the share itself
                // has already happened.
                AppToast.showSuccess(context, "分享成功!");
            }

            @Override
            public void onResponse(RewardData response) {
                // Only a non-null body with code 1 counts as a reward: the reward toast gets the
                // whole RewardData, and isUpgrade 1 also opens the upgrade dialog.
                if (response != null && response.getCode() == 1) {
                    //分享成功
                    AppToast.showSignToast(context, "分享成功", response);
                    //判断是否升级
                    if (response.getIsUpgrade() == 1) {
                        UpgradeDialogUtil.showUpgradeDialog(context, response);
                    }
                } else {
                    AppToast.showSuccess(context, "分享成功!");
                }
            }
        });

    }

    //qq接口回调
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // Passes ShareUtil's stored local image path as the platform code; shareNow sets it to
            // the platform string (qq, qzone and so on) when each share starts, so it names the
            // platform that just finished.
            setSuccess(mActivity, shareBean.getShareId(), shareUtil.getLocalImagePath());
        }

        @Override
        public void onError(UiError uiError) {
            // Shows the SDK's error message text as-is.
            AppToast.show(mActivity, uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            AppToast.show(mActivity, "分享取消!");
        }

    }

    /**
     * Loading spinner shown while a share bitmap is built, closed when it is ready or when the
     * Weibo screen returns.
     */
    private WaitDialog waitDialog;

    /**
     * With a null shareBean nothing happens. For a ShareBitmapBean the bitmap is created first and
     * sharing continues in the listener; any other bean is shared at once.
     */
    public void startShare(final String platform) {
        if (shareBean != null) {
            if (isBitmapBean()) {
                waitDialog.show();
                getBitmapBean().setOnCreateBitmapListener(platform, new ShareBitmapBean.OnCreateBitmapListener() {
                    @Override
                    public void ok() {
                        //Android不允许在子线程中进行UI操作
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                waitDialog.dismiss();
                                // If creation yielded no bitmap, the spinner closes and nothing is
                                // shared, with no message to the user.
                                if (getBitmapBean().getBitmap() != null) {
                                    shareNow(platform);
                                }
                            }
                        });
                    }
                });
            } else {
                shareNow(platform);
            }
        }
    }

    /**
     * Calls the listener with the cached shareBean when the params match the previous call's,
     * otherwise posts them to the add-share endpoint; isDoubleRequest true means a network request
     * is needed. When logged in, uid is added to the caller's map before the comparison.
     */
    public void requestShareData(HashMap<String, String> params, HttpRequests.Callback<ShareBean> listener) {
        // 参数与上次相同且已有分享数据时不再重复请求
        boolean isDoubleRequest = true;
        if (BaseApplication.getInstance().isLogin()) {
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
        }
        // On the first call mParams is null, so the comparison is skipped and isDoubleRequest
        // stays true.
        if (mParams != null && params != null) {
            // appKey is taken out of both maps so it plays no part in the comparison, then put
            // back into params afterwards.
            mParams.remove("appKey");
            String appKey = params.remove("appKey");
            isDoubleRequest = false;
            //已经请求过一次了，再次请求
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                value = value == null ? "" : value;
                if (TextUtils.isEmpty(key)) {
                    // 这种情况不应该出现
                    isDoubleRequest = true;
                } else {
                    for (Map.Entry<String, String> _entry : mParams.entrySet()) {
                        String _key = _entry.getKey();
                        String _value = _entry.getValue();
                        _value = _value == null ? "" : _value;
                        if (TextUtils.isEmpty(_key)) {
                            // 这种情况不应该出现
                            isDoubleRequest = true;
                            break;
                        } else if (key.equals(_key)) {
                            // 属性相同的多次判断其值是否相同，如果有值不相同，就认为参数不相同
                            if (!value.equals(_value)) {
                                isDoubleRequest = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (mParams.size() != params.size()) {
                // 属性个数不一致，那就肯定不是同一个了，得重新请求
                isDoubleRequest = true;
            }
            if (appKey != null) {
                params.put("appKey", appKey);
            }
            if (!isDoubleRequest) {
                mParams = params;

            }
        }
        // The new params become the baseline for the next call whatever the outcome.
        mParams = params;


        // Example: previous {uid=5, id=7, appKey=a} and new {uid=5, id=7, appKey=b}: with appKey
        // set aside both have 2 entries and equal values, so isDoubleRequest stays false and a
        // non-null cached bean is returned; new {uid=5, id=8} sets it true and requests again.
        if (shareBean != null && !isDoubleRequest) {
            listener.onResponse(shareBean);
        } else {
            HttpRequests.request(ApiUrls.FULL_BASE_URL + ApiUrls.addShareUrl, params, listener);
        }

    }

    protected boolean isBitmapBean() {
        return (shareBean instanceof ShareBitmapBean);
    }

    /**
     * Only valid when isBitmapBean() is true; otherwise the cast throws.
     */
    protected ShareBitmapBean getBitmapBean() {
        if (shareBitmapBean == null) {
            shareBitmapBean = (ShareBitmapBean) shareBean;
        }
        return shareBitmapBean;
    }

    /**
     * Records the share in SaveShareWXInfo, hands the bean to ShareUtil and starts the platform
     * share. It then tags ShareUtil's local image path with the platform code for BaseUiListener,
     * logs analytics and closes the panel.
     */
    protected void shareNow(String platform) {
        /**
         *
         * 存储当前分享信息
         * */
        SaveShareWXInfo.shareId = shareBean.getShareId();
        SaveShareWXInfo.shareType = platform;
        shareUtil.setShareBean(shareBean);
        switch (platform) {
            case "wechat":
                // 0: 微信好友
                if (isBitmapBean()) {
                    shareUtil.shareImageToWeChat(0, getBitmapBean().compressBitmap());
                } else {
                    shareUtil.shareWebpageToWeChat(0);
                }
                shareUtil.setLocalImagePath("wechat");
                setAnalytics("微信好友");
                break;
            case "wcircle":
                // 1: 微信朋友圈
                if (isBitmapBean()) {
                    shareUtil.shareImageToWeChat(1, getBitmapBean().compressBitmap());
                } else {
                    shareUtil.shareWebpageToWeChat(1);
                }
                shareUtil.setLocalImagePath("wcircle");
                setAnalytics("微信朋友圈");
                break;
            case "qq":
                // runOnUiThread runs at once on the UI thread; called from elsewhere, the QQ share
                // and its flag are set after this method has already dismissed the panel.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QQOrWeiboSharing = true;
                        if (isBitmapBean()) {
                            shareUtil.shareImageToQQ(mActivity, new BaseUiListener(), getBitmapBean().getSaveBitmapPath(mActivity));
                        } else {
                            shareUtil.shareWebpageToQQ(mActivity, new BaseUiListener());
                        }
                        shareUtil.setLocalImagePath("qq");
                        setAnalytics("QQ好友");
                    }
                });
                break;
            case "qzone":
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QQOrWeiboSharing = true;
                        if (isBitmapBean()) {
                            shareUtil.shareImageToQZone(mActivity, new BaseUiListener(), getBitmapBean().getSaveBitmapPath(mActivity));
                        } else {
                            shareUtil.shareWebpageToQZone(mActivity, new BaseUiListener());
                        }
                        shareUtil.setLocalImagePath("qzone");
                        setAnalytics("QQ空间");
                    }
                });
                break;
            case "blog":
                // Weibo goes through WeiboShareActivity, whose return under request code 30001 is
                // awaited in onActivityResult.
                QQOrWeiboSharing = true;
                shareUtil.setLocalImagePath("blog");
                shareWeibo();
                setAnalytics("微博");
                break;
            case "copyToClipboard":
                shareUtil.copyShareText();
                setAnalytics("复制链接");
                break;
            default:
                break;
        }
        // Runs for every code, including unknown ones that share nothing.
        dismiss();
    }

    protected void shareWeibo() {
        // Only the listed fields are copied into a fresh plain ShareBean, so a ShareBitmapBean's
        // extra state does not travel in the intent; its image goes separately as a saved file
        // path.
        Intent intent = new Intent(mActivity, WeiboShareActivity.class);
        ShareBean finallyShareBean = new ShareBean();
        finallyShareBean.setShareUrl(shareBean.getShareUrl());
        finallyShareBean.setShareId(shareBean.getShareId());
        finallyShareBean.setShowSubtitle(shareBean.getShowSubtitle());
        finallyShareBean.setCode(shareBean.getCode());
        finallyShareBean.setIconUrl(shareBean.getIconUrl());
        finallyShareBean.setLinkShowTitle(shareBean.getLinkShowTitle());
        finallyShareBean.setSinaIconUrl(shareBean.getSinaIconUrl());
        finallyShareBean.setShowTitle(shareBean.getShowTitle());

        intent.putExtra("intent_key_share_weibo", finallyShareBean);

        if (isBitmapBean()) {
            intent.putExtra("intent_key_share_weibo_bitmap", getBitmapBean().getSaveBitmapPath(mActivity));
        }
        // 30001 is the request code onActivityResult recognises as the Weibo screen returning.
        mActivity.startActivityForResult(intent, 30001);
    }

    /**
     * The host activity must forward its results here. The flag is cleared first, so only the
     * first result after a QQ or Weibo share is handled, and results after WeChat or copy shares
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (QQOrWeiboSharing) {
            QQOrWeiboSharing = false;
            //如果没有分享item对象，不走任何回调
            if (shareBean == null) {
                return;
            }

            // 微博分享页返回
            if (requestCode == 30001) {
                // A Weibo return only closes the spinner here.
                waitDialog.dismiss();
                return;
            }

            //如果请求码符合QQ请求码
            if (requestCode == 10103 ||
                    requestCode == 10105 ||
                    requestCode == 10104 ||
                    requestCode == 11103 ||
                    requestCode == 11104) {
                shareUtil.getTencent();
                // Forwards the listed request codes to the Tencent SDK, which reports through a
                // fresh BaseUiListener and so reaches setSuccess on completion.
                Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
            }
        }

    }

    public void resetShareBean(ShareBean shareBean) {
        // Clearing the cached cast makes getBitmapBean derive it again from the new bean.
        this.shareBean = shareBean;
        shareBitmapBean = null;
    }

    protected void setAnalytics(String shareType) {
        // Logs a MobclickAgent event named analyticsEventType, carrying the main type and the
        // platform label.
        if (TextUtils.isEmpty(analyticsEventType) || TextUtils.isEmpty(analyticsMainType)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", analyticsMainType);
        map.put("share_type", shareType);
        MobclickAgent.onEvent(mActivity, analyticsEventType, map);
    }
}
