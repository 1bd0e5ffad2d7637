/*
 * Reply extending BaseCodeMsg with a single BookShow payload, returned by reference.
 */
package com.cybevel.cloudinstitute.data;

public class BookShowBean extends BaseCodeMsg {
    private BookShow data;

    public BookShow getData() {
        return data;
    }
}
