/*
 * Gold package entry with an id, name, fee and bonus gold, all read-only. fee and give_gold are
 * ints, so no fractional amount can be held in them.
 */
package com.cybevel.cloudinstitute.data;

public class PageGold {
    private int id;
    private String name;
    private int fee;
    private int give_gold;

    public int getFee() {
        return fee;
    }

    public int getGive_gold() {
        return give_gold;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
