/*
 * Wraps one comment-like record with a header flag, a header message id and an upvote state. Each
 * constructor stores exactly one of four payload types and leaves the other three null. At
 * construction, it asks UserLinkModel whether the pair of current user id and payload id is
 * already recorded, and keeps that answer in isContainMsgId. The answer is a snapshot taken once;
 * later changes elsewhere reach this object only through setContainMsgId.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.model.UserLinkModel;

public class UpVoteLinkData {
    /**
     * Field initializers run before any constructor body, so uid already holds the current user id
     * when each constructor builds its UserLinkBean.
     */
    private int uid = BaseApplication.getInstance().getUserId();
    private boolean isContainMsgId;
    private int headerMsgId;
    private boolean isHeader;
    private AskCommentData askCommentData;
    private CommentData commentData;
    private EvaluateMsg.EvaluateMsgBean evaluateMsgBean;
    private NoticeCommentData noticeCommentData;

    /**
     * The payload must be non-null, because its getId() is called before anything is stored;
     * passing a null askCommentData throws a NullPointerException. The same holds for the other
     * three constructors.
     */
    public UpVoteLinkData(boolean isHeader, int headerMsgId, AskCommentData askCommentData) {
        isContainMsgId = UserLinkModel.isContain(new UserLinkBean(uid, askCommentData.getId()));
        this.isHeader=isHeader;
        this.headerMsgId = headerMsgId;
        this.askCommentData = askCommentData;
    }

    public UpVoteLinkData(boolean isHeader, int headerMsgId, CommentData commentData) {
        isContainMsgId = UserLinkModel.isContain(new UserLinkBean(uid, commentData.getId()));
        this.isHeader=isHeader;
        this.headerMsgId = headerMsgId;
        this.commentData = commentData;
    }

    public UpVoteLinkData(boolean isHeader, int headerMsgId, EvaluateMsg.EvaluateMsgBean evaluateMsgBean) {
        isContainMsgId = UserLinkModel.isContain(new UserLinkBean(uid,evaluateMsgBean.getId()));
        this.isHeader=isHeader;
        this.headerMsgId = headerMsgId;
        this.evaluateMsgBean = evaluateMsgBean;
    }

    public UpVoteLinkData(boolean isHeader, int headerMsgId, NoticeCommentData noticeCommentData) {
        isContainMsgId = UserLinkModel.isContain(new UserLinkBean(uid,noticeCommentData.getId()));
        this.isHeader=isHeader;
        this.headerMsgId = headerMsgId;
        this.noticeCommentData = noticeCommentData;
    }

    public AskCommentData getAskCommentData() {
        return askCommentData;
    }

    public CommentData getCommentData() {
        return commentData;
    }

    public EvaluateMsg.EvaluateMsgBean getEvaluateMsgBean() {
        return evaluateMsgBean;
    }

    public int getHeaderMsgId() {
        return headerMsgId;
    }

    public NoticeCommentData getNoticeCommentData() {
        return noticeCommentData;
    }

    public int getUid() {
        return uid;
    }

    public boolean isContainMsgId() {
        return isContainMsgId;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setAskCommentData(AskCommentData askCommentData) {
        this.askCommentData = askCommentData;
    }

    public void setCommentData(CommentData commentData) {
        this.commentData = commentData;
    }

    /**
     * Overrides the value computed at construction; no lookup against UserLinkModel is repeated.
     */
    public void setContainMsgId(boolean containMsgId) {
        isContainMsgId = containMsgId;
    }

    public void setEvaluateMsgBean(EvaluateMsg.EvaluateMsgBean evaluateMsgBean) {
        this.evaluateMsgBean = evaluateMsgBean;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setHeaderMsgId(int headerMsgId) {
        this.headerMsgId = headerMsgId;
    }

    public void setNoticeCommentData(NoticeCommentData noticeCommentData) {
        this.noticeCommentData = noticeCommentData;
    }

    /**
     * Changing uid here does not recompute isContainMsgId, which still reflects the uid used at
     * construction.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }


    @Override
    public String toString() {
        // Prints only the first two payload kinds; evaluateMsgBean and noticeCommentData are left
        // out of the text.
        return "UpVoteLinkData{" +
                "isContainMsgId=" + isContainMsgId +
                ", headerMsgId=" + headerMsgId +
                ", uid=" + uid +
                ", isHeader=" + isHeader +
                ", askCommentData=" + askCommentData +
                ", commentData=" + commentData +
                '}';
    }
}
