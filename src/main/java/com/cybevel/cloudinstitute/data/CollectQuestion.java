package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CollectQuestion implements Serializable {
    private int question_id;
    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public static class QuestionBean implements Serializable {
        private int type;
        private int isReadType;

        public int getIsReadType() {
            return isReadType;
        }

        public int getType() {
            return type;
        }
    }
}
