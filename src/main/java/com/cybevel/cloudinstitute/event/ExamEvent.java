package com.cybevel.cloudinstitute.event;

/**
 * Immutable event storing an int position and a video string that are passed to its constructor.
 */
public class ExamEvent {
    private int position;
    private String video;

    public ExamEvent(int position, String video) {
        this.position = position;
        this.video = video;
    }
}
