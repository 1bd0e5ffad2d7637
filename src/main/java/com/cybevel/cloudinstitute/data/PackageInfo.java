/*
 * Serializable description of one handout package: ids, category, image paths, creation time,
 * ordering values and counters. It adds these fields on top of CheckOrderBean.BaseBean and exposes
 * each through a plain getter and setter with no validation. Whatever values the decoder or caller
 * supplies are therefore stored unchanged.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * [讲义的信息]
 */

public class PackageInfo extends CheckOrderBean.BaseBean implements Serializable{

    /**
     * Identifier of the owning category; it is 0 when never set, since int fields default to zero.
     */
    private int category_id;
    /**
     * Image locations are kept as strings and are neither resolved nor checked here.
     */
    private String cover_img;
    /**
     * Creation time stays a string, so any caller that compares or sorts by it must parse it
     * first.
     */
    private String create_time;
    private int id;
    private int recommend;
    private int share_num;
    /**
     * Plain int; nothing in this class orders packages by sort or weight.
     */
    private int sort;
    private int status;
    /**
     * Count of test items as delivered; it is not recomputed from any list.
     */
    private int testitemsCount;
    private String title;
    private int user_id;
    private String video_cover_image;
    private int weight;
    /**
     * Held as an int with no enforced range, so negative values are stored as given.
     */
    private int integral;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTestitemsCount() {
        return testitemsCount;
    }

    public void setTestitemsCount(int testitemsCount) {
        this.testitemsCount = testitemsCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getVideo_cover_image() {
        return video_cover_image;
    }

    public void setVideo_cover_image(String video_cover_image) {
        this.video_cover_image = video_cover_image;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
