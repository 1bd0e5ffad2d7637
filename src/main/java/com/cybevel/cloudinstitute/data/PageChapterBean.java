/*
 * Extends BaseCodeMsg and carries a list of CategoryListData that stays null until filled.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class PageChapterBean extends BaseCodeMsg {
    private ArrayList<CategoryListData> categoryList;

    public ArrayList<CategoryListData> getCategoryList() {
        return categoryList;
    }
}
