/*
 * Response holder for collected questions, nested as collectQuestion and then a list of
 * CollectQuestion items. Either getter returns null if its level was never filled.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ErroeTextBean extends BaseCodeMsg {
    private CollectQuestionBean collectQuestion;

    public CollectQuestionBean getCollectQuestion() {
        return collectQuestion;
    }

    public static class CollectQuestionBean {
        private List<CollectQuestion> list;

        public List<CollectQuestion> getList() {
            return list;
        }
    }
}
