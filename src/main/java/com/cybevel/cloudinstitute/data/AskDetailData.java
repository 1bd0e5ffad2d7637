/*
 * Holds the detail reply for one ask entry. On top of the code and message from BaseCodeMsg, it
 * carries the entry itself, an accepted comment and one page of further comments. The class has no
 * setters, so the shown code never assigns these fields.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class AskDetailData extends BaseCodeMsg {
    private AskInfoData askInfo;
    private AskCommentData acceptMsg;
    private AskMsgPage askMsgPage;
    private String beginTime;

    public AskCommentData getAcceptMsg() {
        return acceptMsg;
    }

    public AskInfoData getAskInfo() {
        return askInfo;
    }

    public AskMsgPage getAskMsgPage() {
        return askMsgPage;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * One page of AskCommentData comments. lastPage reports whether this page is the final one, so
     * a pager can stop requesting more.
     */
    public static class AskMsgPage {
        private List<AskCommentData> list;
        private boolean lastPage;

        public List<AskCommentData> getList() {
            return list;
        }

        public boolean isLastPage() {
            return lastPage;
        }
    }
}
