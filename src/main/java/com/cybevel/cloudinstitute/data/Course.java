/*
 * Serializable course with a title and a list of Chapter items, each of which holds its own
 * VideoNode list.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {
    private String title;
    private List<Chapter> chapterList;

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public String getTitle() {
        return title;
    }
}
