/*
 * Holds a topic page: an int code, the topic header in TopicBean and its items in MsgBean. Unlike
 * most of its siblings it does not extend BaseCodeMsg, so it declares its own code field.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TopicDetailData {
    private int code;
    private TopicBean topic;
    private MsgBean msg;

    public int getCode() {
        return code;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public static class MsgBean {
        /**
         * The elements are typed as the base TimelineDataBean.TimelineBean, so the list can hold
         * subtypes such as TimelineTopicBean or TimelineRecommendUserBeanList.
         */
        private List<TimelineDataBean.TimelineBean> list;

        public List<TimelineDataBean.TimelineBean> getList() {
            return list;
        }
    }

    public static class TopicBean {
        private String name;
        private String img;
        private String describe;
        private int msg_count;

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public String getName() {
            return name;
        }
    }
}
