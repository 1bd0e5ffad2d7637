package com.cybevel.cloudinstitute.event;

/**
 * Event with one public int testItemId, which stays 0 unless assigned.
 */
public class GraspEvent {
    public int testItemId;
}
