/*
 * Page of purchase records that PurchaseHistoryBean reaches through orderPage.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class OrderPage {
    private List<OrderPageBean> list;

    public List<OrderPageBean> getList() {
        return list;
    }
}
