/*
 * Serializable chapter with an id, two title strings, a collect count and a list of VideoNode
 * items. Course, CategoryListData and BookPackageList all hold lists of these. Serializing a
 * Chapter also requires its nodeList elements to be serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class Chapter implements Serializable {
    private int id;
    private String title;
    private String chapterTitle;
    private int countCollect;
    private List<VideoNode> nodeList;

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public int getId() {
        return id;
    }

    public List<VideoNode> getNodeList() {
        return nodeList;
    }

    public String getTitle() {
        return title;
    }
}
