/*
 * Extends BaseCodeMsg and carries one order entity with its id, payment status and detail name.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class OrderData extends BaseCodeMsg {
    private OrderEntity order;

    public OrderEntity getOrder() {
        return order;
    }

    /**
     * Implements Serializable itself and exposes only getters, so its id, pay_status and
     * detailName cannot be changed on an existing object.
     */
    public static class OrderEntity implements Serializable {
        private int id;
        private int pay_status;
        private String detailName;

        public String getDetailName() {
            return detailName;
        }

        public int getId() {
            return id;
        }

        public int getPay_status() {
            return pay_status;
        }
    }
}
