/*
 * Carries paging parameters for fetching notes: a starting id, a starting time string and a page
 * size, all plain and settable.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 笔记列表数据
 */
public class DeliverNoteList {

    private int begin_id;
    private String begin_time;
    /**
     * Reads 0 when never set, since int fields default to 0.
     */
    private int limit;

    public int getBegin_id() {
        return begin_id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public int getLimit() {
        return limit;
    }

    public void setBegin_id(int begin_id) {
        this.begin_id = begin_id;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
