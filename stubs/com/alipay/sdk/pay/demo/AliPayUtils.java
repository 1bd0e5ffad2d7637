// Stand-in for the Alipay SDK sample code (not served by any registry): no Alipay client can pay
// here, so every order ends unpaid, reported to the handler as "user cancelled".
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Message;

import com.cybevel.cloudinstitute.data.PayInfo;

import java.util.Map;

public class AliPayUtils {
    private final AliPayHandler handler;

    public AliPayUtils(Activity activity, AliPayHandler handler) {
        this.handler = handler;
    }

    public void getCreatePayOrder(PayInfo info) {
        reportUnpaid();
    }

    public void getCreatePayOrder(Map<String, String> params) {
        reportUnpaid();
    }

    public void getCreatePayOrser(Map<String, String> params, String url) {
        reportUnpaid();
    }

    private void reportUnpaid() {
        if (handler != null) {
            Message.obtain(handler, 0, AliPayHandler.STATUS_USER_CANCELLED).sendToTarget();
        }
    }
}
