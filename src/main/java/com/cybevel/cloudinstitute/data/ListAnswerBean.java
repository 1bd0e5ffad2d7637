/*
 * Response holder pairing an int useTime with a list of answers. Each answer links a question_id
 * to its answer string, and both levels expose only getters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ListAnswerBean extends BaseCodeMsg {
    private int useTime;
    private List<AnswerListBean> answerList;

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public int getUseTime() {
        return useTime;
    }

    public static class AnswerListBean {
        private int question_id;
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public int getQuestion_id() {
            return question_id;
        }
    }
}
