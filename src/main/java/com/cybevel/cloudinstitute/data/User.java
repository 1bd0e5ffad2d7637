/*
 * Holds one user's profile and account fields as a plain bean that XStream can map to and from an
 * element named user. Every getter returns its field unchanged and every setter overwrites it, so
 * no field is derived from another and nothing is validated. The id is not declared here; it is
 * inherited from Entity, and the overrides of getId and setId read and write that inherited field
 * directly. A nested StudyPlan carries a plan's id and name, and a separate isRememberMe flag sits
 * at the end of the class.
 */
package com.cybevel.cloudinstitute.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * When XStream annotations are processed, this class is written and read as an element named user
 * rather than by its full class name.
 */
@XStreamAlias("user")
public class User extends Entity {

    /**
     * Fields keep Java defaults until set: null for Strings and the StudyPlan, 0 for ints and
     * false for the boolean. An int count of 0 may therefore mean either zero or never set.
     */
    private String about;

    private String account;

    private String appKey;

    /**
     * Counts are plain ints with no lower bound enforced, so a negative value would be stored as
     * given.
     */
    private int attentionAskCount;

    private String avatar;

    private int b_role_id;

    private String create_time;

    private String birthday;

    private int buyed_count;

    private String college_name;

    private int dynamicCount;

    private String email;

    private int fansCount;

    private int followerCount;

    private int isAssistant;

    private int isCertifiedTeacher;

    private int isVip;

    /**
     * A token string kept like any other field; it is returned exactly as set.
     */
    private String cybevel_token;

    private String levels;

    private String major_name;

    private String mobile;

    /**
     * The alias pins the XML element name to nick_name even if the Java field is renamed later.
     */
    @XStreamAlias("nick_name")
    private String nick_name;

    private String password;

    private int planId;

    private String planName;

    private int publish_count;

    private String real_name;

    private int restInviteCount;

    private int rewardsStatus;

    /**
     * role_id and b_role_id are separate ints; this class attaches no meaning to their values and
     * never relates one to the other.
     */
    private int role_id;

    private int saled_count;

    private String salt;

    /**
     * sex, status, the flags and the counts are all ints; particular values carry meaning only for
     * the code that reads them.
     */
    private int sex;

    private int shop_enter_status;

    private int status;

    /**
     * The declared type is the inner StudyPlan class, so a value can only be created through an
     * enclosing User.
     */
    private StudyPlan study_plan;

    private String title;

    /**
     * Unlike most of the markers, type is a String; it is stored and returned unchanged.
     */
    private String type;

    private int userGold;

    private String ip;

    private int myReply;

    private String node;

    private String location;

    private int wait_comment_count;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getAttentionAskCount() {
        return attentionAskCount;
    }

    public void setAttentionAskCount(int attentionAskCount) {
        this.attentionAskCount = attentionAskCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getB_role_id() {
        return b_role_id;
    }

    public void setB_role_id(int b_role_id) {
        this.b_role_id = b_role_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBuyed_count() {
        return buyed_count;
    }

    public void setBuyed_count(int buyed_count) {
        this.buyed_count = buyed_count;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getCybevel_token() {
        return cybevel_token;
    }

    public void setCybevel_token(String cybevel_token) {
        this.cybevel_token = cybevel_token;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getPublish_count() {
        return publish_count;
    }

    public void setPublish_count(int publish_count) {
        this.publish_count = publish_count;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getRestInviteCount() {
        return restInviteCount;
    }

    public void setRestInviteCount(int restInviteCount) {
        this.restInviteCount = restInviteCount;
    }

    public int getRewardsStatus() {
        return rewardsStatus;
    }

    public void setRewardsStatus(int rewardsStatus) {
        this.rewardsStatus = rewardsStatus;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getSaled_count() {
        return saled_count;
    }

    public void setSaled_count(int saled_count) {
        this.saled_count = saled_count;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getShop_enter_status() {
        return shop_enter_status;
    }

    public void setShop_enter_status(int shop_enter_status) {
        this.shop_enter_status = shop_enter_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored StudyPlan itself, which is mutable, so calls to its setters through this
     * reference change what this User holds.
     */
    public StudyPlan getStudy_plan() {
        return study_plan;
    }

    public void setStudy_plan(StudyPlan study_plan) {
        this.study_plan = study_plan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    /**
     * Overrides only to expose the id inherited from Entity; no logic is added.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getMyReply() {
        return myReply;
    }

    public void setMyReply(int myReply) {
        this.myReply = myReply;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getWait_comment_count() {
        return wait_comment_count;
    }

    public void setWait_comment_count(int wait_comment_count) {
        this.wait_comment_count = wait_comment_count;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to the User that created it
     * and is built as user.new StudyPlan(). Under Java serialization that reference is written
     * too, so the enclosing User must also be serializable.
     */
    public class StudyPlan implements java.io.Serializable {
        /**
         * This id is separate from the User's own inherited id.
         */
        private int id;
        private String plan_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }
    }

    /** 该用户是否勾选了RememberMe */
    private boolean isRememberMe;

    /**
     * The getter is isRememberMe and the setter is setRememberMe, so bean tools see a boolean
     * property named rememberMe; it is false until set.
     */
    public boolean isRememberMe() {
        return isRememberMe;
    }

    public void setRememberMe(boolean isRememberMe) {
        this.isRememberMe = isRememberMe;
    }
}
