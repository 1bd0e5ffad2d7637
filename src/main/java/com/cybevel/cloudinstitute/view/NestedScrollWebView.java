/*
 * Feeds a WebView's vertical drags through the nested-scrolling protocol. On each move the delta
 * is first offered to the parent with dispatchNestedPreScroll, the WebView scrolls what is left,
 * and the scrolled and unscrolled parts are then reported with dispatchNestedScroll. The parent
 * may move this view on screen mid-gesture. nestedOffsetY adds up those window shifts and is
 * applied to a copy of every event, so the WebView sees steady coordinates, and lastY is kept in
 * the same shifted frame. All NestedScrollingChild methods delegate to the helper built in the
 * constructor.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling, so a collapsing header above it (for example in a
 * CoordinatorLayout) moves before the page itself scrolls.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper childHelper;
    /**
     * Reused output buffers; index 1 holds the vertical window shift and the vertical distance the
     * parent consumed.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private int lastY;
    /**
     * Total window shift caused by the parent during the current gesture; reset on each down.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Work on a copy, so offsetLocation does not change the caller's event; the copy is
        // recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        event.offsetLocation(0, nestedOffsetY);
        int y = (int) ev.getY();
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: lastY 500 and y 480 give deltaY 20 (finger moving up). If the parent
                // consumes 15 to collapse its header, only 5 is left for the page.
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Store y in the frame after the parent's shift, so the next delta does not count
                // the view's own movement as finger travel.
                lastY = y - scrollOffset[1];
                int oldY = getScrollY();
                result = super.onTouchEvent(event);
                // scrolled is what the WebView actually moved. deltaY - scrolled is reported as
                // unconsumed, so the parent can take over at the page's ends; for example, 5 left
                // with the page already at its bottom reports 0 consumed and 5 unconsumed.
                int scrolled = getScrollY() - oldY;
                if (dispatchNestedScroll(0, scrolled, 0, deltaY - scrolled, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            // Every other action, including up, cancel and pointer changes, ends the nested scroll
            // after the WebView has handled it.
            default:
                result = super.onTouchEvent(event);
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Calls can arrive before the constructor assigns childHelper, for example from the
        // superclass constructor; those are ignored.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
