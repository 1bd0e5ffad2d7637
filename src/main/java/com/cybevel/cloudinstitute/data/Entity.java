/*
 * Serializable base holding an id, which is protected so subclasses can reach it directly, and a
 * currentLevel set through setCurrentLevel.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Entity implements Serializable {
    protected int id;
    private int currentLevel;

    public int getId() {
        return id;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setId(int id) {
        this.id = id;
    }
}
