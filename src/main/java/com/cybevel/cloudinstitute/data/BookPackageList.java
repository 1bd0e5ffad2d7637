/*
 * Package entry used by CategoryListData. It holds an id, a title, a collect count and a list of
 * Chapter items. Id, title and count have setters, so a caller can build or update an entry
 * locally, but the chapter list can only be read.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BookPackageList {
    private int id;
    private String title;
    private int countCollect;
    private List<Chapter> chapterList;

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
