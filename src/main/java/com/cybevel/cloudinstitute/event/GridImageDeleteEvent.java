package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying one path string, which getPath returns.
 */
public class GridImageDeleteEvent {
    private String path;

    public GridImageDeleteEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
