/*
 * Describes one purchased order: its id, cover image, payment time, price, order type, points and
 * invite count, plus a list of detail entries naming what the order contains. OrderDetailListData
 * is a static nested class, so it can be created without a BoughtOrderData instance. Unlike most
 * beans in this package, the class does not implement Serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * 已购订单bean
 */

public class BoughtOrderData {

    private String coverImg;
    /**
     * The order id is a String here, while each detail entry uses int ids.
     */
    private String id;
    // 购买的积分
    private int integral;
    // 邀请次数
    private int invite_count;
    /**
     * Null until set; an order with no details holds either null or an empty list, whichever the
     * setter received.
     */
    private List<OrderDetailListData> orderDetailList;
    private int orderType;
    /**
     * Payment time is kept as the raw string it was given, with no parsing or format check.
     */
    private String pay_time;
    /**
     * Stored as double, whereas other beans in this package hold prices as float.
     */
    private double price;

    public String getCoverImg() {
        return coverImg;
    }

    public String getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public List<OrderDetailListData> getOrderDetailList() {
        return orderDetailList;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPay_time() {
        return pay_time;
    }

    public double getPrice() {
        return price;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public void setOrderDetailList(List<OrderDetailListData> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public static class OrderDetailListData {
        private String detail_name;
        private int detail_type;
        private int group_buying_id;
        //判断是是否有msg
        private int hadMsg;
        /**
         * Each detail entry carries several int ids (package, test paper, group buying) next to
         * its own id; any that are never set read 0.
         */
        private int id;
        private int package_id;
        private int testpaper_id;


        public String getDetail_name() {
            return detail_name;
        }

        public int getDetail_type() {
            return detail_type;
        }

        public int getGroup_buying_id() {
            return group_buying_id;
        }

        public int getHadMsg() {
            return hadMsg;
        }

        public int getId() {
            return id;
        }

        public int getPackage_id() {
            return package_id;
        }

        public int getTestpaper_id() {
            return testpaper_id;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public void setDetail_type(int detail_type) {
            this.detail_type = detail_type;
        }

        public void setGroup_buying_id(int group_buying_id) {
            this.group_buying_id = group_buying_id;
        }

        public void setHadMsg(int hadMsg) {
            this.hadMsg = hadMsg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPackage_id(int package_id) {
            this.package_id = package_id;
        }

        public void setTestpaper_id(int testpaper_id) {
            this.testpaper_id = testpaper_id;
        }
    }
}
