package com.cybevel.cloudinstitute.util.analytics;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts a named user action in the Umeng statistics, with the application as context.
 */
public class EventTracker {
    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), eventId);
    }

    public static void track(String eventId) {
        onEvent(eventId);
    }
}
