/*
 * Holds a user's profile fields for an update: id, sex, identity type, nickname, birthday, avatar,
 * major name and college name. Every field is a plain getter and setter pair, with no defaults
 * beyond Java's 0 and null.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 更新用户信息
 */
public class DeliverUpdateUser {

    private int uid;
    /**
     * Plain int; no set of valid values is defined or checked here.
     */
    private int sex;
    private int identityType;//身份类型 1 - 学生，2 - 老师


    private String nickname;
    /**
     * Stored as a String; no format is checked here.
     */
    private String birthday;
    private String avatar;

    private String majorName;//专业名字
    private String collegeName;//学校名字

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
