/*
 * One page of BookListDetails rows with the page size and the total row count. Nothing here checks
 * that the list length matches pageSize.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BookListData {
    private List<BookListDetails> list;
    private int pageSize;
    private int totalRow;

    public List<BookListDetails> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
