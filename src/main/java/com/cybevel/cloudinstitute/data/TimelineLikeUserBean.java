/*
 * Describes one entry of TimelineDetailBean's topPage list: a row id, a user id, a note id, a
 * nickname, an avatar and a creation time. Only avatar and userId can be read back here, because
 * the other fields have setters but no getters.
 */
package com.cybevel.cloudinstitute.data;

public class TimelineLikeUserBean {
    private int id;
    private int userId;
    private int note_id;
    private String nickname;
    private String avatar;
    private String create_time;

    public String getAvatar() {
        return avatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
