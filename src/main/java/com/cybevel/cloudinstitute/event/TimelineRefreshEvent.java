package com.cybevel.cloudinstitute.event;

public class TimelineRefreshEvent {
    // true when posted by a tap on the main tab
    public boolean tab;
}
