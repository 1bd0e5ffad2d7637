/*
 * Comment reply extending BaseCodeMsg. It holds a CommentListData page in data plus the Question
 * the comments belong to. The nested Question holds an id, a type int and a title, all read-only.
 */
package com.cybevel.cloudinstitute.data;

public class CommentBaseBean extends BaseCodeMsg {
    private CommentListData data;
    private Question question;

    public CommentListData getData() {
        return data;
    }

    public Question getQuestion() {
        return question;
    }

    public static class Question {
        private int id;
        private int type;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
