/*
 * Holds a user profile as UserData, an attStatus value, four int counts and a MsgPageData page, on
 * top of BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

public class UserHomeData extends BaseCodeMsg {
    private UserData user;
    private int attStatus;
    private int msgCount;
    private int fansCount;
    private int attsCount;
    private int askCount;
    private MsgPageData msgPage;

    public int getAskCount() {
        return askCount;
    }

    public int getAttStatus() {
        return attStatus;
    }

    public int getAttsCount() {
        return attsCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public MsgPageData getMsgPage() {
        return msgPage;
    }

    public UserData getUser() {
        return user;
    }

    /**
     * attStatus is the only field with a setter, so it alone can be changed on an instance once it
     * is loaded. UserData.fansCount and this class's fansCount are separate values.
     */
    public void setAttStatus(int attStatus) {
        this.attStatus = attStatus;
    }
}
