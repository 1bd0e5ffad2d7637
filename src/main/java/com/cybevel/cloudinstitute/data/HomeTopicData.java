/*
 * Wraps a result code and a list of TopicListBean entries. Each entry is a topic with a name,
 * description, image, message count, id and owning user id. Both classes only store what their
 * setters receive.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * 专区数据
 */

public class HomeTopicData {

    private int code;
    private List<TopicListBean> topicList;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, which is null until setTopicList is called, so an empty list
     * and a missing one are distinct cases for callers.
     */
    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public static class TopicListBean {

        private String describe;
        private String name;
        private String img;
        /**
         * An int that defaults to 0 when never set, so an unset count and a real count of zero
         * look the same.
         */
        private int msg_count;
        private int id;
        private int user_id;

        public String getDescribe() {
            return describe;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
