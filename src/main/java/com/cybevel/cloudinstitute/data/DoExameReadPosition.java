/*
 * Mutable public-field record of a test paper id together with a top height and a scrollY value.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameReadPosition {
    public int testPaperId;
    public int topHeight;
    public int scrollY;
}
