/*
 * Page of test items holding the full entries, a separate list of ids and a total row count.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class PageTestItems {
    private List<TestItemData> testitemsList;
    private List<Integer> testitemsIdList;
    /**
     * An int kept apart from both lists, and nothing here ties it to either list's size.
     */
    private int totalRow;

    public List<Integer> getTestitemsIdList() {
        return testitemsIdList;
    }

    public List<TestItemData> getTestitemsList() {
        return testitemsList;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
