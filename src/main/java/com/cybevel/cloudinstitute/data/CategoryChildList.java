/*
 * Serializable top level of the category tree. It holds an id, name, icon and key, an
 * is_multiple_choice int and a list of CategoryChild items. All values are read-only here.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CategoryChildList implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String app_key;
    private int is_multiple_choice;
    private List<CategoryChild> childList;

    public String getApp_key() {
        return app_key;
    }

    public List<CategoryChild> getChildList() {
        return childList;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIs_multiple_choice() {
        return is_multiple_choice;
    }

    public String getName() {
        return name;
    }
}
