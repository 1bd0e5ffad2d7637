/*
 * Page of TimelineDataBean.TimelineBean entries with a firstPage flag, both read through getters
 * only.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class MsgPageData {
    private List<TimelineDataBean.TimelineBean> list;
    private boolean firstPage;

    public List<TimelineDataBean.TimelineBean> getList() {
        return list;
    }

    public boolean isFirstPage() {
        return firstPage;
    }
}
