/*
 * Unlike the BaseCodeMsg subclasses, this reply keeps its own int code. Its message is wrapped in
 * a nested Msg object that holds a single string.
 */
package com.cybevel.cloudinstitute.data;

public class BigPackageIsGettingBean {
    private int code;
    private Msg msg;

    public int getCode() {
        return code;
    }

    public Msg getMsg() {
        return msg;
    }

    public static class Msg {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
