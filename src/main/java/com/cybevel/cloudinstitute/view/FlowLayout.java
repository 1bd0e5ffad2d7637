/*
 * ViewGroup that arranges visible children in wrapping rows. It measures each child with its
 * margins, then uses the static flow routine both to compute its own size and, in onLayout, to
 * place children. flow starts a new row when a child would overflow the width minus padding.
 * FlowRadioGroup reuses flow, so changes to it affect both.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children left to right and wraps to a new row when a row is full.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are measured against the parent's own spec, so one child is at most the
                // parent width minus padding and margins.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int[] size = flow(this, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec), false);
        // resolveSize lets an EXACTLY spec win and caps the size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout passes the real width as EXACTLY, so rows break the same way as in a measure at
        // that width.
        flow(this, r - l, MeasureSpec.EXACTLY, true);
    }

    /**
     * Walks the measured children row by row, laying them out when asked, and returns the width
     * and height the rows need (padding included). Children need MarginLayoutParams.
     */
    static int[] flow(ViewGroup parent, int width, int widthMode, boolean layout) {
        // An UNSPECIFIED width sets no limit, so all children stay in one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : width - parent.getPaddingLeft() - parent.getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 lets a child wider than the row sit alone on its row instead of wrapping
            // again; e.g. with room for 300, widths 120, 120, 100 put the third at a new row, at y
            // equal to the tallest child of the first.
            if (x > 0 && x + w > maxRowWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = parent.getPaddingLeft() + x + lp.leftMargin;
                int top = parent.getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // The width is the widest row reached and the height is the sum of all rows, each with
        // padding added.
        return new int[]{usedWidth + parent.getPaddingLeft() + parent.getPaddingRight(),
                y + rowHeight + parent.getPaddingTop() + parent.getPaddingBottom()};
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // flow casts every child's params to MarginLayoutParams, so only those are accepted.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
