package com.cybevel.cloudinstitute.event;

/**
 * Immutable event pairing an int id with a title string, both set once in the constructor.
 */
public class ErrorExamEvent {
    private int id;
    private String title;

    public ErrorExamEvent(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
