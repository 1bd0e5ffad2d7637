package com.cybevel.cloudinstitute.event;

/**
 * Empty marker class that carries no data; its type alone is the signal.
 */
public class LoginSuccessEvent {
}
