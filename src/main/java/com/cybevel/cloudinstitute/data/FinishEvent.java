/*
 * Carries one int type, which can be read either as a public field or through getType.
 */
package com.cybevel.cloudinstitute.data;

public class FinishEvent {
    public int type;

    public int getType() {
        return type;
    }
}
