package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.Base;

/**
 * Immutable event pairing an int id with a Base object. Both are fixed by the constructor and
 * returned unchanged by the getters.
 */
public class AddQuestionMsgUpgradeEvent {
    private int id;
    private Base base;

    public AddQuestionMsgUpgradeEvent(int id, Base base) {
        this.id = id;
        this.base = base;
    }

    public int getId() {
        return id;
    }

    public Base getBase() {
        return base;
    }
}
