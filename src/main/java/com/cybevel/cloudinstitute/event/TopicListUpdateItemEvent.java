package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TopicListBean;

/**
 * Event with one public topic list item field, which is null unless assigned.
 */
public class TopicListUpdateItemEvent {
    public TopicListBean.TopicListBeanInner topicListBeanItem;
}
