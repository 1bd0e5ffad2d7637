/*
 * Detects the soft keyboard appearing and disappearing by listening to every global layout pass of
 * the first child of the activity's content view. On each pass it compares the window's visible
 * display height with the root view height. The first pass only records a baseline; later changes
 * in visible height call the listener's shown or hidden method. The instance stays reachable only
 * through the layout listener it registers, so attach is the single public entry point.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Watches the layout of the activity's content view and reports when the soft keyboard is shown or hidden.
 */
public class KeyboardHeightWatcher {
    KeyboardListener listener;
    private Activity activity;
    private View contentView;
    private int prevVisibleHeight;
    private int statusBarHeight;
    private int initialHeight;
    private boolean firstLayout = true;

    private KeyboardHeightWatcher(Activity activity, KeyboardListener listener) {
        this.listener = listener;
        // The status bar height is looked up by name from the platform's dimen resources.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    initialHeight = contentView.getHeight();
                }
                checkKeyboardState();
                // Cleared after the check, so the first layout pass records prevVisibleHeight
                // without notifying the listener.
                firstLayout = false;
            }
        });
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity, listener);
    }

    private void checkKeyboardState() {
        int visibleHeight = getVisibleHeight();
        // prevVisibleHeight starts at 0, so the first pass normally enters here and only records
        // the baseline. Later passes with an unchanged height report nothing.
        if(visibleHeight != prevVisibleHeight){
            // For a 1920-pixel root view, a visible height of 1000 gives a difference of 920,
            // which is above 480, so the keyboard counts as shown; a visible height of 1800 gives
            // 120, so it counts as hidden.
            int heightDiff = contentView.getRootView().getHeight() - visibleHeight;
            // the keyboard is considered shown when it covers more than a quarter of the root view
            if(heightDiff > contentView.getRootView().getHeight() / 4) {
                if (!firstLayout) {
                    listener.onKeyboardShown();
                }
            } else {
                if (!firstLayout) {
                    listener.onKeyboardHidden();
                }
            }
            prevVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public interface KeyboardListener {
        void onKeyboardShown();
        void onKeyboardHidden();
    }
}
