/*
 * Serializable id and name pair, used as the leaf items in CategoryChild's childList.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Category implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
