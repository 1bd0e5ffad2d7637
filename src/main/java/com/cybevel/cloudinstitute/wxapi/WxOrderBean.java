/*
 * Mutable holder for an order reply: a numeric code, a message, a handout flag, a group-buying
 * name, an order id and a PayConfig. Each field has a plain getter and setter with no checks, so
 * any field stays null or zero until it is set.
 */
package com.cybevel.cloudinstitute.wxapi;

public class WxOrderBean {
    private int code;

    private String msg;
    private int isHandouts;
    private String groupBuyingName;
    private String orderId;

    /**
     * Typed as PayConfig despite the name; getResultMap returns whatever was last set, or null.
     */
    private PayConfig resultMap;

    public int getCode() {
        return code;
    }

    public String getGroupBuyingName() {
        return groupBuyingName;
    }

    public int getIsHandouts() {
        return isHandouts;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayConfig getResultMap() {
        return resultMap;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGroupBuyingName(String groupBuyingName) {
        this.groupBuyingName = groupBuyingName;
    }

    public void setIsHandouts(int isHandouts) {
        this.isHandouts = isHandouts;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResultMap(PayConfig resultMap) {
        this.resultMap = resultMap;
    }
}
