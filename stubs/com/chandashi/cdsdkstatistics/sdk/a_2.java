// Stand-in for the chandashi channel statistics SDK (not served by any registry; the app calls it by
// its shrunk names): keeps the session state the app asks about and reports nothing anywhere.
package com.chandashi.cdsdkstatistics.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;

public class a_2 {
    private static a_2 instance;
    private boolean active;

    /** The initialised instance, or null before a(Application, String, String). */
    public static a_2 a() {
        return instance;
    }

    /** Initialises the statistics with an app key and a channel. */
    public static synchronized void a(Application application, String appKey, String channel) {
        if (instance == null) {
            instance = new a_2();
        }
    }

    /** An activity came to the front. */
    public void a(Activity activity) {
        active = true;
    }

    /** The app went to the background. */
    public void b(Activity activity) {
        active = false;
    }

    /** Whether the app's process is still in the foreground. */
    public boolean c() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** The app came back from the background. */
    public void d() {
        active = true;
    }
}
