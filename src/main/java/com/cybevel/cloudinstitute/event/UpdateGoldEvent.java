/*
 * Carries one int state fixed at construction, readable but never changed.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateGoldEvent {
    /**
     * Whatever int the sender chose; nothing here checks its range.
     */
    private int state;

    public UpdateGoldEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
