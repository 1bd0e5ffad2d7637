/*
 * Holds one group-buying offer: name, content, cover image, start, end and pay times as strings,
 * and two prices of different numeric types. It has only getters and setters and does not
 * implement Serializable.
 */
package com.cybevel.cloudinstitute.data;

public class GroupBuying {

    private String content;
    private String cover_img;
    private String end_time;
    private String group_name;
    private int id;
    /**
     * original_price is an int while selling_price is a float, so subtracting them runs in float
     * arithmetic after widening the int. For example, 99 - 79.9f prints as 19.099998 rather than
     * 19.1. The three times are raw strings, so deciding whether the offer is running requires
     * parsing them first.
     */
    private int original_price;
    private String pay_time;
    private float selling_price;
    private String start_time;

    public String getContent() {
        return content;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getId() {
        return id;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public String getPay_time() {
        return pay_time;
    }

    public float getSelling_price() {
        return selling_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setSelling_price(float selling_price) {
        this.selling_price = selling_price;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
