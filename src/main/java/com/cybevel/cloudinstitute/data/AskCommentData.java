/*
 * Holds one comment on a question: ids for the comment, question, author, addressee and follow
 * target, plus text, time, status, acceptance, like count and author badges. Only is_zan and
 * top_count can be changed through methods; the other fields are reachable only through getters.
 * It implements Serializable, so instances can be put in an Intent or Bundle.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AskCommentData implements Serializable {
    private int id;
    private int ask_id;
    private int user_id;
    private String user_name;
    private String user_img;
    private int to_user_id;
    private String to_user_name;
    private int follow_id;
    private String content;
    private String create_time;
    private int status;
    private int is_accept;
    private int top_count;
    private boolean is_zan;
    /**
     * The badge flags are ints rather than booleans, and the getters return them exactly as
     * stored.
     */
    private int isCertifiedTeacher;
    private int isAssistant;
    private int isVip;
    private int level;

    public int getAsk_id() {
        return ask_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public int getId() {
        return id;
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

    public int getIs_accept() {
        return is_accept;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public int getTop_count() {
        return top_count;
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

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    /**
     * The count is stored as given, with no bounds check, so the caller keeps it in step with
     * is_zan.
     */
    public void setTop_count(int top_count) {
        this.top_count = top_count;
    }
}
