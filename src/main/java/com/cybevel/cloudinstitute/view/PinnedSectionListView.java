/*
 * Draws a copy of the current section row over the top of the list. The scroll listener installed
 * on the superclass forwards to any listener the app sets, then recomputes which section row
 * covers the first visible item. That row's view is built from the adapter, measured to the list's
 * inner width and cached until the section changes. dispatchDraw paints it over the children,
 * raised by pinnedOffset when the next section row reaches it. dispatchTouchEvent keeps gestures
 * that start on it away from the list and clicks the section on release. A data-set observer
 * clears the cache whenever the adapter's data changes.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section rows (the view types the adapter marks as pinned) stick to the top while
 * their section scrolls by; the next section row pushes the stuck one up. A tap on the stuck row
 * clicks that section row.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Adapters implement this to say which view types are section rows; with any other adapter
     * nothing is pinned.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateScrollListener;
    private View pinnedView;
    /**
     * List position of the cached section row, or -1 when none is cached.
     */
    private int pinnedPosition = -1;
    /**
     * Zero, or negative by the number of pixels the next section row pushes the pinned copy up.
     */
    private int pinnedOffset;
    private boolean touchOnPinned;
    /**
     * Tracks whether observer is registered, so setAdapter, attach and detach never register it
     * twice or unregister it when absent.
     */
    private boolean observerRegistered;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetPinned();
        }

        @Override
        public void onInvalidated() {
            resetPinned();
        }
    };

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass directly, because the override below only stores the app's
        // listener.
        super.setOnScrollListener(scrollListener);
    }

    /**
     * The app's listener is kept and called from scrollListener, so setting it does not disconnect
     * pinning.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregister from the old adapter first; otherwise its changes would keep clearing this
        // list's pinned view.
        ListAdapter old = getAdapter();
        if (old != null && observerRegistered) {
            old.unregisterDataSetObserver(observer);
            observerRegistered = false;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            observerRegistered = true;
        }
        resetPinned();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ListAdapter adapter = getAdapter();
        if (adapter != null && !observerRegistered) {
            adapter.registerDataSetObserver(observer);
            observerRegistered = true;
            resetPinned();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListAdapter adapter = getAdapter();
        if (adapter != null && observerRegistered) {
            adapter.unregisterDataSetObserver(observer);
            observerRegistered = false;
        }
    }

    private void resetPinned() {
        pinnedView = null;
        pinnedPosition = -1;
        invalidate();
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        // When header views exist the list wraps the adapter, so positions are shifted by the
        // header count. Example: with 2 headers, list position 5 is wrapped position 3, and header
        // positions become negative and are not pinned.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            position -= getHeaderViewsCount();
        }
        if (!(adapter instanceof PinnedSectionListAdapter) || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        return ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinned(int first, int visibleCount) {
        int section = -1;
        // Walk back from the first visible item to the nearest section row at or above it.
        // Example: first 7 with sections at 3 and 9 gives 3. When visibleCount is 0 the loop is
        // skipped and nothing is pinned.
        for (int i = first; i >= 0 && visibleCount > 0; i--) {
            if (isPinned(i)) {
                section = i;
                break;
            }
        }
        // A width of 0 means the list has not been laid out, so there is nothing to measure
        // against.
        if (section < 0 || getWidth() == 0) {
            if (pinnedView != null) {
                resetPinned();
            }
            return;
        }
        if (section != pinnedPosition) {
            View view = getAdapter().getView(section, null, this);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Use the row's fixed layout height when one is set, otherwise let it take its natural
            // height.
            int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // Find the next section row on screen. Example: pinned height 40, top padding 0 and next
        // row top 25 give pinnedOffset -15, so the copy is drawn 15 px higher. getChildAt(i -
        // first) maps the list position to its child index.
        for (int i = first + 1; i < first + visibleCount; i++) {
            if (isPinned(i)) {
                View next = getChildAt(i - first);
                if (next != null && next.getTop() < pinnedView.getHeight() + getPaddingTop()) {
                    pinnedOffset = next.getTop() - getPaddingTop() - pinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            // Clip to the copy's size so it cannot paint past its own bounds.
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            pinnedView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    private boolean isOnPinned(MotionEvent ev) {
        if (pinnedView == null) {
            return false;
        }
        // Same top as dispatchDraw uses, so the hit area matches what is drawn.
        float top = getPaddingTop() + pinnedOffset;
        return ev.getY() >= top && ev.getY() <= top + pinnedView.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down on the copy claims the whole gesture. Returning true keeps the list from
                // ever seeing it, and later moves are swallowed in the default branch.
                touchOnPinned = isOnPinned(ev);
                if (touchOnPinned) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchOnPinned) {
                    touchOnPinned = false;
                    if (isOnPinned(ev)) {
                        // Click only when the finger lifts inside the copy; pinnedPosition is a
                        // list position, header rows included.
                        performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchOnPinned) {
                    touchOnPinned = false;
                    return true;
                }
                break;
            default:
                if (touchOnPinned) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
