/*
 * Extends BaseCodeMsg and carries one Question, which is null until filled.
 */
package com.cybevel.cloudinstitute.data;

public class QuestionChersultBean extends BaseCodeMsg {
    private Question question;

    public Question getQuestion() {
        return question;
    }
}
