// Stand-in for the Umeng analytics SDK (not served by any registry): accepts the calls and records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Every method is empty: no session, page, event or profile is recorded or sent, unlike the Umeng
 * SDK, which reports them.
 */
public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType type, boolean catchCrash) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
