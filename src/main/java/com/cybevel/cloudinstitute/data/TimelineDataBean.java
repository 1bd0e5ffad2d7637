/*
 * Groups timeline types as static nested classes: an entry with author, content, image, status and
 * count fields, its share info and share summary, a user record, and three classes that declare no
 * members of their own. TimelineBean links to the others through praiseList, atsUserList,
 * topic_list and shareInfo. Each nested class implements Serializable directly or through
 * TimelineBean, so Java serialization of an entry also writes these linked objects whenever they
 * are non-null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer class declares no fields or methods and only serves as a namespace for the nested
 * types.
 */
public class TimelineDataBean {
    /**
     * Declares no fields, so an instance carries no data of its own.
     */
    public static class FollowListBean implements Serializable {
    }

    /**
     * Declares no fields either; TimelineBean.praiseList holds elements of this type, so those
     * elements carry no data here.
     */
    public static class FollowUserBean implements Serializable {
    }

    /**
     * Adds nothing to TimelineBean, so it has the same fields and accessors and differs only in
     * type.
     */
    public static class NotFollowTimelineBean extends TimelineBean {
    }

    /**
     * Share payload for one timeline entry; type, key_id, title, msg, unlock and shareSummary have
     * setters, url and group_type are read-only, and timeline_id is a public field.
     */
    public static class ShareInfoBean implements Serializable {
        /**
         * Public, with no getter or setter, so code reads and writes it directly.
         */
        public int timeline_id;
        private int type;
        private int key_id;
        private int group_type;
        private String title;
        private String url;
        private String msg;
        private boolean unlock;
        /**
         * Nested summary object that stays null until setShareSummary is called or it is filled
         * from outside.
         */
        private ShareInfoSummaryBean shareSummary;

        public int getGroup_type() {
            return group_type;
        }

        public int getKey_id() {
            return key_id;
        }

        public String getMsg() {
            return msg;
        }

        public ShareInfoSummaryBean getShareSummary() {
            return shareSummary;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        /**
         * Read through getUnlock rather than isUnlock, so its accessor naming differs from
         * isAskShare in TimelineBean.
         */
        public boolean getUnlock() {
            return unlock;
        }

        public String getUrl() {
            return url;
        }

        public void setKey_id(int key_id) {
            this.key_id = key_id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setShareSummary(ShareInfoSummaryBean shareSummary) {
            this.shareSummary = shareSummary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnlock(boolean unlock) {
            this.unlock = unlock;
        }
    }

    /**
     * Image, price and sale for a share, all Strings, so price and sale are stored as formatted
     * text, not numbers, and all three can be set.
     */
    public static class ShareInfoSummaryBean implements Serializable {
        private String img;
        private String price;
        private String sale;

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getSale() {
            return sale;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }
    }

    /**
     * Timeline entry that NotFollowTimelineBean extends; most fields have getters, and many also
     * have setters.
     */
    public static class TimelineBean implements Serializable {
        /**
         * Public, with a setter but no getter, so code reads it as a field, and setFollow writes
         * that same field.
         */
        public boolean follow;
        private int id;
        /**
         * dtype and note_type are int type codes whose meaning is not fixed in this class.
         */
        private int dtype;
        private int user_id;
        private String nick_name;
        private String avatar;
        private String levels;
        /**
         * isVip, isAssistant and isCertifiedTeacher are ints, not booleans, and each defaults to
         * 0.
         */
        private int isVip;
        private int isAssistant;
        private int isCertifiedTeacher;
        private int identity_type;
        private String college_name;
        private String major_name;
        private String second_category;
        private String content;
        private String questionOrContent;
        private String answerOrComment;
        private String answerUserName;
        private String testitems_name;
        private String create_time;
        private String img;
        private String small_img;
        private String img_info;
        /**
         * img_height and img_width default to 0 when no size is given, so a caller dividing width
         * by height, as with 800 over 0, must check for zero first.
         */
        private int img_height;
        private int img_width;
        private int note_type;
        private int show_status;
        private int top_status;
        /**
         * praiseCount is an int while commentCount is a String, so only praiseCount can be
         * incremented directly; commentCount needs parsing first.
         */
        private int praiseCount;
        private String commentCount;
        private int ask_count;
        /**
         * Has only the getter isAskShare, so it cannot be changed on an existing object.
         */
        private boolean askShare;
        /**
         * A single string with a setter, kept apart from atsUserList, and nothing here keeps the
         * two in step.
         */
        private String at;
        /**
         * Its elements are FollowUserBean, which declares no fields.
         */
        private List<FollowUserBean> praiseList;
        private List<AtUser> atsUserList;
        /**
         * Declared as an ArrayList rather than a List, and it has no setter.
         */
        private ArrayList<TopicModelTemp> topic_list;
        /**
         * Has a getter only; changes made through the returned ShareInfoBean's setters affect the
         * same object this entry holds.
         */
        private ShareInfoBean shareInfo;

        public String getAnswerOrComment() {
            return answerOrComment;
        }

        public String getAnswerUserName() {
            return answerUserName;
        }

        public int getAsk_count() {
            return ask_count;
        }

        public String getAt() {
            return at;
        }

        public List<AtUser> getAtsUserList() {
            return atsUserList;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDtype() {
            return dtype;
        }

        public int getId() {
            return id;
        }

        public int getIdentity_type() {
            return identity_type;
        }

        public String getImg() {
            return img;
        }

        public int getImg_height() {
            return img_height;
        }

        public String getImg_info() {
            return img_info;
        }

        public int getImg_width() {
            return img_width;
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

        public String getNick_name() {
            return nick_name;
        }

        public int getNote_type() {
            return note_type;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public List<FollowUserBean> getPraiseList() {
            return praiseList;
        }

        public String getQuestionOrContent() {
            return questionOrContent;
        }

        public String getSecond_category() {
            return second_category;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getShow_status() {
            return show_status;
        }

        public String getSmall_img() {
            return small_img;
        }

        public String getTestitems_name() {
            return testitems_name;
        }

        public int getTop_status() {
            return top_status;
        }

        public ArrayList<TopicModelTemp> getTopic_list() {
            return topic_list;
        }

        public int getUser_id() {
            return user_id;
        }

        public boolean isAskShare() {
            return askShare;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        /**
         * Takes a String to match the field, so a count of 5 must be passed as "5".
         */
        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        /**
         * Writes the public follow field, with the same effect as assigning it directly.
         */
        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentity_type(int identity_type) {
            this.identity_type = identity_type;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_info(String img_info) {
            this.img_info = img_info;
        }

        public void setIsAssistant(int isAssistant) {
            this.isAssistant = isAssistant;
        }

        public void setIsCertifiedTeacher(int isCertifiedTeacher) {
            this.isCertifiedTeacher = isCertifiedTeacher;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setLevels(String levels) {
            this.levels = levels;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setNote_type(int note_type) {
            this.note_type = note_type;
        }

        /**
         * Writes praiseCount only and leaves praiseList untouched, so after this call the count
         * and the list size can differ.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        /**
         * Stores the given list reference without copying it, so later changes to that list show
         * through getPraiseList.
         */
        public void setPraiseList(List<FollowUserBean> praiseList) {
            this.praiseList = praiseList;
        }

        public void setSecond_category(String second_category) {
            this.second_category = second_category;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public void setTop_status(int top_status) {
            this.top_status = top_status;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * User record with a mutable id and nick_name; atsUserList holds these.
         */
        public static class AtUser implements Serializable {
            private int id;
            private String nick_name;

            public int getId() {
                return id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }
    }
}
