/*
 * Balance reply extending BaseCodeMsg. It carries the user's gold as an int, an order id, several
 * int flags, a picture string and a nested list of PageGold items. All fields are read-only here.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BalanceGlod extends BaseCodeMsg {
    private PageGoldActivity pageGoldActivity;
    private int orderId;
    private int aliStatus;
    private int userGold;
    private int isBuyStudyPlan;
    private String plan_pic;
    private int android_show;

    public int getAliStatus() {
        return aliStatus;
    }

    public int getAndroid_show() {
        return android_show;
    }

    public int getIsBuyStudyPlan() {
        return isBuyStudyPlan;
    }

    public int getOrderId() {
        return orderId;
    }

    public PageGoldActivity getPageGoldActivity() {
        return pageGoldActivity;
    }

    public String getPlan_pic() {
        return plan_pic;
    }

    public int getUserGold() {
        return userGold;
    }

    /**
     * Wrapper that only holds the list of PageGold items. getList returns the stored reference,
     * which is null if the list was never filled.
     */
    public static class PageGoldActivity {
        private List<PageGold> list;

        public List<PageGold> getList() {
            return list;
        }
    }
}
