package com.cybevel.cloudinstitute.event;

/**
 * Event with one public, mutable domain string that is null until it is assigned.
 */
public class ChangeDomainEvent {
    public String domain;
}
