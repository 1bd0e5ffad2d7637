package com.cybevel.cloudinstitute.event;

/**
 * Immutable event holding two flags, hasRedEnvelopes and authorization. Both are fixed by the
 * constructor and read through their is-getters.
 */
public class DoExerciseEvent {
    private boolean hasRedEnvelopes;
    private boolean authorization;

    public DoExerciseEvent(boolean hasRedEnvelopes, boolean authorization) {
        this.hasRedEnvelopes = hasRedEnvelopes;
        this.authorization = authorization;
    }

    public boolean isHasRedEnvelopes() {
        return hasRedEnvelopes;
    }

    public boolean isAuthorization() {
        return authorization;
    }
}
