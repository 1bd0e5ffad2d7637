/*
 * Payment request data holding an id, pay type, group type, group buying id, mobile and nickname.
 */
package com.cybevel.cloudinstitute.data;

public class PayInfo {
    /**
     * Stored as a String here, unlike the int ids used in the other beans.
     */
    private String id;
    private int payType;
    private int groupType;
    private int groupBuyingId;
    private String mobile;
    private String nickname;

    /**
     * Sets id, payType, mobile and nickname; groupType and groupBuyingId start at 0, and of those
     * two only groupType can be set afterward.
     */
    public PayInfo(String id, int payType, String mobile, String nickname) {
        this.id = id;
        this.payType = payType;
        this.mobile = mobile;
        this.nickname = nickname;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPayType() {
        return payType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * setId and setPayType allow changing the id and pay type after construction, while mobile and
     * nickname stay as constructed.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
