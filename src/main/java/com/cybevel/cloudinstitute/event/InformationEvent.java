package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.PushBean;

/**
 * Immutable event wrapping the PushBean reference passed to its constructor; the getter returns
 * that reference as it is.
 */
public class InformationEvent {
    private PushBean pushBean;

    public InformationEvent(PushBean pushBean) {
        this.pushBean = pushBean;
    }

    public PushBean getPushBean() {
        return pushBean;
    }
}
