/*
 * Response extending BaseCodeMsg with one CoursePage field, exposed through a getter only.
 */
package com.cybevel.cloudinstitute.data;

public class VideoIndexData extends BaseCodeMsg {
    private CoursePage coursePage;

    public CoursePage getCoursePage() {
        return coursePage;
    }
}
