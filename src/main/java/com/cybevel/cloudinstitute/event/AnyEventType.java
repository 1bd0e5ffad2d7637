package com.cybevel.cloudinstitute.event;

/**
 * Immutable event wrapping a single int, which getMsg returns.
 */
public class AnyEventType {
    private int msg;

    public AnyEventType(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
