/*
 * Holds one ArrayList of UserAttentionData. The list is returned by reference, not copied.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class UserAttentionListData {
    private ArrayList<UserAttentionData> list;

    public ArrayList<UserAttentionData> getList() {
        return list;
    }
}
