/*
 * Mutable public-field carrier of a test paper id, a question id and a top height.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameDragEvent {
    public int testPaperId;
    public int questionId;
    public int topHeight;
}
