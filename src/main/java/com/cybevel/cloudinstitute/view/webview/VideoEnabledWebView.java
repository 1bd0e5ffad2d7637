/*
 * Adds a scroll listener hook to WebView; the full-screen video handling lives in
 * VideoEnabledWebChromeClient.
 */
package com.cybevel.cloudinstitute.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can play html5 video full screen (with VideoEnabledWebChromeClient) and reports its
 * scrolling.
 */
public class VideoEnabledWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChange(WebView view, int left, int top, int oldLeft, int oldTop);
    }

    /**
     * Holds at most one listener; setting another replaces it, and null stops the reports.
     */
    private OnScrollChangeListener scrollChangeListener;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the WebView finishes its own scroll handling before the listener
        // gets the new and old left and top offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
