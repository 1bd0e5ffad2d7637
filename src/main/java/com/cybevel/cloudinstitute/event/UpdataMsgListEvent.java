package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying one int id, which getId returns.
 */
public class UpdataMsgListEvent {
    private int id;

    public UpdataMsgListEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
