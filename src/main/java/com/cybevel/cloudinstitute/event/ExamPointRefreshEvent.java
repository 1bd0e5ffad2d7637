/*
 * Event with two boolean flags, isResult and isLogin, both false after construction and changed
 * only through their setters before the event is sent.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 做题记录  refresh
 */

public class ExamPointRefreshEvent {
    private boolean isResult;
    private boolean isLogin;

    public ExamPointRefreshEvent() {
        isResult = false;
        isLogin = false;
    }


    public boolean isLogin() {
        return isLogin;
    }

    public boolean isResult() {
        return isResult;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setResult(boolean result) {
        isResult = result;
    }
}
