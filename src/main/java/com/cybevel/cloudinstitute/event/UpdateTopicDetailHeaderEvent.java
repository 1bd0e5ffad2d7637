/*
 * Carries one topic bean from sender to receivers, set once in the constructor and returned by the
 * getter without copying or checks.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TopicDetailData;

public class UpdateTopicDetailHeaderEvent {
    /**
     * Stored as passed, so a null bean reaches receivers as null.
     */
    private TopicDetailData.TopicBean topicBean;

    public UpdateTopicDetailHeaderEvent(TopicDetailData.TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public TopicDetailData.TopicBean getTopicBean() {
        return topicBean;
    }
}
