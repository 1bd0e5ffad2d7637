/*
 * Serializable named category that groups a list of ErrorChapter entries; both fields are read
 * through getters only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ErrorCategory implements Serializable {
    private String name;
    private List<ErrorChapter> errorChapterList;

    public List<ErrorChapter> getErrorChapterList() {
        return errorChapterList;
    }

    public String getName() {
        return name;
    }
}
