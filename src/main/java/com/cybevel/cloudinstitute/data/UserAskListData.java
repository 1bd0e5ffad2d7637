/*
 * Holds one ArrayList of UserAskData, which is null when absent.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class UserAskListData {
    private ArrayList<UserAskData> list;

    public ArrayList<UserAskData> getList() {
        return list;
    }
}
