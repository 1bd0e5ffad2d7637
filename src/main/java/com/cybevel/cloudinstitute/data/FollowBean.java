/*
 * Holds a code, an attention status and a MsgBean, each passed straight through its getter and
 * setter.
 */
package com.cybevel.cloudinstitute.data;

public class FollowBean {

    private MsgBean msg;
    private int code;
    private int attentionStatus;

    public MsgBean getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    /**
     * Declares no members, so getMsg() can only be null or an empty object.
     */
    public static class MsgBean {

    }
}
