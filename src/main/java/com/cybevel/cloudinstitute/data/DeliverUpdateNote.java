/*
 * Carries the fields sent to update an existing note: id, display status, content and image. It
 * can be built empty and filled through setters, or built in one call, and it implements
 * Serializable for Java serialization.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 更新笔记信息
 */
public class DeliverUpdateNote implements Serializable{

    private int    note_id;     //笔记的id
    private int    showStatus;  //笔记的显示or不显示状态
    private String content;     //笔记的内容描述
    private String img;         //笔记的图片地址

    /**
     * Leaves note_id and showStatus at 0 and content and img null until the setters run.
     */
    public DeliverUpdateNote(){

    }

    public DeliverUpdateNote(int note_id, int showStatus, String content, String img) {
        this.note_id = note_id;
        this.showStatus = showStatus;
        this.content = content;
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getNote_id() {
        return note_id;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }
}
