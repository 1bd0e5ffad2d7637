package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**
 * Event with one public DoExameBean field, which is null unless assigned.
 */
public class SeeButtonEvent {
    public DoExameBean currentDoExameBean;
}
