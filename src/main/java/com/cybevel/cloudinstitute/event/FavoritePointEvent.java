package com.cybevel.cloudinstitute.event;

/**
 * Immutable event pairing an int id with a title, both fixed at construction and read through
 * getters.
 */
public class FavoritePointEvent {
    private int id;
    private String title;

    public FavoritePointEvent(int id, String title) {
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
