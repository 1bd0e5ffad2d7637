/*
 * Models an order-detail payload: a result code, one GoodsOrderBean with the order's receiver,
 * payment, price and logistics fields, and a list of GoodsOrderDetailBean lines. The three types
 * only hold data, and nothing links the lines to the header object except matching values.
 * GoodsOrderBean.id and each line's order_id are both strings, so that match is made by comparing
 * them. None of these classes implements Serializable, so an instance cannot be written with
 * ObjectOutputStream as it stands.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * 订单详情
 */

public class GoodsOrderDataBean {

    private int code;
    private GoodsOrderBean goods_order;
    /**
     * Stored and returned as the same List reference, not a copy, so changes made through the
     * getter's result show up in this object. It is null until set, which callers iterating the
     * lines must allow for.
     */
    private List<GoodsOrderDetailBean> goods_order_detail;

    public int getCode() {
        return code;
    }

    public GoodsOrderBean getGoods_order() {
        return goods_order;
    }

    public List<GoodsOrderDetailBean> getGoods_order_detail() {
        return goods_order_detail;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGoods_order(GoodsOrderBean goods_order) {
        this.goods_order = goods_order;
    }

    public void setGoods_order_detail(List<GoodsOrderDetailBean> goods_order_detail) {
        this.goods_order_detail = goods_order_detail;
    }

    /**
     * The status, pay_status, pay_type and unit_type codes are plain ints whose meanings are not
     * defined here. They read zero when never set, the same as an explicit zero.
     */
    public static class GoodsOrderBean {

        private int user_id;
        private String receiver_name;
        private String location;
        private String telephone;
        /**
         * Kept as a String, the same type as GoodsOrderDetailBean.order_id and
         * GoodsItemBean.order_id, so these ids are compared with equals rather than ==.
         */
        private String id;
        /**
         * create_time, pay_time, logistics_time and receive_time are raw strings that nothing here
         * parses or validates, so any date arithmetic or reformatting has to parse them first.
         */
        private String create_time;
        private int status;
        private String pay_time;
        /**
         * A double, so sums of prices can show binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004) and need formatting before display.
         */
        private double price;
        private int pay_status;
        /**
         * Held separately from price, and nothing here adds the two, so a total that includes
         * transport is computed by the caller.
         */
        private double transport_fee;
        private String logistics_num;
        private String note;
        private String logistics_icon;
        private String logistics_company;
        private int expedite_max;
        private String logistics_time;
        private String receive_time;
        private String app_key;
        private String area;
        private int pay_type;
        private int unit_type;

        public int getUser_id() {
            return user_id;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getLocation() {
            return location;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public String getPay_time() {
            return pay_time;
        }

        public double getPrice() {
            return price;
        }

        public int getPay_status() {
            return pay_status;
        }

        public double getTransport_fee() {
            return transport_fee;
        }

        public String getLogistics_num() {
            return logistics_num;
        }

        public String getNote() {
            return note;
        }

        public String getLogistics_icon() {
            return logistics_icon;
        }

        public String getLogistics_company() {
            return logistics_company;
        }

        public int getExpedite_max() {
            return expedite_max;
        }

        public String getLogistics_time() {
            return logistics_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getApp_key() {
            return app_key;
        }

        public String getArea() {
            return area;
        }

        public int getPay_type() {
            return pay_type;
        }

        public int getUnit_type() {
            return unit_type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setTransport_fee(double transport_fee) {
            this.transport_fee = transport_fee;
        }

        public void setLogistics_num(String logistics_num) {
            this.logistics_num = logistics_num;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setLogistics_icon(String logistics_icon) {
            this.logistics_icon = logistics_icon;
        }

        public void setLogistics_company(String logistics_company) {
            this.logistics_company = logistics_company;
        }

        public void setExpedite_max(int expedite_max) {
            this.expedite_max = expedite_max;
        }

        public void setLogistics_time(String logistics_time) {
            this.logistics_time = logistics_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public void setUnit_type(int unit_type) {
            this.unit_type = unit_type;
        }
    }

    /**
     * Carries prices as String fields, unlike the double price in GoodsOrderBean, so arithmetic on
     * a line needs a parse. For example, Double.parseDouble("19.90") gives 19.9, and a null or
     * non-numeric value would throw at that point.
     */
    public static class GoodsOrderDetailBean {

        private String order_id;
        private int id;
        private int goods_user_id;
        private int goods_id;
        private String goods_tel;
        private String orig_price;
        private String sale_price;
        private String cover_img;
        private String college_name;
        private String logo_path;
        private String detail_name;

        public String getOrder_id() {
            return order_id;
        }

        public int getId() {
            return id;
        }

        public int getGoods_user_id() {
            return goods_user_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_tel() {
            return goods_tel;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGoods_user_id(int goods_user_id) {
            this.goods_user_id = goods_user_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_tel(String goods_tel) {
            this.goods_tel = goods_tel;
        }

        public void setOrig_price(String orig_price) {
            this.orig_price = orig_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public void setLogo_path(String logo_path) {
            this.logo_path = logo_path;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }
    }
}
