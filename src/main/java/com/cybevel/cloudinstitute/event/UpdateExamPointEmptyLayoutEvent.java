package com.cybevel.cloudinstitute.event;

/**
 * Immutable event with a single error flag, fixed at construction and read through isError.
 */
public class UpdateExamPointEmptyLayoutEvent {
    private boolean error;

    public UpdateExamPointEmptyLayoutEvent(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}
