/*
 * Holds one entry of a message list: sender and receiver ids, names and images, type, status,
 * key_id, title, content and creation time, plus four int flags. The thirteen message fields are
 * public and also have getters and setters, so code can write them directly without a setter. The
 * four flags are private and reachable only through their accessors. The class implements
 * Serializable, and toString prints all public fields but only two of the four flags.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 消息列表数据
 */

public class InformationData implements Serializable{
    /**
     * Public, so the value can be read or replaced without the accessor; a direct write and setId
     * have the same effect because the setter does nothing extra.
     */
    public int id;
    public int to_user_id;
    public int from_user_id;
    public int status;
    public int type;
    public int key_id;
    public String content;
    public String title;
    public String from_user_name;
    public String create_time;
    public String from_user_img;
    public String to_user_name;
    public String to_user_img;
    /**
     * The four flags are ints rather than booleans. They read 0 when never set, and nothing here
     * restricts them to 0 or 1.
     */
    private int isCertifiedTeacher;
    private int isVip;
    private int isDynamic;
    private int isAssistant;

    public int getId() {
        return id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getKey_id() {
        return key_id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFrom_user_img() {
        return from_user_img;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getTo_user_img() {
        return to_user_img;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsDynamic() {
        return isDynamic;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFrom_user_img(String from_user_img) {
        this.from_user_img = from_user_img;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public void setTo_user_img(String to_user_img) {
        this.to_user_img = to_user_img;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsDynamic(int isDynamic) {
        this.isDynamic = isDynamic;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    @Override
    public String toString() {
        // Starts with isVip and isCertifiedTeacher, then prints the public fields in declaration
        // order. isDynamic and isAssistant are not printed, so a logged entry cannot show them. A
        // null title prints as title='null'.
        return "InformationData{" +
                "isVip=" + isVip +
                ", isCertifiedTeacher=" + isCertifiedTeacher +
                ", id=" + id +
                ", to_user_id=" + to_user_id +
                ", from_user_id=" + from_user_id +
                ", status=" + status +
                ", type=" + type +
                ", key_id=" + key_id +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", from_user_name='" + from_user_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", from_user_img='" + from_user_img + '\'' +
                ", to_user_name='" + to_user_name + '\'' +
                ", to_user_img='" + to_user_img + '\'' +
                '}';
    }
}
