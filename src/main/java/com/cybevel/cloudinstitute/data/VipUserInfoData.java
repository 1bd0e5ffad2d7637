/*
 * Carries a user's membership state on top of Base: a numeric VIP flag, the days remaining, an end
 * time string, a link string and a nested user record with nickname, id and avatar. There is no
 * logic; each field is read and written through its own getter and setter. The nested user stays
 * null until setUser is called.
 */
package com.cybevel.cloudinstitute.data;

public class VipUserInfoData  extends Base{

    /**
     * isVip is an int, and remainingDays and vipEndTime are set separately, so none of the three
     * is checked against the others.
     */
    private int isVip;
    private int remainingDays;
    private String vipEndTime;
    private String vipUrl;
    private UserBean user;

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private String nick_name;
        private int id;
        private String avatar;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
