/*
 * Holds one topic, an id and name pair, both read-only; topic is null until filled, so
 * getTopic().getId() needs a null check first.
 */
package com.cybevel.cloudinstitute.data;

public class ShareCorrelationData {
    private TopicBean topic;

    public TopicBean getTopic() {
        return topic;
    }

    public static class TopicBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
