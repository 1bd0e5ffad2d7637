package com.cybevel.cloudinstitute.event;

public class DoExameSetCurrentItemEvent {
    // page to show
    public int position;
}
