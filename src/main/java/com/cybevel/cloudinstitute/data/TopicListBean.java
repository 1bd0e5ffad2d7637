/*
 * Holds a list of topics plus one separate newest entry, both of type TopicListBeanInner, on top
 * of BaseCodeMsg. Either reference may be null when it was never filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicListBean extends BaseCodeMsg {
    private ArrayList<TopicListBeanInner> topicList;
    private TopicListBeanInner newest;

    public TopicListBeanInner getNewest() {
        return newest;
    }

    public ArrayList<TopicListBeanInner> getTopicList() {
        return topicList;
    }

    /**
     * Serializable, so an entry can be passed where Java serialization is required. viewType, name
     * and msg_count have setters, so a caller can change them on an entry after it is loaded. id
     * and img have only getters.
     */
    public static class TopicListBeanInner implements Serializable {
        private int id;
        private String name;
        private String img;
        private int msg_count;
        private int viewType;

        public int getId() {
            return id;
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

        public int getViewType() {
            return viewType;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
