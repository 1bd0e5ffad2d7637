/*
 * Event that hands one NoticeCommentData object from the sender to the receiver; the constructor
 * stores the given object and the setter can swap it later.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.NoticeCommentData;

public class ClickHeaderViewEvent {

    private NoticeCommentData noticeCommentData;

    public ClickHeaderViewEvent(NoticeCommentData data) {
        this.noticeCommentData = data;
    }


    public NoticeCommentData getNoticeCommentData() {
        return noticeCommentData;
    }

    public void setNoticeCommentData(NoticeCommentData noticeCommentData) {
        this.noticeCommentData = noticeCommentData;
    }
}
