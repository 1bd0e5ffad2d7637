/*
 * Serializable test item with an id, name, buy status, elite value and rate; Question holds it
 * both singly and in a list. is_elite and testitemsBuyStatus are ints, not booleans, so their
 * values are defined outside this class.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TestItems implements Serializable {
    private int id;
    private String name;
    private int testitemsBuyStatus;
    private int is_elite;
    private float rate;

    public int getId() {
        return id;
    }

    public int getIs_elite() {
        return is_elite;
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }

    public int getTestitemsBuyStatus() {
        return testitemsBuyStatus;
    }
}
