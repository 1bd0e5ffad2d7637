/*
 * Builds the load-more footer row in code: a horizontal strip at least 50dp high, holding a 20dp
 * spinner and a gray hint. Each LoadingLayout state hook sets the spinner's visibility and the
 * hint text, and the spinner is visible only while refreshing. The constructor puts the layout
 * into RESET, which shows the idle hint.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer: a small spinner with a hint line. The label, when given, is the text shown once
 * there is no more data.
 */
public class FooterLoadingLayout extends LoadingLayout {

    /**
     * Set from createContentView while the base constructor runs, before this class's constructor
     * body; these fields have no initializers, so those assignments are not overwritten
     * afterwards.
     */
    private LinearLayout content;
    private ProgressBar progressBar;
    private TextView hintView;
    private final String noMoreLabel;

    public FooterLoadingLayout(Context context) {
        this(context, (String) null);
    }

    public FooterLoadingLayout(Context context, String label) {
        super(context);
        // An empty or null label falls back to the default no-more-data text; it is assigned
        // before setState below runs the first hook.
        noMoreLabel = TextUtils.isEmpty(label) ? "没有更多数据了" : label;
        // The base state starts as NONE, so this change always runs reset() and the hint shows its
        // idle text from the start.
        setState(State.RESET);
    }

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumHeight((int) (50 * density));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int size = (int) (20 * density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        content.addView(progressBar, lp);
        hintView = new TextView(context);
        hintView.setTextSize(14);
        hintView.setTextColor(Color.GRAY);
        content.addView(hintView);
        return content;
    }

    @Override
    protected void reset() {
        progressBar.setVisibility(View.GONE);
        hintView.setText("上拉加载更多");
    }

    @Override
    protected void onPullToRefresh() {
        progressBar.setVisibility(View.GONE);
        hintView.setText("上拉加载更多");
    }

    @Override
    protected void onReleaseToRefresh() {
        progressBar.setVisibility(View.GONE);
        hintView.setText("松开加载更多");
    }

    @Override
    protected void onRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintView.setText("正在加载...");
    }

    @Override
    protected void onNoMoreData() {
        progressBar.setVisibility(View.GONE);
        hintView.setText(noMoreLabel);
    }

    @Override
    public int getContentSize() {
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        // Before layout the height is 0, so the 50dp minimum is used: at density 2 that is 100
        // pixels.
        return (int) (getResources().getDisplayMetrics().density * 50);
    }
}
