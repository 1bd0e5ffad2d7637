/*
 * Holds one question post: author, text, time, answer count, reward state and gold, a full and a
 * small picture with their size, and related paper names. It also carries author badges and the
 * best answer as a nested AskCommentData. Only ask_count has a setter. The class is Serializable,
 * and since AskCommentData is Serializable too, an instance carrying bestAskMsg serializes whole.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AskContentData implements Serializable {
    private int id;
    private int user_id;
    private String user_name;
    private String user_img;
    private String content;
    private String create_time;
    private int ask_count;
    private int reward_status;
    private int reward_gold;
    private String img;
    private String small_img;
    /**
     * Plain ints default to 0 when never filled, so a zero size has to be handled before using the
     * pair as an aspect ratio.
     */
    private int img_height;
    private int img_width;
    /**
     * May be null when there is no best answer. AskCommentData must stay Serializable, or
     * serializing a post that carries one fails with NotSerializableException.
     */
    private AskCommentData bestAskMsg;
    private String testitemsName;
    private String testpaperName;
    private int isCertifiedTeacher;
    private int isAssistant;
    private int isVip;
    private int level;

    public int getAsk_count() {
        return ask_count;
    }

    public AskCommentData getBestAskMsg() {
        return bestAskMsg;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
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

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLevel() {
        return level;
    }

    public int getReward_gold() {
        return reward_gold;
    }

    public int getReward_status() {
        return reward_status;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public String getTestpaperName() {
        return testpaperName;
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
     * The only mutable field; the value is stored as given, so callers keep it consistent with the
     * answers they show.
     */
    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
    }
}
