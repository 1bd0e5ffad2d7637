/*
 * Minimal reply with only an int code and no message, unlike BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

public class CookiesBean {
    private int code;

    public int getCode() {
        return code;
    }
}
