// Stand-in for the Umeng push SDK (not served by any registry): there is no push service, so
// registration, enabling and alias calls report failure to their callbacks.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final String NO_SERVICE = "push service not available";
    private static PushAgent instance;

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
