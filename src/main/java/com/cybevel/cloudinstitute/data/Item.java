/*
 * Holds either a Chapter or a Lesson together with an int type. Each constructor sets only one of
 * the two, leaving the other null.
 */
package com.cybevel.cloudinstitute.data;

public class Item {
    public int type;
    private Chapter chapter;
    private Lesson lesson;

    public Item(Chapter chapter, int type) {
        this.chapter = chapter;
        this.type = type;
    }

    public Item(Lesson lesson, int type) {
        this.lesson = lesson;
        this.type = type;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public Lesson getLesson() {
        return lesson;
    }

    public int getType() {
        return type;
    }
}
