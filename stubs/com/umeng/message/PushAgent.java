// Stand-in for the Umeng push SDK (not served by any registry): there is no push service, so
// registration, enabling and alias calls report failure to their callbacks. A message a sender hands to
// deliver() reaches the app's handler as the SDK's service would pass it on.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static final String NO_SERVICE = "push service not available";
    private static PushAgent instance;
    private UmengMessageHandler handler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageChannel(String channel) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.handler = handler;
    }

    public void deliver(Context context, UMessage msg) {
        if (handler != null) {
            handler.dealWithCustomMessage(context, msg);
        }
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("", NO_SERVICE);
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("", NO_SERVICE);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NO_SERVICE);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NO_SERVICE);
    }
}
