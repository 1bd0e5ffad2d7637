/*
 * Holds a list of notice entries, each a read-only record of an id, type, title, link, synopsis,
 * author, update time, cover image, comment and read counts and a top value; PageNoticeListBean
 * reaches it through its ann_list field.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class NoticeListData {
    /**
     * Starts null and nothing in this class creates or fills it, so callers of getList must handle
     * a null result.
     */
    private ArrayList<NoticeListBean> list;

    public ArrayList<NoticeListBean> getList() {
        return list;
    }

    /**
     * Only getters are declared, so each value comes from whatever fills the private fields, and
     * the int fields read 0 when never filled.
     */
    public static class NoticeListBean {
        private int id;
        private int type;
        private String title;
        private String url;
        private String synopsis;
        private String author;
        private String update_time;
        private String cover_img;
        private int comment_sum;
        private int read_sum;
        private int top;

        public String getAuthor() {
            return author;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getId() {
            return id;
        }

        public int getRead_sum() {
            return read_sum;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTitle() {
            return title;
        }

        public int getTop() {
            return top;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
