/*
 * Serializable record of a single ask entry. It holds ids linking it to a question and a test
 * item, the author's name and image, the text, counters and reward numbers, status flags, category
 * names, and image paths with pixel sizes. Only content and isAttention have setters, so they are
 * the only values code can change after the object is filled. Every other value stays as received.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AskInfoData implements Serializable {
    private int id;
    private int question_id;
    private int testitems_id;
    private int type;
    private int user_id;
    private String user_name;
    private String user_img;
    private String content;
    private int ask_count;
    private int reward_gold;
    private int reward_status;
    private int delStatus;
    private int editStatus;
    private int isAttention;
    private String college_name;
    private String major_name;
    private String second_category;
    private String testitemsName;
    private String testpaperName;
    private String img;
    private String small_img;
    /**
     * Height and width are plain ints. DeliverImageScaleShow.createDeliver takes the same int pair
     * in height-then-width order, so they can be passed straight in.
     */
    private int img_height;
    private int img_width;
    private int isCertifiedTeacher;
    private int isAssistant;
    private int isVip;
    private int level;

    public int getAsk_count() {
        return ask_count;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getContent() {
        return content;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public int getIsAttention() {
        return isAttention;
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

    public String getMajor_name() {
        return major_name;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getReward_gold() {
        return reward_gold;
    }

    public int getReward_status() {
        return reward_status;
    }

    public String getSecond_category() {
        return second_category;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public int getType() {
        return type;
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

    /**
     * Replaces the text on this instance. Anything holding a reference to the same object sees the
     * new text.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * isAttention is the only writable status int, so it can be toggled on this object without
     * building a new one. delStatus, editStatus and reward_status stay as received.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
