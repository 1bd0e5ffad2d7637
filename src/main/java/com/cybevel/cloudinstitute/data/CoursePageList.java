/*
 * Serializable course summary: an id, a title, a subtitle, an image, an integral price and a buy
 * status int. Only buyStatus has a setter, so a caller can update the status on this object while
 * everything else stays as received.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CoursePageList implements Serializable {
    private int course_id;
    private String courseTitle;
    private String courseSubtitle;
    private String courseImage;
    private int integral;
    private int buyStatus;

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseSubtitle() {
        return courseSubtitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }
}
