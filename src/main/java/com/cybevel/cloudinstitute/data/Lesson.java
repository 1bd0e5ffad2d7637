/*
 * Mutable pair of a title and a video string, each with a getter and a setter; Item wraps it.
 */
package com.cybevel.cloudinstitute.data;

public class Lesson {
    private String title;
    private String video;

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
