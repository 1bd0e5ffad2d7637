/*
 * Serializable leaf of the ErrorChapter tree, holding an item number and a name.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ErrorTestitem implements Serializable {
    private int testitemsNum;
    private String name;

    public String getName() {
        return name;
    }

    public int getTestitemsNum() {
        return testitemsNum;
    }
}
