/*
 * Response model with an int code plus a nested DataBean that holds the topic name and an int
 * topic id. Both levels have getters only, and nothing in them writes the fields.
 */
package com.cybevel.cloudinstitute.event;

/**
 * Answer of the add-topic request: code 1 and the new topic.
 */
public class AddTopicSuccessData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String topicName;
        private int topicId;

        public String getTopicName() {
            return topicName;
        }

        public int getTopicId() {
            return topicId;
        }
    }
}
