package com.cybevel.cloudinstitute.event;

/**
 * Immutable event carrying one int number, which getNumber returns.
 */
public class TabNameEvent {
    private int number;

    public TabNameEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
