package com.cybevel.cloudinstitute.event;

/**
 * Event built with a type string, which is kept in a private field.
 */
public class TimeLineNewFragmentFreshEvent {
    private String type;

    public TimeLineNewFragmentFreshEvent(String type) {
        this.type = type;
    }
}
