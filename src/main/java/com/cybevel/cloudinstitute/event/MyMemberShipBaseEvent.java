package com.cybevel.cloudinstitute.event;

/**
 * Base of the events a membership mission item posts when tapped (MainIndexEvent, MainTabIndexEvent).
 */
public class MyMemberShipBaseEvent {
}
