/*
 * Bundles a page, a topic id, a type and a user id into one object that only the static factory
 * builds.
 */
package com.cybevel.cloudinstitute.data;

public class TopicDetailDeliver {
    private int page;
    private String topicId;
    private int type;
    private int uid;

    /**
     * This is the only place the fields are set, because the class has no setters. uid is stored
     * but has no getter here.
     */
    public static TopicDetailDeliver createDeliver(int page, String topicId, int type, int uid) {
        TopicDetailDeliver deliver = new TopicDetailDeliver();
        deliver.page = page;
        deliver.topicId = topicId;
        deliver.type = type;
        deliver.uid = uid;
        return deliver;
    }

    public int getPage() {
        return page;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }
}
