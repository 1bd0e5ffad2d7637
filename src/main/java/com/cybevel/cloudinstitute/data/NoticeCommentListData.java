/*
 * Page of NoticeCommentData entries held in a concrete ArrayList, with an int totalRow, both read
 * through getters only.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class NoticeCommentListData {
    private int totalRow;
    private ArrayList<NoticeCommentData> list;

    public ArrayList<NoticeCommentData> getList() {
        return list;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
