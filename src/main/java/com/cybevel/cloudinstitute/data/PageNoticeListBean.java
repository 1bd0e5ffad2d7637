/*
 * Two-level response that goes from this BaseCodeMsg subclass to data, then ann_list, then
 * NoticeListData's list; any step can be null.
 */
package com.cybevel.cloudinstitute.data;

public class PageNoticeListBean extends BaseCodeMsg {
    private PageNoticeListData data;

    public PageNoticeListData getData() {
        return data;
    }

    public static class PageNoticeListData {
        private NoticeListData ann_list;

        public NoticeListData getAnn_list() {
            return ann_list;
        }
    }
}
