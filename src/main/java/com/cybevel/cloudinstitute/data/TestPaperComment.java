/*
 * Plain holder of an id, an integral value and a name, with getters, setters and no checks; unset
 * ints read 0 and name reads null.
 */
package com.cybevel.cloudinstitute.data;

public class TestPaperComment {

    private int id;
    private int integral;
    private String name;

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setName(String name) {
        this.name = name;
    }
}
