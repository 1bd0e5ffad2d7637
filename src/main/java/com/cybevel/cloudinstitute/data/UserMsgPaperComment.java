/*
 * Read-only record of one comment. It holds the author's id, nickname and avatar, the content, the
 * creation time, an int status, three int role flags and an int level.
 */
package com.cybevel.cloudinstitute.data;

public class UserMsgPaperComment {
    private int id;
    private int user_id;
    private String nick_name;
    private String avatar;
    private String content;
    private String create_time;
    private int status;
    private int isCertifiedTeacher;
    private int isAssistant;
    private int isVip;
    /**
     * levels is an int here, while AskBean and UserData declare levels as a String. Values cannot
     * be passed between them without conversion.
     */
    private int levels;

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

    public int getIsAssistant() {
        return isAssistant;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLevels() {
        return levels;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }
}
