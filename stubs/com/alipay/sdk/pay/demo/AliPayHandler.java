// Stand-in for the Alipay SDK sample code (not served by any registry): turns a payment result
// status into onSuccess / onChecking / onFail on the main thread.
package com.alipay.sdk.pay.demo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class AliPayHandler extends Handler {
    static final String STATUS_SUCCESS = "9000";
    static final String STATUS_CHECKING = "8000";
    static final String STATUS_USER_CANCELLED = "6001";

    public AliPayHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        String status = String.valueOf(msg.obj);
        if (STATUS_SUCCESS.equals(status)) {
            onSuccess(status);
        } else if (STATUS_CHECKING.equals(status)) {
            onChecking(status);
        } else {
            onFail(status);
        }
    }

    protected abstract void onSuccess(String resultStatus);

    protected abstract void onChecking(String resultStatus);

    protected abstract void onFail(String resultStatus);
}
