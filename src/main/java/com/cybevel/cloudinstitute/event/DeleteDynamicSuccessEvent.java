package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying a single int id, set by the constructor.
 */
public class DeleteDynamicSuccessEvent {
    private int id;

    public DeleteDynamicSuccessEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
