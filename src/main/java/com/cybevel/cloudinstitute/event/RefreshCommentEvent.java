package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying one int count, which getCount returns.
 */
public class RefreshCommentEvent {
    private int count;

    public RefreshCommentEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
