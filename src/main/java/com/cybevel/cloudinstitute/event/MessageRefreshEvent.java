package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying an int message_count, set in the constructor and returned by its
 * getter.
 */
public class MessageRefreshEvent {
    private int message_count;

    public MessageRefreshEvent(int message_count) {
        this.message_count = message_count;
    }

    public int getMessage_count() {
        return message_count;
    }
}
