/*
 * Adds a read-only question_id on top of everything QuestionChersultBean holds.
 */
package com.cybevel.cloudinstitute.data;

public class CollectQuestion extends QuestionChersultBean {
    private int question_id;

    public int getQuestion_id() {
        return question_id;
    }
}
