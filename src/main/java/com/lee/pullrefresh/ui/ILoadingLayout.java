package com.lee.pullrefresh.ui;

/**
 * The contract between a pull-to-refresh view and its header or footer.
 */
public interface ILoadingLayout {

    enum State {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    int getContentSize();

    void onPull(float scale);

    void setLastUpdatedLabel(CharSequence label);
}
