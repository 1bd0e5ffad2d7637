/*
 * Checked exception that carries an integer status and a text message; the one-argument
 * constructor looks the text up with ResultMessages.getErrorMessage. getMessage rebuilds its
 * string from the status and the public message field, so reassigning message changes what
 * getMessage returns.
 */
package com.fenvario.icg.sdk.exception;

import com.fenvario.icg.sdk.ResultMessages;

public class ICGProxyException extends Exception {
    private static final long serialVersionUID = 1297158768434016028L;

    private int status = 0;

    public String message = null;

    public ICGProxyException(int statusCode) {
        this(statusCode, ResultMessages.getErrorMessage(statusCode));
    }

    public ICGProxyException(int statusCode, String message) {
        super("proxy exception, status:" + statusCode + ", error:" + message);
        this.status = statusCode;
        this.message = message;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public String getMessage() {
        return "proxy exception, statusCode:" + status + ", error:" + this.message;
    }
}
