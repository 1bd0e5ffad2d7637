package com.cybevel.cloudinstitute.event;

/**
 * Immutable pair of a tag string and a boolean flag, both set in the constructor; isFlag returns
 * the flag.
 */
public class AdDialogDismissEvent {
    private String tag;
    private boolean flag;

    public AdDialogDismissEvent(String tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
