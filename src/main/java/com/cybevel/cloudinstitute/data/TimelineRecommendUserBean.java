/*
 * Read-only holder for one user entry of TimelineRecommendUserBeanList: an id, a nickname, an
 * avatar, a college, a major, a category and two int follow fields. It has no setters, so the
 * private fields are filled only by code that writes them directly.
 */
package com.cybevel.cloudinstitute.data;

public class TimelineRecommendUserBean {
    private int id;
    private String nick_name;
    private String avatar;
    private String college_name;
    private String major_name;
    private String second_category;
    private int follow;
    private int followed;

    public String getAvatar() {
        return avatar;
    }

    public String getCollege_name() {
        return college_name;
    }

    public int getFollow() {
        return follow;
    }

    public int getFollowed() {
        return followed;
    }

    public int getId() {
        return id;
    }

    public String getMajor_name() {
        return major_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSecond_category() {
        return second_category;
    }
}
