/*
 * Category contents: a name, a parent name, a chapter count, a list of BookPackageList entries and
 * a separate list of Chapter items. countChapter is stored on its own, so it need not equal the
 * size of chapterList.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CategoryListData {
    private String name;
    private String parentName;
    private int countChapter;
    private List<BookPackageList> rlBookPackageList;
    private List<Chapter> chapterList;

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public int getCountChapter() {
        return countChapter;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public List<BookPackageList> getRlBookPackageList() {
        return rlBookPackageList;
    }
}
