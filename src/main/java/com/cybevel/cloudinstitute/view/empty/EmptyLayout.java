/*
 * Builds a centered white placeholder from a spinner, an image and a text line, and switches
 * between them with setErrorType. The constructor installs the view's real click listener once.
 * That listener checks the current state before passing a tap to the listener a caller sets, so
 * callers never replace it.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Placeholder over a list: a spinner while loading, a picture and a line of text for a network
 * error or no data, nothing once hidden. A tap on it reaches the click listener set on it (for a
 * retry) only in the error and no-data states.
 */
public class EmptyLayout extends LinearLayout {

    /**
     * State codes passed to setErrorType; NETWORK_ERROR and NODATA are the only states in which
     * taps are forwarded.
     */
    private static final int NETWORK_ERROR = 1;
    private static final int NETWORK_LOADING = 2;
    private static final int NODATA = 3;
    private static final int HIDE_LAYOUT = 4;

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private int errorType = NETWORK_LOADING;
    private OnClickListener clickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        imageView = new ImageView(context);
        addView(imageView);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px of padding on each side of the
        // text.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        addView(textView);
        // Calls the superclass so the filtering listener is the one the view really holds; going
        // through the override below would only store it in clickListener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && (errorType == NETWORK_ERROR || errorType == NODATA)) {
                    clickListener.onClick(v);
                }
            }
        });
        // Applies the loading state so the children start out matching errorType.
        setErrorType(NETWORK_LOADING);
    }

    /**
     * Stores the caller's listener for the filter above instead of replacing it, so taps while
     * loading or hidden do nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Records the state first so the click filter sees it at once. A value outside the four codes
     * is stored but changes no view. HIDE_LAYOUT hides the whole layout and leaves the children as
     * they were.
     */
    public void setErrorType(int type) {
        errorType = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.drawable.icon_network);
                textView.setText("啊哦，网络连接失败，点击重新加载");
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                textView.setText("加载中...");
                break;
            case NODATA:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.drawable.icon_empty);
                textView.setText(R.string.error_view_no_data);
                break;
            case HIDE_LAYOUT:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
