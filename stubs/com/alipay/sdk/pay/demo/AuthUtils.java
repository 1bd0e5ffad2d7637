// Stand-in for the Alipay SDK sample code (not served by any registry): no Alipay client can
// authorise here, so every request ends not authorised (onFailed on the main thread).
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cybevel.cloudinstitute.listener.AuthCodeListener;

public class AuthUtils {
    public AuthUtils(Activity activity) {
    }

    public AuthUtils(Activity activity, boolean showLoading) {
    }

    public void setType(int type) {
    }

    public void authV2(final AuthCodeListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed();
            }
        });
    }
}
