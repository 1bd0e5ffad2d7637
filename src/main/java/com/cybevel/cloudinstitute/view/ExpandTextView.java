package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows a few lines (two unless set otherwise) with an ellipsis, and all of it once
 * expanded.
 */
public class ExpandTextView extends TextView {

    private int maxLine = 2;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLine);
    }

    /** Lines shown while collapsed. */
    public void setTextMaxLine(int lines) {
        maxLine = lines;
        if (!expanded) {
            setMaxLines(lines);
        }
    }

    public void expand() {
        expanded = true;
        setEllipsize(null);
        setMaxLines(Integer.MAX_VALUE);
    }

    public void shrink() {
        expanded = false;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLine);
    }

    /** Number of lines the whole text takes at the current width (the screen width before layout). */
    public int getExpandShowTextLines() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width <= 0) {
            return getLineCount();
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }
}
