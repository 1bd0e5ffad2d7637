package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying one topic name, set at construction and returned by getTopicName.
 */
public class AddTopicEvent {
    private String topicName;

    public AddTopicEvent(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }
}
