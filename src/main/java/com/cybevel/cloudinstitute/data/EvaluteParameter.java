/*
 * Bundles a page number, a group-buying id, a test-paper id, an optional begin time and a refresh
 * flag in one mutable object; nothing is validated.
 */
package com.cybevel.cloudinstitute.data;

public class EvaluteParameter {
    private int groupBuyingId;
    private int testpaperId;
    /**
     * Neither constructor sets pageSize, so it is 0 until setPageSize is called.
     */
    private int pageSize;
    private int page;
    private String beginTime;
    private boolean flagRrefresh;

    /**
     * Leaves beginTime null. For example, new EvaluteParameter(2, 7, 5, false) gives page 2,
     * groupBuyingId 7, testpaperId 5, beginTime null and pageSize 0. The two ids are both ints, so
     * a call that swaps them still compiles.
     */
    public EvaluteParameter(int page, int groupBuyingId, int testpaperId, boolean flagRrefresh){
        this.page=page;
        this.testpaperId=testpaperId;
        this.groupBuyingId=groupBuyingId;
        this.flagRrefresh = flagRrefresh;
    }

    /**
     * Same as the first constructor plus beginTime, which is the second argument, before the two
     * ids.
     */
    public EvaluteParameter(int page, String beginTime,int groupBuyingId, int testpaperId, boolean flagRrefresh){
        this.page=page;
        this.beginTime=beginTime;
        this.groupBuyingId=groupBuyingId;
        this.flagRrefresh = flagRrefresh;
        this.testpaperId=testpaperId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTestpaperId() {
        return testpaperId;
    }

    public boolean isFlagRrefresh() {
        return flagRrefresh;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setFlagRrefresh(boolean flagRrefresh) {
        this.flagRrefresh = flagRrefresh;
    }

    public void setGroupBuyingId(int groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTestpaperId(int testpaperId) {
        this.testpaperId = testpaperId;
    }
}
