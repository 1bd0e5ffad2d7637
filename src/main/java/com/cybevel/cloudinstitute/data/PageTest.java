/*
 * Serializable test paper entry with names, counts, purchase and completion values and an integral
 * value; PageTestpaper lists it.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageTest implements Serializable {
    private int id;
    private String name;
    private String shopName;
    private int person_count;
    /**
     * Stored as an int, not a boolean; setIsBuy lets callers change it on an existing object
     * without building a new one.
     */
    private int isBuy;
    private int userDone;
    private int integral;
    /**
     * errorCount and total_num are independent ints, and nothing here keeps errorCount at or below
     * total_num.
     */
    private int errorCount;
    private int total_num;

    public int getErrorCount() {
        return errorCount;
    }

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getName() {
        return name;
    }

    public int getPerson_count() {
        return person_count;
    }

    public String getShopName() {
        return shopName;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getUserDone() {
        return userDone;
    }

    /**
     * Only id, isBuy and name have setters; every other field keeps the value it was filled with.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setName(String name) {
        this.name = name;
    }
}
