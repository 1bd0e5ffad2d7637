/*
 * Converts dp to pixels and reads the screen size from Resources.getSystem() display metrics, so
 * the results follow the device display rather than any activity's configuration. It also reports
 * whether the screen counts as a tablet and shows or hides the soft keyboard. The remaining
 * one-line methods forward to dp2px or showSoftInput and give the same results.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * dp to pixel conversion and screen size from the system display metrics, and the soft keyboard.
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: at
        // density 1.5, 3dp is 4.5 and becomes 5, and 10dp is 15.0 and stays 15.
        return (int) (dp2pxFloat(dp) + 0.5f);
    }

    public static float dp2pxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isPad() {
        // The masked size bucket is compared numerically, and the large and xlarge constants are
        // above small and normal, so ">= LARGE" accepts both large and xlarge.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Shows the keyboard for the view (focusing it first) or hides it.
     */
    public static void showSoftInput(Context context, View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service or a null view makes the call do nothing.
        if (imm == null || view == null) {
            return;
        }
        if (show) {
            // Focus is forced first because the input method only shows for the view that
            // currently holds focus.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes through the window token, so a view that is not attached to a window has
            // no token and nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setSoftInputVisible(Context context, View view, boolean show) {
        showSoftInput(context, view, show);
    }

    public static void showSoftKeyboard(Context context, View view, boolean show) {
        showSoftInput(context, view, show);
    }

    public static void setKeyboardVisible(Context context, View view, boolean show) {
        showSoftInput(context, view, show);
    }

    public static void toggleSoftInput(Context context, View view, boolean show) {
        showSoftInput(context, view, show);
    }
}
