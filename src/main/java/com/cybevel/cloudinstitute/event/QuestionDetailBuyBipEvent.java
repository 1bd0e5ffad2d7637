package com.cybevel.cloudinstitute.event;

/**
 * Event built with a single int id, which is kept in a private field.
 */
public class QuestionDetailBuyBipEvent {
    private int id;

    public QuestionDetailBuyBipEvent(int id) {
        this.id = id;
    }
}
