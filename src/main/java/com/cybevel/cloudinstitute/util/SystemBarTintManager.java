/*
 * Adds one plain View to the activity's decor view, sized to the system status bar height, pinned
 * to the top and hidden until setStatusBarTintEnabled(true) shows it, and setTintResource sets its
 * background. The view is added in the constructor, so each new instance adds another overlay.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar with a view laid over the top of the window.
 */
public class SystemBarTintManager {
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        Resources res = activity.getResources();
        // The height comes from the platform's status_bar_height dimension, looked up by name; if
        // that resource is absent the height is 0 and the overlay covers nothing.
        int heightId = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = heightId > 0 ? res.getDimensionPixelSize(heightId) : 0;
        statusBarTintView = new View(activity);
        // FrameLayout params with Gravity.TOP work here because the decor view lays out its
        // children like a FrameLayout.
        statusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        statusBarTintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }
}
