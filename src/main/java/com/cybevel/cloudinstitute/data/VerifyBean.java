/*
 * Mutable bean holding an int code and a String key; they stay 0 and null until the setters run.
 */
package com.cybevel.cloudinstitute.data;

public class VerifyBean {
    private int code;
    private String key;

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
