/*
 * A Serializable pair of a topic id and a topic name, used as the element type of
 * AskBean.topic_list.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TopicModelTemp implements Serializable {
    private String topicId;
    private String topicName;

    public TopicModelTemp() {
    }

    /**
     * The arguments come in name-then-id order, the reverse of the field declarations. Both are
     * Strings, so swapping them still compiles.
     */
    public TopicModelTemp(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
