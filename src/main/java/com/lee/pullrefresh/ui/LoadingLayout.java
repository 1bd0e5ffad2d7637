/*
 * Keeps the current and previous refresh state and turns each state change into a call to one
 * subclass hook. The subclass's content view is built during construction and placed as the only
 * child, at full width and wrapped height. Setting the current state again does nothing, so hooks
 * run only on real transitions. Hosts read the visible size through getContentSize.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the pull-to-refresh headers and footers. Subclasses supply the content view and react to
 * the state changes. The attributes of the hosting view only go to createContentView, so its id,
 * background and padding are not copied onto this layout.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private View container;
    private State curState = State.NONE;
    private State preState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context);
        // createContentView runs here while the subclass is still being constructed: its field
        // initializers and constructor body have not run yet, so the method may rely only on its
        // arguments.
        container = createContentView(context, attrs);
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Hiding keeps the view attached but collapses its content to no height.
     */
    public void show(boolean show) {
        // Returns early when the visibility already matches; the view starts VISIBLE, so
        // show(true) on a new layout changes nothing.
        if (show == (getVisibility() == View.VISIBLE)) {
            return;
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            // Height 0 collapses the content so the frame wraps to nothing, while the view itself
            // stays attached.
            params.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            container.setLayoutParams(params);
        }
        setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setState(State state) {
        if (curState != state) {
            // The previous state is recorded before the hook runs, so hooks can read it through
            // getPreState.
            preState = curState;
            curState = state;
            onStateChanged(state, preState);
        }
    }

    @Override
    public State getState() {
        return curState;
    }

    protected State getPreState() {
        return preState;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public void onPull(float scale) {
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                reset();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            default:
                break;
        }
    }

    protected void reset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }

    @Override
    public abstract int getContentSize();

    protected abstract View createContentView(Context context, AttributeSet attrs);
}
