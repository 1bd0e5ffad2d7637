package com.cybevel.cloudinstitute.util.statusbar;

import android.text.TextUtils;

/**
 * MIUI, whose status bar icons are darkened through its own window flag.
 */
public class RomChecker {
    public static boolean isTargetRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
