/*
 * Extends BaseCodeMsg and wraps one OrderPage of purchase records.
 */
package com.cybevel.cloudinstitute.data;

public class PurchaseHistoryBean extends BaseCodeMsg {
    private OrderPage orderPage;

    public OrderPage getOrderPage() {
        return orderPage;
    }
}
