/*
 * Holds one entry of a goods list: flat order fields such as order id, status, logistics number
 * and titles, plus a nested Goods record with the product's prices, seller and college details.
 * Every field is read and written only through plain getters and setters with no validation, so
 * null strings and zero ints pass through unchanged. Both the outer class and Goods implement
 * Serializable, so a whole item, nested record included, can be written by Java serialization.
 * Every reference field here is a String or a Goods, so the object graph needs no extra
 * serialization work. The two float price setters in Goods convert through a decimal string rather
 * than a plain cast.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 交易 商品列表 item
 */
public class GoodsItemBean implements Serializable {
    /**
     * Stays null until setGoods is called, so callers of getGoods must handle a missing nested
     * record.
     */
    private Goods goods;

    private int code;
    private String logistics_num;
    private int goods_id;
    private String icon_url;
    private String link;
    private String order_id;
    private int order_status;
    private int order_user;
    private String sub_title;
    private String title;

    public int getCode() {
        return code;
    }

    public Goods getGoods() {
        return goods;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getLink() {
        return link;
    }

    public String getLogistics_num() {
        return logistics_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getOrder_user() {
        return order_user;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogistics_num(String logistics_num) {
        this.logistics_num = logistics_num;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_user(int order_user) {
        this.order_user = order_user;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must stay Serializable: the outer GoodsItemBean holds it in a non-transient field, so
     * serializing an item whose Goods could not be serialized would throw
     * NotSerializableException. Neither class declares a serialVersionUID, so the JVM derives one
     * from the class shape, and adding or removing fields stops previously serialized items from
     * being read back.
     */
    public static class Goods implements Serializable {
        private String app_key;
        private int category_id;
        private int college_id;
        private String college_name;
        private String cover_img;
        private String create_time;
        private String desc;
        private int id;
        private String img_ids;
        private int is_del;
        private String logo_path;
        private double orig_price;
        private String out_of_stock_cause;
        private String remark;
        private double sale_price;
        private String seller_avatar;
        private String seller_name;
        private int status;
        private String tel;
        private String title;
        private double transport_fee;
        private String update_time;
        private int user_id;

        public String getApp_key() {
            return app_key;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getCollege_id() {
            return college_id;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getImg_ids() {
            return img_ids;
        }

        public int getIs_del() {
            return is_del;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public double getOrig_price() {
            return orig_price;
        }

        public String getOut_of_stock_cause() {
            return out_of_stock_cause;
        }

        public String getRemark() {
            return remark;
        }

        public double getSale_price() {
            return sale_price;
        }

        public String getSeller_avatar() {
            return seller_avatar;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public int getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public double getTransport_fee() {
            return transport_fee;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCollege_id(int college_id) {
            this.college_id = college_id;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_ids(String img_ids) {
            this.img_ids = img_ids;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setLogo_path(String logo_path) {
            this.logo_path = logo_path;
        }

        /**
         * Accepts an int and widens it to the double field, so only whole amounts come in this
         * way: passing 15 stores 15.0, and the getter still returns a double.
         */
        public void setOrig_price(int orig_price) {
            this.orig_price = orig_price;
        }

        public void setOut_of_stock_cause(String out_of_stock_cause) {
            this.out_of_stock_cause = out_of_stock_cause;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Goes through Float.toString and Double.parseDouble rather than a widening cast so the
         * double keeps the float's shortest decimal form. For example, 0.1f is stored as 0.1,
         * whereas (double) 0.1f would give 0.10000000149011612. Precision is still limited to what
         * a float holds, about seven significant digits.
         */
        public void setSale_price(float sale_price) {
            this.sale_price = Double.parseDouble(Float.toString(sale_price));
        }

        public void setSeller_avatar(String seller_avatar) {
            this.seller_avatar = seller_avatar;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Uses the same float-to-decimal-string conversion as setSale_price, so a fee of 8.8f is
         * stored as 8.8 rather than the widened 8.800000190734863.
         */
        public void setTransport_fee(float transport_fee) {
            this.transport_fee = Double.parseDouble(Float.toString(transport_fee));
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
