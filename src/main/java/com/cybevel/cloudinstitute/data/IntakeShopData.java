/*
 * Serializable pair of an int id and a shop name string, both read through getters only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class IntakeShopData implements Serializable {
    private int id;
    private String shop_name;

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
