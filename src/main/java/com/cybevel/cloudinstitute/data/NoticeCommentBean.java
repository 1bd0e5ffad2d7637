/*
 * Holds a decoded response made of a message, an integer code and one NoticeComment payload. The
 * payload groups a single NoticeCommentListData object, an ArrayList of NoticeCommentData entries
 * and a begin time string.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class NoticeCommentBean {

    private String msg;
    private int code;
    private NoticeComment data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public NoticeComment getData() {
        return data;
    }

    public void setData(NoticeComment data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so creating one outside a NoticeCommentBean
     * instance needs that enclosing instance. Its own code never reads the outer bean's fields.
     */
    public class NoticeComment {

        private NoticeCommentListData msg_list;
        private ArrayList<NoticeCommentData> my_list;
        /**
         * Kept as the raw string; nothing here parses or checks its format.
         */
        private String begin_time;

        public NoticeCommentListData getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(NoticeCommentListData msg_list) {
            this.msg_list = msg_list;
        }

        public ArrayList<NoticeCommentData> getMy_list() {
            return my_list;
        }

        public void setMy_list(ArrayList<NoticeCommentData> my_list) {
            this.my_list = my_list;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }
    }
}
