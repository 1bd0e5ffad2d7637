/*
 * A TimelineDataBean.TimelineBean subtype for a topic entry. It adds a name, an image, a message
 * count and a topic token, and all of them are read-only here.
 */
package com.cybevel.cloudinstitute.data;

public class TimelineTopicBean extends TimelineDataBean.TimelineBean {
    private String name;
    private String img;
    private int msg_count;
    private String topic_token;

    public String getImg() {
        return img;
    }

    public int getMsg_count() {
        return msg_count;
    }

    public String getName() {
        return name;
    }

    public String getTopic_token() {
        return topic_token;
    }
}
