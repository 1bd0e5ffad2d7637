/*
 * Serializable package entry held in BookData's rlBookPackageList. It has an id, a title, a
 * boolean read through isShowModuleTest, and its own list of PackagePageList items. Nothing here
 * can change these values.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class BookPackageBean implements Serializable {
    private int id;
    private String title;
    private boolean showModuleTest;
    private List<PackagePageList> packageList;

    public int getId() {
        return id;
    }

    public List<PackagePageList> getPackageList() {
        return packageList;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowModuleTest() {
        return showModuleTest;
    }
}
