package com.cybevel.cloudinstitute.event;

/**
 * Mutable event with one boolean, which stays false until setShowIndicate changes it.
 */
public class SearchBaseEvent {
    // true: the search found nothing
    private boolean showIndicate;

    public boolean isShowIndicate() {
        return showIndicate;
    }

    public void setShowIndicate(boolean showIndicate) {
        this.showIndicate = showIndicate;
    }
}
