/*
 * Carries one flag, set at construction, telling receivers to show or hide.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateMainTabDotEvent {
    private boolean show;

    public UpdateMainTabDotEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
