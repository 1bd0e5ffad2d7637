/*
 * Wraps one private SharedPreferences file, config_sp, behind static put, get and remove helpers.
 * getPrefs creates the instance from the application context on first use and caches it in a
 * static field, so the Context arguments passed to every method are never read. Writes use commit,
 * which stores synchronously on the calling thread, and its result is discarded. The unsuffixed
 * overloads at the end only forward to the numbered or named variants.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybevel.cloudinstitute.base.BaseApplication;

public class SharedPrefsUtil {
    /**
     * Cached instance shared by all methods; null until the first getPrefs call.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = BaseApplication.getAppContext().getSharedPreferences(
                "config_sp", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putInt2(Context c, String key, int value) {
        getPrefs(c).edit().putInt(key, value).commit();
    }

    public static void putLong2(Context c, String key, long value) {
        getPrefs(c).edit().putLong(key, value).commit();
    }

    public static void putString2(Context c, String key, String value) {
        getPrefs(c).edit().putString(key, value).commit();
    }

    public static void putBoolean2(Context c, String key, boolean defaultValue) {
        getPrefs(c).edit().putBoolean(key, defaultValue).commit();
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean3(Context c, String key) {

        return getPrefs(c).getBoolean(key, false);
    }

    public static int getInt2(Context c, String key, int defaultValue) {
        return getPrefs(c).getInt(key, defaultValue);
    }

    public static String getString2(Context c, String key,
                                            String defaultValue) {
        return getPrefs(c).getString(key, defaultValue);
    }

    /**
     * Same effect as removeValue.
     */
    public static void remove2(Context mContext, String key) {
        getPrefs(mContext).edit().remove(key).commit();
    }

    public static boolean getBoolean2(Context c, String key,
                                              boolean defaultValue) {
        return getPrefs(c).getBoolean(key, defaultValue);
    }

    /**
     * 获得String类型值，不存在时返回null
     */
    public static String getStringOrNull(Context c, String key) {
        return getPrefs(c).getString(key, null);
    }

    /**
     * 获得Long类型值，不存在时返回-1
     */
    public static long getLong2(Context c, String key) {
        return getPrefs(c).getLong(key, -1);
    }

    /**
     * 获得int类型值，不存在时返回0
     */
    public static int getIntOrZero(Context c, String key) {
        return getPrefs(c).getInt(key, 0);
    }

    public static void removeValue(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }

    /**
     * These forwarders add no behaviour of their own, so changing a numbered variant changes both
     * names.
     */
    public static void putInt(Context c, String key, int value) { putInt2(c, key, value); }

    public static void putLong(Context c, String key, long value) { putLong2(c, key, value); }

    public static void putString(Context c, String key, String value) { putString2(c, key, value); }

    public static void putBoolean(Context c, String key, boolean value) { putBoolean2(c, key, value); }

    /**
     * The two-argument getters default to false, 0 and null through getBoolean3, getIntOrZero and
     * getStringOrNull.
     */
    public static boolean getBoolean(Context c, String key) { return getBoolean3(c, key); }

    public static boolean getBoolean(Context c, String key, boolean defaultValue) { return getBoolean2(c, key, defaultValue); }

    public static int getInt(Context c, String key) { return getIntOrZero(c, key); }

    public static String getString(Context c, String key) { return getStringOrNull(c, key); }
}
