/*
 * Extends Base with a title, a subtitle, an icon url, a link and one nested GoodsBean for a goods
 * item. GoodsBean stores the item's seller, college, price, out-of-stock cause, deletion and
 * status fields. Every method only gets or sets a field, with no checks or conversions.
 */
package com.cybevel.cloudinstitute.data;

public class GoodsDetailData extends Base {

    private String title;
    private String sub_title;
    private String icon_url;
    private String link;
    /**
     * Null until setGoods is called; all of the item's details live in this one nested object, so
     * reads through getGoods() need a null check.
     */
    private GoodsBean goods;

    public String getTitle() {
        return title;
    }


    public String getSub_title() {
        return sub_title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getLink() {
        return link;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Static nested class, so it can be created without an enclosing GoodsDetailData, as in new
     * GoodsDetailData.GoodsBean().
     */
    public static class GoodsBean {

        private String app_key;
        /**
         * An int here but a String in GoodsDataDeliver, so copying it between the two needs an
         * explicit conversion.
         */
        private int college_id;
        private String college_name;
        private int category_id;
        private String seller_avatar;
        private String seller_name;
        private int id;
        /**
         * orig_price, sale_price and transport_fee are binary doubles: 0.1 plus 0.2 gives
         * 0.30000000000000004, so a sum such as sale_price + transport_fee needs rounding before
         * it is shown as money.
         */
        private double orig_price;
        /**
         * A single String; nothing here splits it into separate ids.
         */
        private String img_ids;
        private String desc;
        /**
         * update_time and create_time stay raw Strings; nothing here parses or compares them.
         */
        private String update_time;
        private String create_time;
        private int user_id;
        private String logo_path;
        /**
         * Stored independently of status; nothing here sets one from the other.
         */
        private String out_of_stock_cause;
        private String remark;
        private String title;
        private double sale_price;
        private String tel;
        private String cover_img;
        /**
         * An int, not a boolean, and setIs_del accepts any value, not just 0 or 1.
         */
        private int is_del;
        private double transport_fee;
        private int status;

        public String getApp_key() {
            return app_key;
        }

        public int getCollege_id() {
            return college_id;
        }

        public String getCollege_name() {
            return college_name;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getSeller_avatar() {
            return seller_avatar;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public int getId() {
            return id;
        }

        public double getOrig_price() {
            return orig_price;
        }

        public String getImg_ids() {
            return img_ids;
        }

        public String getDesc() {
            return desc;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public String getOut_of_stock_cause() {
            return out_of_stock_cause;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public double getSale_price() {
            return sale_price;
        }

        public String getTel() {
            return tel;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getIs_del() {
            return is_del;
        }

        public double getTransport_fee() {
            return transport_fee;
        }

        public int getStatus() {
            return status;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public void setCollege_id(int college_id) {
            this.college_id = college_id;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setSeller_avatar(String seller_avatar) {
            this.seller_avatar = seller_avatar;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrig_price(double orig_price) {
            this.orig_price = orig_price;
        }

        public void setImg_ids(String img_ids) {
            this.img_ids = img_ids;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setLogo_path(String logo_path) {
            this.logo_path = logo_path;
        }

        public void setOut_of_stock_cause(String out_of_stock_cause) {
            this.out_of_stock_cause = out_of_stock_cause;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        /**
         * Accepts any double, including negative values or NaN, since nothing here validates it.
         */
        public void setTransport_fee(double transport_fee) {
            this.transport_fee = transport_fee;
        }

        /**
         * Stores the raw status int; this class maps no value to a meaning.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
