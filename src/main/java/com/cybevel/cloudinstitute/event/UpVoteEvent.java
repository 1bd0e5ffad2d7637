package com.cybevel.cloudinstitute.event;

/**
 * Immutable event built with an int code and a message string; getCode returns the code.
 */
public class UpVoteEvent {
    private int code;
    private String msg;

    public UpVoteEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
