// Stand-in for the chandashi channel statistics SDK (not served by any registry): keeps the session state the app asks about and reports nothing anywhere.
package com.chandashi.cdsdkstatistics.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;

public class CdsStatistics {
    private static CdsStatistics instance;
    private boolean active;

    /** The initialised instance, or null before init. */
    public static CdsStatistics getInstance() {
        return instance;
    }

    /** Initialises the statistics with an app key and a channel. */
    public static synchronized void init(Application application, String appKey, String channel) {
        if (instance == null) {
            instance = new CdsStatistics();
        }
    }

    /** An activity came to the front. */
    public void onResume(Activity activity) {
        active = true;
    }

    /** The app went to the background. */
    public void onBackground(Activity activity) {
        active = false;
    }

    /** Whether the app's process is still in the foreground. */
    public boolean isAppOnForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** The app came back from the background. */
    public void onForeground() {
        active = true;
    }
}
