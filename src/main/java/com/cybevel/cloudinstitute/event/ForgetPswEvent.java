package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying one int code, which getCode returns.
 */
public class ForgetPswEvent {
    private int code;

    public ForgetPswEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
