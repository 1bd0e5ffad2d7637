/*
 * Tells whether a click on the same view id falls within a time window of the last accepted click.
 * It uses static state shared by every caller.
 */
package com.cybevel.cloudinstitute.util;

import android.util.Log;

public class RapidClickFilter {
    private static long lastClickTime = 0;
    private static int lastClickId = -1;
    private static long DIFF = 1000;

    public static boolean isRapidClick(int viewId) {
        return isRapidClick(viewId, DIFF);
    }

    public static boolean isRapidClick(int viewId, long diff) {
        long time = System.currentTimeMillis();
        long timeInterval = (time - lastClickTime);
        if (lastClickId == viewId && lastClickTime > 0 && timeInterval < diff) {
            Log.e("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        // Only accepted clicks move the window. With 1000 ms, clicks at 0, 600 and 1100 ms give
        // false, true, false; a different view id is always accepted.
        lastClickTime = time;
        lastClickId = viewId;
        return false;
    }
}
