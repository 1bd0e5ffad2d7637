package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying one int state, fixed at construction.
 */
public class ChangedStateEvent {
    private int state;

    public ChangedStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
