/*
 * Adapts PullToRefreshBase to a ListView: the list is the refreshable view, and the list's own
 * scroll position decides when a pull down or up may start. Pull-up on the container is off by
 * default. Enabling scroll loading adds a FooterLoadingLayout as a non-selectable list footer and
 * starts a load-more when the list stops or flings at its bottom. This class is the list's scroll
 * listener and forwards every scroll callback to the listener set through setOnScrollListener.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * ListView pull-to-refresh. With scroll loading on, a footer row in the list shows the load-more
 * state, and loading starts when scrolling stops or flings at the bottom.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements OnScrollListener {

    /**
     * Assigned inside createRefreshableView while the base constructor runs; it has no
     * initializer, so the value survives.
     */
    private ListView listView;
    private LoadingLayout loadMoreFooter;
    private OnScrollListener scrollListener;
    private String footerLabel;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container's own pull-up footer is off; load-more comes from scroll loading.
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The same AttributeSet goes both to the list and to this container.
        ListView lv = new ListView(context, attrs);
        lv.setId(getRefreshableViewId());
        lv.setOnScrollListener(this);
        listView = lv;
        return lv;
    }

    /** Sets scroll loading and the text its footer shows once there is no more data. */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled, String label) {
        // The label is read only when the footer is first created, so it takes effect only if set
        // before the first enable.
        footerLabel = label;
        setScrollLoadEnabled(scrollLoadEnabled);
    }

    /** false marks the footer "no more data"; loading then stops until a reset. */
    public void setHasMoreData(boolean hasMoreData) {
        // onPullUpRefreshComplete calls reset, which puts the footer back to RESET, so this must
        // be called after it or the no-more state is cleared.
        if (!hasMoreData) {
            if (loadMoreFooter != null) {
                loadMoreFooter.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
            LoadingLayout footer = getFooterLoadingLayout();
            if (footer != null) {
                footer.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (loadMoreFooter == null) {
                loadMoreFooter = new FooterLoadingLayout(getContext(), footerLabel);
            }
            // The parent check keeps the footer from being added twice when scroll loading is
            // switched off and on again.
            if (loadMoreFooter.getParent() == null) {
                listView.addFooterView(loadMoreFooter, null, false);
            }
            loadMoreFooter.show(true);
        } else if (loadMoreFooter != null) {
            // Disabling only collapses the footer; it stays in the list.
            loadMoreFooter.show(false);
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        // With scroll loading on, setHasMoreData and outside callers reach the list footer instead
        // of the container footer.
        return isScrollLoadEnabled() ? loadMoreFooter : super.getFooterLoadingLayout();
    }

    @Override
    public void reset() {
        super.reset();
        if (loadMoreFooter != null) {
            loadMoreFooter.setState(ILoadingLayout.State.RESET);
        }
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        if (loadMoreFooter != null) {
            loadMoreFooter.setState(ILoadingLayout.State.REFRESHING);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        Adapter adapter = listView.getAdapter();
        // An empty or missing adapter counts as ready at both ends, and pull-down is checked
        // first, so pull-down wins.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int top = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
        // Ready only when the first row is at position 0 and its top is not scrolled out of view.
        return top >= 0 && listView.getFirstVisiblePosition() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = listView.getLastVisiblePosition();
        if (last >= adapter.getCount() - 1) {
            // Child index of the last visible row, capped at the last child; that row must end at
            // or above the list's bottom edge.
            int index = Math.min(last - listView.getFirstVisiblePosition(), listView.getChildCount() - 1);
            View child = listView.getChildAt(index);
            return child != null && child.getBottom() <= listView.getBottom();
        }
        return false;
    }

    private boolean hasMoreData() {
        return loadMoreFooter == null || loadMoreFooter.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Starts loading when the list stops or flings while its last row is fully shown and
        // no-more-data is not set; onRefreshStarted ignores repeats during a load.
        if (isScrollLoadEnabled() && hasMoreData()
                && (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
                && isReadyForPullUp()) {
            onRefreshStarted();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
