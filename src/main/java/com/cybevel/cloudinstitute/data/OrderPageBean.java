/*
 * One purchase record holding a payment time, a detail type, an integral, a price, an invite count
 * and a list of detail names, all exposed read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class OrderPageBean {
    private String pay_time;
    private int detail_type;
    private int integral;
    /**
     * Stored as a float, so a decimal amount such as 19.9 is held as the nearest binary value
     * rather than exactly.
     */
    private float price;
    private int invite_count;
    /**
     * Starts null, so callers must check it before iterating the detail names.
     */
    private List<OrderDetailList> orderDetailList;

    public int getDetail_type() {
        return detail_type;
    }

    public int getIntegral() {
        return integral;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public List<OrderDetailList> getOrderDetailList() {
        return orderDetailList;
    }

    public String getPay_time() {
        return pay_time;
    }

    public float getPrice() {
        return price;
    }
}
