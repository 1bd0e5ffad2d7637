/*
 * Gives the ScrollView's first child an elastic overscroll. When a move would scroll past the top
 * or bottom, the child is shifted with offsetTopAndBottom by half the finger travel instead of
 * scrolling. On release the shift is undone and animated back. lastY is written by both
 * interception and touch handling. offset holds the current shift, and dragging says whether moves
 * are being captured. Without a child, every touch goes straight to ScrollView.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView with an elastic edge: dragging past the top or bottom moves the content by half the
 * finger travel, and it springs back on release.
 */
public class KJScrollView extends ScrollView {

    private View inner;
    private float lastY;
    private boolean dragging;
    private int offset;

    public KJScrollView(Context context) {
        super(context);
    }

    public KJScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Record the down here as well. When a child handles the down, onTouchEvent never sees it,
        // and the first intercepted move would otherwise measure from an old lastY.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // delta is positive when the finger moves up, which is the direction that scrolls
                // toward the bottom.
                int delta = (int) (lastY - y);
                lastY = y;
                if (!dragging && isAtEdge(delta)) {
                    dragging = true;
                }
                if (dragging) {
                    // Example: offset 0 at the top and the finger moves down 30 px, so delta is
                    // -30 and newOffset is 15; the content slides down 15 px.
                    int newOffset = offset - delta / 2;
                    // If the move crosses back over zero, clamp to 0. Example: offset 10 and delta
                    // 40 gives -10, which becomes 0. Dragging then ends and later moves scroll
                    // normally.
                    if ((offset > 0 && newOffset <= 0) || (offset < 0 && newOffset >= 0)) {
                        newOffset = 0;
                    }
                    inner.offsetTopAndBottom(newOffset - offset);
                    offset = newOffset;
                    if (offset == 0) {
                        dragging = false;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtEdge(int delta) {
        // scrollRange is how far the child can scroll; 0 when it is shorter than the view.
        int scrollRange = Math.max(0, inner.getMeasuredHeight() - getHeight());
        return (delta < 0 && getScrollY() <= 0) || (delta > 0 && getScrollY() >= scrollRange);
    }

    private void springBack() {
        // Put the child back at once, then animate from the old offset to 0 so it appears to slide
        // home over 200 ms.
        inner.offsetTopAndBottom(-offset);
        TranslateAnimation animation = new TranslateAnimation(0, 0, offset, 0);
        animation.setDuration(200);
        inner.startAnimation(animation);
        offset = 0;
        dragging = false;
    }
}
