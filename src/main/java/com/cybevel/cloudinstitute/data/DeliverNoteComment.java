/*
 * Mutable bundle of a note id, a follow id and comment text, filled through setters rather than a
 * factory. Fields that are not set stay 0 or null.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverNoteComment {
    private int note_id;
    private int follow_id;
    private String content;

    public String getContent() {
        return content;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public int getNote_id() {
        return note_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }
}
