/*
 * Adds a 0 to 100 horizontal ProgressBar, 3 dp tall, as an absolutely positioned child of the web
 * view. Its position is in the view's scrolled coordinates, so onScrollChanged moves it to the new
 * scroll offsets to keep it along the visible top edge.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;

/**
 * Web view with a thin loading bar along its top edge. The bar is public so the page's chrome
 * client can drive it.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends VideoEnabledWebView {

    public ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast holds because the constructor adds the bar with AbsoluteLayout parameters.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
