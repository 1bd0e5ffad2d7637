/*
 * Pairs one TestItems with an int rightIf value; PageTestItems lists these.
 */
package com.cybevel.cloudinstitute.data;

public class TestItemData {
    private int rightIf;
    private TestItems testitems;

    public int getRightIf() {
        return rightIf;
    }

    public TestItems getTestitems() {
        return testitems;
    }
}
