/*
 * Lays out the header, a FrameLayout wrapping the refreshable view, and the footer in one vertical
 * column, then pushes header and footer beyond the edges with negative top and bottom padding.
 * Touch handling scrolls the column itself: a negative scrollY reveals the header and a positive
 * scrollY reveals the footer. Subclasses report when their view is at the top or bottom; pulling
 * then feeds damped moves into pullHeaderLayout or pullFooterLayout, which set the layouts'
 * states. On release the view either starts a refresh or load-more, or animates back through
 * SmoothScrollRunnable. pullDownState and pullUpState decide refreshing and loading, and callers
 * end them with onPullDownRefreshComplete and onPullUpRefreshComplete.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Vertical container of a header, the refreshable view and a footer. The header and footer sit just
 * outside the visible area (negative padding); pulling scrolls the whole container so they come in.
 * Releasing past the header height starts a refresh, past the footer height a load-more.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Both callbacks are posted to the UI thread SCROLL_DURATION after a refresh or load-more
     * starts, once per start.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Milliseconds for the scroll-back animation; also the delay before listeners are called and
     * before interception is re-enabled.
     */
    private static final int SCROLL_DURATION = 150;
    /** Finger travel is divided by this, so the header follows at a damped pace. */
    private static final float OFFSET_RADIO = 2.5f;

    protected T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private OnRefreshListener<T> refreshListener;
    private int headerHeight;
    private int footerHeight;
    private int refreshableViewId;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean scrollLoadEnabled;
    private boolean interceptEventEnabled = true;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent: once set, the rest of the gesture is
     * intercepted and handled here until UP or CANCEL.
     */
    private boolean handledTouchEvent;
    private float lastMotionY = -1;
    private int touchSlop;
    /**
     * REFRESHING here means a refresh is running; RELEASE_TO_REFRESH at finger lift starts one.
     */
    private ILoadingLayout.State pullDownState = ILoadingLayout.State.NONE;
    private ILoadingLayout.State pullUpState = ILoadingLayout.State.NONE;
    private SmoothScrollRunnable smoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer factories and createRefreshableView run while a subclass is still
        // being constructed, so any subclass field they set must have no initializer.
        headerLayout = createHeaderLoadingLayout(context, attrs);
        footerLayout = createFooterLoadingLayout(context, attrs);
        refreshableView = (T) createRefreshableView(context, attrs);

        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The wrapper starts 10 pixels high; onSizeChanged sets it to this view's full height.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Measures header and footer once after the first layout, then unregisters itself so later
        // layouts do not repeat it.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLoadingViewsSize();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /** Builds the view that scrolls inside; it must be a T. */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout4(context, attrs);
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context);
    }

    /** Id given to the refreshable view, generated once per instance. */
    protected int getRefreshableViewId() {
        if (refreshableViewId == 0) {
            refreshableViewId = View.generateViewId();
        }
        return refreshableViewId;
    }

    private void refreshLoadingViewsSize() {
        // headerHeight and footerHeight are the distances a pull must exceed to arm a refresh or a
        // load-more.
        headerHeight = headerLayout != null ? headerLayout.getContentSize() : 0;
        footerHeight = footerLayout != null ? footerLayout.getContentSize() : 0;
        int hiddenTop = headerLayout != null ? headerLayout.getMeasuredHeight() : 0;
        int hiddenBottom = footerLayout != null ? footerLayout.getMeasuredHeight() : 0;
        // While the measured height is still 0, the content size decides how much is hidden; for
        // example, a footer with content size 100 gets a bottom padding of -100.
        if (hiddenTop == 0) {
            hiddenTop = headerHeight;
        }
        if (hiddenBottom == 0) {
            hiddenBottom = footerHeight;
        }
        setPadding(getPaddingLeft(), -hiddenTop, getPaddingRight(), -hiddenBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        ViewGroup.LayoutParams lp = refreshableViewWrapper.getLayoutParams();
        // Makes the wrapper exactly as tall as this view, so with header and footer pushed out by
        // padding the refreshable view fills the visible area.
        if (lp.height != h) {
            lp.height = h;
            refreshableViewWrapper.requestLayout();
        }
        // Posted, so another layout pass runs after this one and applies the new wrapper height
        // and padding.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // With interception off (while the header scrolls away after a completed refresh) or with
        // both pulls disabled, children get all events.
        if (!interceptEventEnabled || (!isPullLoadEnabled() && !isPullRefreshEnabled())) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            handledTouchEvent = false;
            return false;
        }
        // Once a pull has been taken over, every further move goes straight to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && handledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                handledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                // Moves within the touch slop are ignored unless a refresh or load-more is
                // running, so taps and small jitters stay with the child.
                if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isLoading()) {
                    lastMotionY = event.getY();
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // Pull-down is tested first; it is taken when the header already shows or
                        // the finger moved down by more than half a pixel. With scrollY 0, a
                        // deltaY of 12 intercepts and a deltaY of -12 does not.
                        handledTouchEvent = getScrollY() != 0 || deltaY > 0.5f;
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        // Mirror case for the footer: taken when already scrolled or when the
                        // finger moves up.
                        handledTouchEvent = getScrollY() != 0 || deltaY < -0.5f;
                    }
                }
                break;
            default:
                break;
        }
        return handledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                handledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    // The finger distance is damped by OFFSET_RADIO: a 100 pixel move scrolls 40
                    // pixels.
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = handledTouchEvent = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = handledTouchEvent = true;
                } else {
                    // Neither edge is reached, so the gesture is no longer treated as a pull.
                    handledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a gesture this view took over can start a refresh; the column scrolls back
                // whether or not one starts.
                if (handledTouchEvent) {
                    handledTouchEvent = false;
                    if (isReadyForPullDown()) {
                        if (pullRefreshEnabled && pullDownState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            startRefreshing();
                            handled = true;
                        }
                        resetHeaderLayout();
                    } else if (isReadyForPullUp()) {
                        if (isPullLoadEnabled() && pullUpState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            // onRefreshStarted is the load-more entry, so subclass overrides can
                            // update their own footer too.
                            onRefreshStarted();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /** Called while the header is pulled, with the pulled distance in pixels. */
    public void onPull(float offset) {
        // scale is the pulled distance in header heights: 75 pixels over a 150 pixel header gives
        // 0.5.
        if (headerLayout != null && headerHeight > 0) {
            headerLayout.onPull(offset / headerHeight);
        }
    }

    private void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        // Moving the finger up while the header shows must not scroll past 0 toward the footer:
        // from scrollY -10 a delta of -15 would reach 5, so the column stops at 0.
        if (delta < 0 && oldScrollY - delta >= 0) {
            scrollTo(0, 0);
            return;
        }
        // The int cast truncates toward zero, so a damped delta of 0.8 scrolls nothing.
        scrollBy(0, -(int) delta);
        int pulled = Math.abs(getScrollY());
        onPull(pulled);
        // While a refresh runs the header keeps REFRESHING; otherwise pulling beyond headerHeight
        // arms it, so 160 pulled over a 150 header gives RELEASE_TO_REFRESH.
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            pullDownState = pulled > headerHeight ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH;
            headerLayout.setState(pullDownState);
        }
    }

    private void pullFooterLayout(float delta) {
        int oldScrollY = getScrollY();
        // Footer mirror: from scrollY 20, a finger move down of 30 would reach -10, so the column
        // stops at 0 instead of uncovering the header.
        if (delta > 0 && oldScrollY - delta <= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int pulled = Math.abs(getScrollY());
        if (footerLayout != null && footerHeight > 0) {
            footerLayout.onPull(pulled / (float) footerHeight);
        }
        if (isPullLoadEnabled() && !isLoading()) {
            pullUpState = pulled > footerHeight ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH;
            footerLayout.setState(pullUpState);
        }
    }

    /**
     * A running refresh keeps the header in view at -headerHeight only if it was pulled beyond its
     * height; otherwise, and when no refresh runs, the column returns to 0.
     */
    private void resetHeaderLayout() {
        int pulled = Math.abs(getScrollY());
        boolean refreshing = isPullRefreshing();
        if (refreshing && pulled <= headerHeight) {
            smoothScrollTo(0);
            return;
        }
        smoothScrollTo(refreshing ? -headerHeight : 0);
    }

    private void resetFooterLayout() {
        int pulled = Math.abs(getScrollY());
        boolean loading = isLoading();
        if (loading && pulled <= footerHeight) {
            smoothScrollTo(0);
            return;
        }
        // Loading parks the footer at +footerHeight: released at 180 with a 100 footer while
        // loading, it scrolls to 100.
        smoothScrollTo(loading ? footerHeight : 0);
    }

    private void startRefreshing() {
        // Stops a second release or doPullRefreshing during a refresh from calling the listener
        // again.
        if (isPullRefreshing()) {
            return;
        }
        pullDownState = ILoadingLayout.State.REFRESHING;
        if (headerLayout != null) {
            headerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (refreshListener != null) {
            // The listener is called after SCROLL_DURATION, while the header scrolls into its
            // refreshing position.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }, SCROLL_DURATION);
        }
    }

    /** Starts a load-more: the footer shows its loading state and the listener is told. */
    protected void onRefreshStarted() {
        if (isLoading()) {
            return;
        }
        pullUpState = ILoadingLayout.State.REFRESHING;
        if (footerLayout != null) {
            footerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (refreshListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }, SCROLL_DURATION);
        }
    }

    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            // The state is cleared before resetHeaderLayout, so that call sees no refresh and
            // scrolls back to 0.
            pullDownState = ILoadingLayout.State.RESET;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    interceptEventEnabled = true;
                    // The header's text changes only after the scroll back has had its duration,
                    // together with re-enabling interception.
                    headerLayout.setState(ILoadingLayout.State.RESET);
                }
            }, SCROLL_DURATION);
            resetHeaderLayout();
            // Touches are not intercepted while the header scrolls away.
            interceptEventEnabled = false;
        }
    }

    public void onPullUpRefreshComplete() {
        if (isLoading()) {
            pullUpState = ILoadingLayout.State.RESET;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    interceptEventEnabled = true;
                }
            }, SCROLL_DURATION);
            resetFooterLayout();
            interceptEventEnabled = false;
        }
        // reset runs even when no load was active, so this also clears a footer's NO_MORE_DATA
        // state.
        reset();
    }

    /** Puts the load-more footer back to its idle state; subclasses reset their own footer too. */
    public void reset() {
        if (footerLayout != null) {
            footerLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    /** Shows the header and starts a refresh after the delay, as if the user had pulled. */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
                // startRefreshing runs first, so the header is REFRESHING as it scrolls in; a
                // false smoothScroll jumps there in one step.
                smoothScrollTo(-headerHeight, smoothScroll ? SCROLL_DURATION : 0, 0);
            }
        }, delayMillis);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        // Pull-to-refresh also needs a header; a null header disables it whatever the flag says.
        return pullRefreshEnabled && headerLayout != null;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled && footerLayout != null;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return pullDownState == ILoadingLayout.State.REFRESHING;
    }

    public boolean isLoading() {
        return pullUpState == ILoadingLayout.State.REFRESHING;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        if (headerLayout != null) {
            headerLayout.setLastUpdatedLabel(label);
        }
        if (footerLayout != null) {
            footerLayout.setLastUpdatedLabel(label);
        }
    }

    private void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, SCROLL_DURATION, 0);
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
        // Stops any animation still running so only one runnable moves the column; when the column
        // is already at the target, nothing is posted.
        if (smoothScrollRunnable != null) {
            smoothScrollRunnable.stop();
        }
        int oldScrollValue = getScrollY();
        if (oldScrollValue != newScrollValue) {
            smoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration);
            if (delayMillis > 0) {
                postDelayed(smoothScrollRunnable, delayMillis);
            } else {
                post(smoothScrollRunnable);
            }
        }
    }

    /**
     * Animates scrollY from one value to another over the duration with a decelerating curve, one
     * step per posted run.
     */
    private final class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator = new DecelerateInterpolator();
        private final int scrollFromY;
        private final int scrollToY;
        private final long duration;
        private boolean running = true;
        private long startTime = -1;
        private int currentY = Integer.MIN_VALUE;

        SmoothScrollRunnable(int fromY, int toY, long duration) {
            this.scrollFromY = fromY;
            this.scrollToY = toY;
            this.duration = duration;
        }

        @Override
        public void run() {
            // A zero duration jumps straight to the target in a single step.
            if (duration <= 0) {
                scrollTo(0, scrollToY);
                return;
            }
            // The first run only records the start time; currentY is still Integer.MIN_VALUE, so
            // another frame is always scheduled.
            if (startTime == -1) {
                startTime = SystemClock.uptimeMillis();
            } else {
                // elapsed is clamped to [0, duration], so the last frame reaches fraction 1 and
                // lands exactly on scrollToY.
                long elapsed = Math.min(Math.max(SystemClock.uptimeMillis() - startTime, 0), duration);
                float fraction = interpolator.getInterpolation(elapsed / (float) duration);
                // Interpolates from the start: from -200 to 0 at fraction 0.5, currentY = -200 -
                // round(-200 * 0.5) = -100.
                currentY = scrollFromY - Math.round((scrollFromY - scrollToY) * fraction);
                scrollTo(0, currentY);
            }
            if (running && currentY != scrollToY) {
                // Frames repeat about every 16 ms until the target is reached or stop is called.
                postDelayed(this, 16);
            }
        }

        void stop() {
            running = false;
            // removeCallbacks drops a queued frame, and running=false keeps a frame that is
            // already executing from queuing another.
            removeCallbacks(this);
        }
    }
}
