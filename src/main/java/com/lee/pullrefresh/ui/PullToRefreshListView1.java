/*
 * Pull-to-refresh wrapper around a MyListView. The base class hosts the list made by
 * createRefreshableView and a HeaderLoadingLayout4 header, and asks isReadyForPullDown and
 * isReadyForPullUp whether a pull may begin. Pull-up loading is turned off at construction. With
 * scroll loading enabled, a footer is attached to the list, and reaching the bottom while idle or
 * flinging starts loading unless the footer shows NO_MORE_DATA. The class registers itself as the
 * list's scroll listener, forwards each scroll callback to the listener from setOnScrollListener,
 * and forwards header pull offsets to OnPullHeaderLayoutListener.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

import com.cybevel.cloudinstitute.view.MyListView;

public class PullToRefreshListView1 extends PullToRefreshBase<MyListView> implements OnScrollListener {

	private ListView listView;
	private LoadingLayout footerLoadingLayout;
	private OnScrollListener scrollListener;
	private OnPullHeaderLayoutListener headerLayoutListener;

	private String footerLabel;

	private boolean hasMoreData = true;
	private int pageSize = 20;

	public PullToRefreshListView1(Context context) {
		this(context, null);
	}

	public PullToRefreshListView1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshListView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// Load-more here comes only from the footer that setScrollLoadEnabled attaches, not from
		// pull-up.
		setPullLoadEnabled(false);
	}

	public void setHasMoreData(boolean hasMoreData) {
		// Only false is acted on; passing true does not clear NO_MORE_DATA, which only reset does.
		if (!hasMoreData) {
			if (footerLoadingLayout != null)
				footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);

			// Also marks the footer that getFooterLoadingLayout returns, which is the base footer
			// when scroll loading is off.
			LoadingLayout footerLoadingLayout = getFooterLoadingLayout();
			if (footerLoadingLayout != null)
				footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
		}
	}

	public void setOnPullHeaderLayoutListener(OnPullHeaderLayoutListener listener) {

		headerLayoutListener = listener;
	}

	/**
	 * Stores an outer listener instead of replacing the list's own one, so this class keeps
	 * receiving scroll events.
	 */
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}
	
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new HeaderLoadingLayout4(context, attrs);
	}

	@Override
	public void onPull(float offset) {
		// The base class handles the offset first, then the listener sees the same value.
		super.onPull(offset);
		if (null != headerLayoutListener) {
			headerLayoutListener.onPull(offset);
		}
	}

	protected MyListView createListView(Context context, AttributeSet attrs) {
		MyListView lv = new MyListView(context, attrs);
		lv.setId(getRefreshableViewId());
		this.listView = lv;
		// The list reports to this class; a listener set directly on the list would cut off
		// load-more detection.
		this.listView.setOnScrollListener(this);
		return lv;
	}

	@Override
	public void reset() {
		super.reset();
		if (footerLoadingLayout != null)
			footerLoadingLayout.setState(ILoadingLayout.State.RESET);
	}

	private boolean isAtTop() {
		boolean result = true;
		Adapter adapter = listView.getAdapter();
		// Reads as (adapter non-empty) or (header views present), so an empty list with no headers
		// counts as at top.
		if (adapter != null && !adapter.isEmpty()
				|| (getRefreshableView()).getHeaderViewsCount() != 0) {
			// When row 0 is the first visible row and has a view, the comparison of its top with
			// the list's top decides.
			if (refreshableView.getFirstVisiblePosition() == 0) {
				View firstVisibleChild = refreshableView.getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= refreshableView.getTop();
				}
			}
			// Otherwise the result is true only at position 0 with a non-negative first-child top;
			// for example, first visible position 3 gives false.
			int top = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
			result = top >= 0 && listView.getFirstVisiblePosition() == 0;
		}

		return result;
	}

	/**
	 * 判断当listview到达最底部
	 */
	private boolean isAtBottom() {
		boolean result = false;
		Adapter adapter = listView.getAdapter();
		// No adapter or no items counts as at bottom, so pull-up is ready on an empty list.
		if (null == adapter || adapter.isEmpty()) {
			result = true;
		} else {
			// total is the last adapter index, and the check passes within one of it; for example,
			// with 10 items, last visible 8 or 9 passes.
			int total = adapter.getCount() - 1;
			int last = listView.getLastVisiblePosition();
			if (last >= total - 1) {
				// dis is the child index of the last visible row, capped at the child count minus
				// one; that child's bottom must not pass the list's bottom.
				int dis = Math.min(last - listView.getFirstVisiblePosition(), listView.getChildCount() - 1);
				View view = listView.getChildAt(dis);
				if (null != view) {
					result = view.getBottom() <= listView.getBottom();
				}
			}
		}

		return result;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isAtTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isAtBottom();
	}

	@Override
	public LoadingLayout getFooterLoadingLayout() {
		// With scroll loading on, the footer attached to the list takes the place of the base
		// footer.
		return isScrollLoadEnabled() ? footerLoadingLayout : super.getFooterLoadingLayout();
	}

	@Override
	public boolean isLoading() {
		return super.isLoading();
	}

	@Override
	protected void onRefreshStarted() {
		super.onRefreshStarted();
		// If the footer exists, it shows REFRESHING alongside the base refresh.
		if (footerLoadingLayout != null)
			footerLoadingLayout.setState(ILoadingLayout.State.REFRESHING);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	private boolean canLoadMore() {
		// Loading is allowed before any footer exists; once it exists, only NO_MORE_DATA blocks
		// it.
		return footerLoadingLayout == null || footerLoadingLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only IDLE or FLING at the bottom can start a load; SCROLL_STATE_TOUCH_SCROLL never does.
		if (isScrollLoadEnabled() && canLoadMore() && (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&& isReadyForPullUp()) {
			onRefreshStarted();
		}
		// Forwarded after the load check, for every scroll state.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		if (scrollLoadEnabled) {
			// The footer is built once and reused; the parent check keeps repeated enables from
			// adding it twice.
			if (footerLoadingLayout == null)
				footerLoadingLayout = new FooterLoadingLayout(getContext(), footerLabel);
			if (footerLoadingLayout.getParent() == null)
				listView.addFooterView(footerLoadingLayout, null, false);
			footerLoadingLayout.show(true);
		} else if (footerLoadingLayout != null) {
			// Disabling hides the footer but leaves it attached to the list.
			footerLoadingLayout.show(false);
		}
	}

	public interface OnPullHeaderLayoutListener {
		void onPull(float offset);
	}

}
