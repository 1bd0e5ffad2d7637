/*
 * Stacks a fixed empty icon over a grey text line, which shows the default no-data string until
 * setNoDataContent replaces it.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Small "no data" block for a section of a page: an icon and one line of text.
 */
public class JeaEmptySmallLayout extends LinearLayout {

    private final TextView textView;

    public JeaEmptySmallLayout(Context context) {
        this(context, null);
    }

    public JeaEmptySmallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp in pixels, used as padding around the block; at density 3.0 that is 48 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // The icon stays local because only the text changes later.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_empty);
        addView(imageView);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF999999);
        // Half the outer padding goes above the text only, e.g. 24 px when pad is 48, to space it
        // from the icon.
        textView.setPadding(0, pad / 2, 0, 0);
        textView.setText(R.string.error_view_no_data);
        addView(textView);
    }

    /** Text shown right away under the icon. */
    public void setNoDataContent(String content) {
        textView.setText(content);
    }
}
