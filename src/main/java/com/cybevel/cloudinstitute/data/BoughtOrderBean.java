/*
 * Reply extending BaseCodeMsg that nests a list of BoughtOrderData inside an OrderPageData
 * wrapper. Reading the list therefore takes getOrderPage().getList().
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BoughtOrderBean extends BaseCodeMsg {
    private OrderPageData orderPage;

    public OrderPageData getOrderPage() {
        return orderPage;
    }

    public static class OrderPageData {
        private List<BoughtOrderData> list;

        public List<BoughtOrderData> getList() {
            return list;
        }
    }
}
