/*
 * One comment. It holds ids for itself, its question and its author, a first_id string, the
 * author's name and image, the target user's id and name, the text, the creation time, a top count
 * and three int badges. Only top_count has a setter.
 */
package com.cybevel.cloudinstitute.data;

public class CommentData {
    private int id;
    private int question_id;
    /**
     * first_id is a string while every other id here is an int, so comparing it with id needs a
     * conversion.
     */
    private String first_id;
    private int user_id;
    private String user_name;
    private String user_img;
    private int to_user_id;
    private String to_user_name;
    private String content;
    private String create_time;
    private int top_count;
    private int isCertifiedTeacher;
    private int isAssistant;
    private int isVip;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFirst_id() {
        return first_id;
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

    public int getQuestion_id() {
        return question_id;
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

    /**
     * top_count is the only writable field, so a caller can adjust the count on this object, for
     * example from 3 to 4, without reloading the list.
     */
    public void setTop_count(int top_count) {
        this.top_count = top_count;
    }
}
