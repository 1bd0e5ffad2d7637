package com.cybevel.cloudinstitute.event;

/**
 * Immutable event built with an int code and a message string; getCode returns the code.
 */
public class AddAskOrMsgEvent {
    private int code;
    private String msg;

    public AddAskOrMsgEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
