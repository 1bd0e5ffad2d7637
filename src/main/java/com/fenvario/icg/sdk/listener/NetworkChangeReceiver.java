/*
 * Broadcast receiver that turns connectivity changes into handler messages for the proxy. Each
 * broadcast classifies the active network as WIFI, NORMAL or disconnected and compares it with the
 * mode seen last. A disconnect, or a switch to a network that does not match the configured mode,
 * clears pending message 8 and sends 4. A switch to a matching network sends 23. The first
 * connected broadcast only records the mode and sends nothing.
 */
package com.fenvario.icg.sdk.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.fenvario.icg.sdk.common.WorkMode;
import com.fenvario.icg.sdk.util.LogUtil;
import com.fenvario.icg.sdk.util.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private Handler handler = null;
    /**
     * Starts as DEFAULT, becomes NONE on disconnect, and otherwise holds the last WIFI or NORMAL
     * mode seen.
     */
    private WorkMode currentMode;
    private WorkMode configuredMode;
    /**
     * Read once in the constructor; onReceive never updates it.
     */
    private int networkType = 0;

    public NetworkChangeReceiver(Context context, Handler handler,
                                 WorkMode workMode) {
        this.handler = handler;
        this.configuredMode = workMode;
        this.networkType = NetworkUtil.getNetworkType(context);
        currentMode = WorkMode.DEFAULT;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            currentMode = WorkMode.NONE;
            LogUtil.debug("network close, cancle proxy!");
            this.handler.removeMessages(8);
            Message msg = handler.obtainMessage();
            msg.what = 4;
            msg.sendToTarget();
        } else {
            WorkMode workmode;
            if (activeNetInfo.getTypeName().contains("WIFI")) {
                workmode = WorkMode.WIFI;
            } else {
                workmode = WorkMode.NORMAL;
            }
            // Example: with WIFI configured, a first broadcast on WiFi turns DEFAULT into WIFI and
            // sends no message. A later mobile broadcast gives NORMAL, which differs; since the
            // type is not TYPE_WIFI and the configured mode is not NORMAL, it sends 4. After a
            // disconnect the mode is NONE, so the next connection always differs and is checked.
            if (currentMode == WorkMode.DEFAULT) {
                currentMode = workmode;
            }
            if (workmode != currentMode) {
                currentMode = workmode;
                LogUtil.debug("network change to " + NetworkUtil.getNetworkName(context));
                int type = activeNetInfo.getType();

                LogUtil.debug("onReceive network changed networkType:"
                        + type + ",TypeWIFI:" + ConnectivityManager.TYPE_WIFI + ",this.workMode" + configuredMode
                        + ",TYPE:" + WorkMode.WIFI);
                boolean startProxy = ((type == ConnectivityManager.TYPE_WIFI && configuredMode == WorkMode.WIFI) || (type != ConnectivityManager.TYPE_WIFI && configuredMode == WorkMode.NORMAL));
                if (startProxy) {
                    LogUtil.debug("network changed, start proxy!");
                    Message msg = handler.obtainMessage();
                    msg.what = 23;
                    msg.sendToTarget();
                } else {
                    LogUtil.debug("network changed, close proxy!");
                    this.handler.removeMessages(8);
                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.sendToTarget();
                }
            }
        }
    }
}
