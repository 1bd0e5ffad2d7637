/*
 * Serializable base shared by the reply classes here. It holds an int code and a message string,
 * both settable. Subclasses add their own payload on top.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BaseCodeMsg implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
