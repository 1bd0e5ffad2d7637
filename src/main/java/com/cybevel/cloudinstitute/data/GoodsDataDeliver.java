/*
 * Holds one goods item's fields, all Strings except id, with getters and setters that store and
 * return values unchanged and no validation.
 */
package com.cybevel.cloudinstitute.data;

public class GoodsDataDeliver {

    private String college_id;
    private String college_name;
    private String cover_img;
    /**
     * Prices and college_id are Strings here, while GoodsDetailData.GoodsBean holds them as double
     * and int. Moving values between the two needs parsing such as Double.parseDouble, which
     * throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String sale_price;
    /**
     * Kept as one String; nothing here splits it into separate ids.
     */
    private String img_ids;
    /**
     * The only int field; it reads 0 until setId is called.
     */
    private int id;
    private String transport_fee;
    private String orig_price;
    private String tel;
    private String desc;
    private String title;

    public String getCollege_id() {
        return college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getImg_ids() {
        return img_ids;
    }

    public int getId() {
        return id;
    }

    public String getTransport_fee() {
        return transport_fee;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public String getTel() {
        return tel;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setImg_ids(String img_ids) {
        this.img_ids = img_ids;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTransport_fee(String transport_fee) {
        this.transport_fee = transport_fee;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
