/*
 * Mutable public-field carrier pairing a test paper id and a question id with a scrollY value.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameScrollEvent {
    public int testPaperId;
    public int questionId;
    public int scrollY;
}
