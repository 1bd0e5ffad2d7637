/*
 * One comment, holding its own id, its writer's user_id, nickname and avatar, an at_user_id and
 * at_nick_name, the content and creation time, and two top-count values. Only the two top-count
 * values have setters; every other field is read-only.
 */
package com.cybevel.cloudinstitute.data;

public class NoticeCommentData {
    private int id;
    private int user_id;
    private String nick_name;
    private String avatar;
    private int at_user_id;
    private String at_nick_name;
    private String content;
    private String create_time;
    private int is_top_count;
    private int top_count;

    public String getAt_nick_name() {
        return at_nick_name;
    }

    public int getAt_user_id() {
        return at_user_id;
    }

    public String getAvatar() {
        return avatar;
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

    public int getIs_top_count() {
        return is_top_count;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getTop_count() {
        return top_count;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * is_top_count and top_count each have a setter, so both can be updated in place. For example,
     * setting 0 to 1 and 7 to 8 together keeps them in step.
     */
    public void setIs_top_count(int is_top_count) {
        this.is_top_count = is_top_count;
    }

    public void setTop_count(int top_count) {
        this.top_count = top_count;
    }
}
