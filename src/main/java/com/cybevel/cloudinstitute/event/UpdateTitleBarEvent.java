/*
 * Carries one title string, set at construction and only read afterwards.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateTitleBarEvent {
    private String title;

    public UpdateTitleBarEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
