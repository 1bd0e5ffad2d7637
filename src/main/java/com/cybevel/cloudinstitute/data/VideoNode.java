/*
 * Serializable node holding a title and a video path; both are read through getters, and nothing
 * in the class writes them.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class VideoNode implements Serializable {
    private String nodeTitle;
    private String videoPath;

    public String getNodeTitle() {
        return nodeTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
