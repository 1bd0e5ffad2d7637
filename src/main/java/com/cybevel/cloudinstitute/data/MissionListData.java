/*
 * Response holder that wraps an ArrayList of MyMemberShipItemData entries under data.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class MissionListData extends BaseCodeMsg {
    private ArrayList<MyMemberShipItemData> data;

    public ArrayList<MyMemberShipItemData> getData() {
        return data;
    }
}
