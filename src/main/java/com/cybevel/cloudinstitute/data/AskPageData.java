/*
 * One page of AskContentData entries, together with the page size and the total row count across
 * all pages.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class AskPageData {
    private ArrayList<AskContentData> list;
    private int pageSize;
    private int totalRow;

    public ArrayList<AskContentData> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
