/*
 * One page of CommentData with pageSize, totalRow and a lastPage flag. A pager can stop requesting
 * more pages once isLastPage returns true.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CommentListData {
    private List<CommentData> list;
    private boolean lastPage;
    private int pageSize;
    private int totalRow;

    public List<CommentData> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
