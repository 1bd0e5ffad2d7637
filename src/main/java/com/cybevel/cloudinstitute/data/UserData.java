/*
 * A Serializable profile of one user. It holds identity fields, a token and an app key, school
 * details, int flags, many int counters and a User.StudyPlan. The class has getters only, so it
 * never changes an instance once loaded. UserInfo and UserHomeData both hold it as their user
 * field.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserData implements Serializable {
    private int id;
    private String nick_name;
    private String avatar;
    private String mobile;
    private int sex;
    /**
     * Kept as a String, and nothing here parses it, so any date handling happens in the caller.
     */
    private String birthday;
    private String levels;
    /**
     * Both strings are ordinary fields of a Serializable class, so they are written out with every
     * serialized copy of the profile.
     */
    private String cybevel_token;
    private String appKey;
    private String college_name;
    private String major_name;
    private String second_category;
    /**
     * identity_type and the isVip, isCertifiedTeacher and isAssistant flags are ints, not
     * booleans. No values are defined for them here, so they must be compared against whatever
     * numbers the producer uses.
     */
    private int identity_type;
    private int userGold;
    private int isVip;
    private int isCertifiedTeacher;
    private int isAssistant;
    /**
     * These counters default to 0 when absent, so 0 can mean either none or not supplied.
     */
    private int attentionAskCount;
    private int dynamicCount;
    private int myReply;
    private int fansCount;
    private int followerCount;
    private int shop_enter_status;
    private int wait_comment_count;
    private int publish_count;
    private int saled_count;
    private int buyed_count;
    private int rewardsStatus;
    private int restInviteCount;
    /**
     * Java serialization of a UserData instance also writes this field. User.StudyPlan must
     * therefore be Serializable too, or the field must be null, or serialization fails.
     */
    private User.StudyPlan study_plan;

    public String getAppKey() {
        return appKey;
    }

    public int getAttentionAskCount() {
        return attentionAskCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBuyed_count() {
        return buyed_count;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getCybevel_token() {
        return cybevel_token;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getId() {
        return id;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLevels() {
        return levels;
    }

    public String getMajor_name() {
        return major_name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMyReply() {
        return myReply;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPublish_count() {
        return publish_count;
    }

    public int getRestInviteCount() {
        return restInviteCount;
    }

    public int getRewardsStatus() {
        return rewardsStatus;
    }

    public int getSaled_count() {
        return saled_count;
    }

    public String getSecond_category() {
        return second_category;
    }

    public int getSex() {
        return sex;
    }

    public int getShop_enter_status() {
        return shop_enter_status;
    }

    public User.StudyPlan getStudy_plan() {
        return study_plan;
    }

    public int getUserGold() {
        return userGold;
    }

    public int getWait_comment_count() {
        return wait_comment_count;
    }
}
