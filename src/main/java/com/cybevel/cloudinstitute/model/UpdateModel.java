/*
 * Checks the server for a newer app version, shows an update popup, and installs a downloaded APK.
 * The constructor registers a download-complete receiver on the given context, so the owner must
 * call unregisterReceiver when done. get() posts the request and compares the installed
 * versionCode with the server's, then reports the result through the listener. start() then shows
 * UpdatePopWindow only if get() stored a newer version. The receiver installs only the download
 * whose id matches "DOWNLOAD_ID" in preferences.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.UpdatePopWindow;

import java.util.HashMap;

/**
 * 检查更新的类
 */

public class UpdateModel {

    /**
     * Must be an Activity for start(), which casts it to get the window's decor view.
     */
    private Context mContext;
    /**
     * Set only when the server reports a higher versionCode; start() does nothing while it is
     * null.
     */
    private UpdateBean mUpdateBean;
    private UpdatePopWindow mUpdatePopWindow;

    private DownloadManager manager ;

    public UpdateModel(Context context) {
        this.mContext = context;

         /*注册一个广播监听下载状态*/
        mContext.registerReceiver(mReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * Returns null without any request on first entry, so callers must null-check before chaining.
     * Otherwise it returns this before the response arrives, which means start() belongs in the
     * listener callback, not right after get().
     */
    public UpdateModel get(OnUpdateListener onUpdateListener) {
        boolean isFirstEnter = SharedPrefsUtil.getBoolean2(mContext, "is_first_page", true);
        // The flag defaults to true, so a missing key also suppresses the check.
        if (isFirstEnter) {//如果是第一次进入应用（即启动引导页），暂时不提示更新
            return null;
        }

        String versionApiUrlStr = ApiUrls.baseUrl + ApiUrls.versionUpdateUrl;
        final OnUpdateListener listener = onUpdateListener;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");

        HttpRequests.requestPost(versionApiUrlStr, params, new HttpRequests.ResponseCallback<UpdateBean>() {
            // Network errors never reach the listener.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(UpdateBean updateBean) {
                if (updateBean != null) {
                    int code = updateBean.getCode();
                    // A code other than 1, or a NameNotFoundException, also leaves the listener
                    // uncalled.
                    if (code == 1) {
                        try {
                            PackageManager manager = mContext.getPackageManager();
                            if (null != manager) {
                                PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
                                int versionCode = info.versionCode;
                                int newVersionCode = updateBean.getVersionCode();
                                // With an installed version of 5 and a server version of 6, the
                                // bean is stored and update(bean, true) fires. With a server
                                // version of 5, update(bean, false) fires and nothing is stored.
                                if (versionCode < newVersionCode) {
                                    mUpdateBean = updateBean;
                                    if (listener != null) {
                                        listener.update(updateBean, true);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.update(updateBean, false);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.update(updateBean, false);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        return this;
    }

    public void start() {
        if (mUpdateBean != null) {
            // Dismisses any earlier popup first so that repeated start() calls do not stack
            // windows.
            if (mUpdatePopWindow != null) {
                mUpdatePopWindow.dismiss();
            }
            mUpdatePopWindow = new UpdatePopWindow(mContext, mUpdateBean);
            mUpdatePopWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /*广播监听下载状态，调用自动安装的方法*/
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent1) {
            String action = intent1.getAction();
            manager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            // The filter registers only ACTION_DOWNLOAD_COMPLETE, so this check is a guard against
            // other actions.
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // A missing id extra defaults to 0.
                long completeDownLoadId = intent1.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                // Downloads whose id differs from the saved DOWNLOAD_ID, including other apps'
                // downloads, are ignored.
                long currentId = SharedPrefsUtil.getLong2(mContext, "DOWNLOAD_ID");
                if (currentId == completeDownLoadId) {
                    Uri uri = manager.getUriForDownloadedFile(currentId);
                    // DownloadManager returns null for a download that did not complete
                    // successfully, and in that case no install is attempted.
                    if (uri == null) {
                        return;
                    }
                    String path = uri.getPath();
                    try {
                        // Install failures are only logged.
                        AppUtils.installApp(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Pairs with the registration in the constructor. Calling it twice makes Android throw
     * IllegalArgumentException for an unregistered receiver.
     */
    public void unregisterReceiver(){
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * isUpdate is true only when the server's versionCode is greater than the installed one.
     */
    public interface OnUpdateListener {
        void update(UpdateBean updateBean, boolean isUpdate);
    }
}
