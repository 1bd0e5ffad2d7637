/*
 * Serializable base for SDK responses: an integer result code, a message, an optional data object
 * and a code string, with result 0 when nothing else is given.
 */
package com.fenvario.icg.sdk.model;

import com.fenvario.icg.sdk.ResultMessages;
import com.fenvario.icg.sdk.util.LogUtil;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private static final long serialVersionUID = -6368716140006685827L;

    public int result;

    public String msg;

    /**
     * Declared as Object, so serializing the entity fails with NotSerializableException if the
     * stored value is not itself serializable.
     */
    private Object data;

    public String code;

    public BaseEntity() {
        super();
        this.result = 0;
    }

    public BaseEntity(int result) {
        // The message is looked up from the code, so callers pass only the status.
        this(result, ResultMessages.getErrorMessage(result));
    }

    public BaseEntity(int result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Unlike setError(int, String), this variant looks up the message and logs both at error
     * level.
     */
    public void setError(int result) {
        this.setResult(result);
        this.setMsg(ResultMessages.getErrorMessage(result));
        LogUtil.error("请求响应码: " + this.result + ",结果描述:" + this.msg);
    }

    public void setError(int result, String msg) {
        this.setResult(result);
        this.setMsg(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
