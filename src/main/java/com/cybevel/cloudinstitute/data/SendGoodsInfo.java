/*
 * Holds the details returned for a gift order: an integer code plus one OrderBean with title,
 * area, location, receiver, college, telephone, images and two prices. Both the outer class and
 * the nested class are plain getter/setter holders. Nothing links the code value to whether order
 * is present.
 */
package com.cybevel.cloudinstitute.data;

/**
 * [描述] 获取赠送成功订单详情
 */

public class SendGoodsInfo {

    private int code;
    /**
     * Null until set, so check it before reading any order field, whatever code holds.
     */
    private OrderBean order;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Static nested, so it can be created without a SendGoodsInfo instance.
     */
    public static class OrderBean {
        /**
         * The order id is a string here rather than an int, so compare it with equals, not ==.
         */
        private String id;
        private String title;
        private String area;
        private String cover_img;
        private String location;
        private String receiver_name;
        private String logo_path;
        private String college_name;
        /**
         * Prices are doubles, so exact decimal amounts such as 0.1 are not represented exactly;
         * format them before display.
         */
        private double sale_price;
        private String telephone;
        private double orig_price;

        public String getArea() {
            return area;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public double getOrig_price() {
            return orig_price;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public double getSale_price() {
            return sale_price;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTitle() {
            return title;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLogo_path(String logo_path) {
            this.logo_path = logo_path;
        }

        public void setOrig_price(double orig_price) {
            this.orig_price = orig_price;
        }

        /**
         * This overload widens an int to double, so 30 becomes 30.0. It shares the field with the
         * double setter, so whichever setter runs last wins.
         */
        public void setOrig_price(int i) {
            orig_price = i;
        }
        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
