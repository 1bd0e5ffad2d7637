/*
 * Pairs an int id with an answer string. The answer can be set but has no getter here, so the
 * shown code only writes it.
 */
package com.cybevel.cloudinstitute.data;

public class CardData {
    private int id;
    private String answer;

    public int getId() {
        return id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(int id) {
        this.id = id;
    }
}
