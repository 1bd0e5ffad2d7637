/*
 * RadioGroup that keeps its checking behavior but lays its buttons out in wrapping rows through
 * FlowLayout.flow instead of a single line.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup whose buttons wrap into rows like a FlowLayout; only one button is checked at a time.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the group's width lets each button grow up to that width and no further.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A MATCH_PARENT width is measured as WRAP_CONTENT, so one button does not fill a
                // whole row.
                child.measure(getChildMeasureSpec(childWidthSpec, getPaddingLeft() + getPaddingRight()
                                + lp.leftMargin + lp.rightMargin, lp.width == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.width),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                                + lp.topMargin + lp.bottomMargin, lp.height));
            }
        }
        // flow's cast works here because RadioGroup's LayoutParams extend MarginLayoutParams.
        int[] size = FlowLayout.flow(this, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec), false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same row placement as FlowLayout, at the laid-out width.
        FlowLayout.flow(this, r - l, MeasureSpec.EXACTLY, true);
    }
}
