package com.cybevel.cloudinstitute.event;

/**
 * A question or message was added or deleted; question lists scroll to the top and reload.
 */
public class AddMsgEvent {
    private int questionType;
    private String category;

    public AddMsgEvent() {
    }

    public AddMsgEvent(int questionType, String category) {
        this.questionType = questionType;
        this.category = category;
    }
}
