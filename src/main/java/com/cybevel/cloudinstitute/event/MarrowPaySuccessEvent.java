package com.cybevel.cloudinstitute.event;

/**
 * Event with one public int testItemId, which defaults to 0.
 */
public class MarrowPaySuccessEvent {
    public int testItemId;
}
