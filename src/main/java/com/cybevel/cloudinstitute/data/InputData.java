/*
 * Serializable holder of a single int id, with a getter and a setter.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class InputData implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
