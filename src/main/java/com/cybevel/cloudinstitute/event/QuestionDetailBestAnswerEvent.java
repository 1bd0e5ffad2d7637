package com.cybevel.cloudinstitute.event;

/**
 * Immutable event built with an int id and a message string; getId returns the id.
 */
public class QuestionDetailBestAnswerEvent {
    private int id;
    private String msg;

    public QuestionDetailBestAnswerEvent(int id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }
}
