/*
 * Extends BaseCodeMsg and adds one read-only int id.
 */
package com.cybevel.cloudinstitute.data;

public class PublishSuccessData extends BaseCodeMsg {
    private int id;

    public int getId() {
        return id;
    }
}
