/*
 * Holds the parameters for loading an ask's detail page: a refresh flag, the ask id, a page number
 * and an optional begin time. Both constructors are public and every field has a setter, so values
 * can change after creation. toString prints every field in one line for logging.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.util.LogUtils;

public class DeliverQuestionDetail {

    private boolean flag_refresh;//是否是刷新
    private int     askId;//问题的id
    private int     page;   //页数

    private String beginTime;

    //下拉刷新的构造函数
    public DeliverQuestionDetail(boolean flag_refresh, int askId, int page) {
        this.flag_refresh = flag_refresh;
        this.askId = askId;
        this.page = page;
    }

    //上拉加载更多的的构造函数
    public DeliverQuestionDetail(boolean flag_refresh, int askId, int page, String beginTime) {
        this.flag_refresh = flag_refresh;
        this.askId = askId;
        this.page = page;
        this.beginTime = beginTime;
        // Logs the ask id through LogUtils each time this constructor runs; the three-argument
        // constructor logs nothing.
        LogUtils.log("3------------------askId=" + askId);
    }

    public int getAskId() {
        return askId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getPage() {
        return page;
    }

    public boolean isFlag_refresh() {
        return flag_refresh;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setFlag_refresh(boolean flag_refresh) {
        this.flag_refresh = flag_refresh;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "DeliverQuestionDetail{" +
                "flag_refresh=" + flag_refresh +
                ", askId=" + askId +
                ", page=" + page +
                ", beginTime='" + beginTime + '\'' +
                '}';
    }
}
