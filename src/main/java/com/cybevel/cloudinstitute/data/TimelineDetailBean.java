/*
 * Holds the data for one timeline post's detail view: the post itself as an AskBean, two message
 * and top counters, and a page of TimelineLikeUserBean entries. It extends BaseCodeMsg, so it also
 * carries whatever that base type defines. Neither the outer class nor the nested AskBean has any
 * logic. Every getter returns the stored value or reference as it is, so callers share the same
 * objects and must handle null for any reference that was never set.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;
import java.util.List;

public class TimelineDetailBean extends BaseCodeMsg {
    /**
     * Null until setAsk runs or something else writes the field; getAsk does not build a default.
     */
    private AskBean ask;
    /**
     * Defaults to 0 when never set, so a 0 cannot tell an empty count apart from a missing one.
     */
    private int msgSum;
    /**
     * This class has a getter for topState but no setter, so only the int default 0 or a value
     * written without a setter can reach getTopState.
     */
    private int topState;
    private int topSum;
    /**
     * Stored by reference: setTopPage keeps the caller's list and getTopPage returns that same
     * list, so a change made through either side is seen by the other. It may be null.
     */
    private List<TimelineLikeUserBean> topPage;

    public AskBean getAsk() {
        return ask;
    }

    public int getMsgSum() {
        return msgSum;
    }

    public List<TimelineLikeUserBean> getTopPage() {
        return topPage;
    }

    public int getTopState() {
        return topState;
    }

    public int getTopSum() {
        return topSum;
    }

    public void setAsk(AskBean ask) {
        this.ask = ask;
    }

    public void setMsgSum(int msgSum) {
        this.msgSum = msgSum;
    }

    public void setTopPage(List<TimelineLikeUserBean> topPage) {
        this.topPage = topPage;
    }

    public void setTopSum(int topSum) {
        this.topSum = topSum;
    }

    /**
     * Holds one post's data in flat fields: ids, author name and image, note title and type,
     * status values, image size, school details and attached lists. Values such as isVip,
     * isAssistant, isCertifiedTeacher, top_status and follow_state are ints rather than booleans,
     * and this class defines no meaning for them, so callers compare them against numbers.
     */
    public static class AskBean {
        private int id;
        private int user_id;
        private String user_name;
        private String user_img;
        private int question_id;
        private int testitems_id;
        private int note_type;
        private String note_title;
        private int show_status;
        private int status;
        private int top_status;
        private int top_count;
        private int follow_state;
        private String content;
        /**
         * Kept as a String, and nothing here parses it, so any date handling happens in the
         * caller.
         */
        private String create_time;
        private String img;
        private String small_img;
        private String img_info;
        /**
         * Width and height are both ints that default to 0 when never set, so a caller that
         * computes a ratio from them must guard against 0.
         */
        private int img_width;
        private int img_height;
        private int isVip;
        private int isAssistant;
        private int isCertifiedTeacher;
        private String levels;
        private int level;
        private String college_name;
        private String major_name;
        private String second_category;
        /**
         * Has only the reader isAskShare and no setter, so it stays false unless it is written
         * from outside these methods.
         */
        private boolean askShare;
        /**
         * Reuses AtUser, nested in TimelineDataBean.TimelineBean, so detail data and timeline data
         * share one element type.
         */
        private List<TimelineDataBean.TimelineBean.AtUser> atsUserList;
        /**
         * Declared as ArrayList rather than List, so anything that assigns it must supply an
         * ArrayList. Its TopicModelTemp elements are Serializable.
         */
        private ArrayList<TopicModelTemp> topic_list;
        private TimelineDataBean.ShareInfoBean shareInfo;

        public List<TimelineDataBean.TimelineBean.AtUser> getAtsUserList() {
            return atsUserList;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getFollow_state() {
            return follow_state;
        }

        public int getId() {
            return id;
        }

        public String getImg_info() {
            return img_info;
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

        public int getLevel() {
            return level;
        }

        public String getLevels() {
            return levels;
        }

        public String getMajor_name() {
            return major_name;
        }

        public String getNote_title() {
            return note_title;
        }

        public int getNote_type() {
            return note_type;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public String getSecond_category() {
            return second_category;
        }

        public TimelineDataBean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getTestitems_id() {
            return testitems_id;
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

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public boolean isAskShare() {
            return askShare;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }

        public void setImg_info(String img_info) {
            this.img_info = img_info;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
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

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevels(String levels) {
            this.levels = levels;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public void setNote_type(int note_type) {
            this.note_type = note_type;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public void setSecond_category(String second_category) {
            this.second_category = second_category;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTestitems_id(int testitems_id) {
            this.testitems_id = testitems_id;
        }

        public void setTop_count(int top_count) {
            this.top_count = top_count;
        }

        public void setTop_status(int top_status) {
            this.top_status = top_status;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
