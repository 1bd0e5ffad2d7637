package com.cybevel.cloudinstitute.util.statusbar;

import android.os.Build;

/**
 * Flyme, whose status bar icons are darkened through its own window attribute.
 */
public class SecondaryRomChecker {
    public static boolean isTargetRom() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
