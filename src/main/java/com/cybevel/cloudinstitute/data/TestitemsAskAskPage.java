/*
 * Page of AskPage entries with paging data: lastPage, pageSize and totalRow.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TestitemsAskAskPage {
    private List<AskPage> list;
    /**
     * Stored as given, not computed from pageSize and totalRow.
     */
    private boolean lastPage;
    private int pageSize;
    private int totalRow;

    public List<AskPage> getList() {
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
