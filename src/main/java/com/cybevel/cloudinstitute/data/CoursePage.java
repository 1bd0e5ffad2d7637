/*
 * Wrapper holding a list of CoursePageList entries, returned by reference.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CoursePage {
    private List<CoursePageList> list;

    public List<CoursePageList> getList() {
        return list;
    }
}
