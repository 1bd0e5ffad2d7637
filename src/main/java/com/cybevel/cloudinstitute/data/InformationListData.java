/*
 * Page of InformationData entries held as a concrete ArrayList, with int pageSize and totalRow
 * values read through getters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class InformationListData {
    private ArrayList<InformationData> list;
    private int pageSize;
    private int totalRow;

    public ArrayList<InformationData> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
