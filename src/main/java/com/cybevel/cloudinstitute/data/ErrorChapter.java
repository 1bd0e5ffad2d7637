/*
 * Serializable chapter node with a number, a title and a list of test items. errorSectionList
 * holds further ErrorChapter objects, so the same type serves for both chapters and their sections
 * and forms a tree of any depth.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ErrorChapter implements Serializable {
    private int chapterNum;
    private String title;
    private List<ErrorChapter> errorSectionList;
    private List<ErrorTestitem> errorTestitemsList;

    public int getChapterNum() {
        return chapterNum;
    }

    public List<ErrorChapter> getErrorSectionList() {
        return errorSectionList;
    }

    public List<ErrorTestitem> getErrorTestitemsList() {
        return errorTestitemsList;
    }

    public String getTitle() {
        return title;
    }
}
