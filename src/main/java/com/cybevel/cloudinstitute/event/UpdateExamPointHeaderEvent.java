/*
 * Event with two boolean flags, isResult and isLogin, that the constructor sets to false; a sender
 * turns on the ones it needs with the setters before sending.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 做题记录  更新头布局
 */

public class UpdateExamPointHeaderEvent {
    private boolean isResult;//record 是否刷新
    private boolean isLogin;//是否登录状态  刷新

    public UpdateExamPointHeaderEvent() {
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
