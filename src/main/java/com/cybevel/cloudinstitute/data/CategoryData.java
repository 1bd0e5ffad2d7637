/*
 * Reply extending BaseCodeMsg that holds the category tree as a list of CategoryChildList. The
 * setter stores the given list reference as is, so later changes to that list show through this
 * object.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CategoryData extends BaseCodeMsg {
    private List<CategoryChildList> categoryList;

    public void setCategoryList(List<CategoryChildList> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryChildList> getCategoryList() {
        return categoryList;
    }
}
