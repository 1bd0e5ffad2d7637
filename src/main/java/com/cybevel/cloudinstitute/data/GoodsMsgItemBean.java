/*
 * Carries one message left on a goods item: ids, names and avatars for both ends of the message, a
 * parent_id, a status and a creation time kept as a string. Beside the copied data it has three
 * boolean flags, isSeller, isOwn and toIsSeller, which nothing here computes; they stay false
 * until their setters are called. The class implements Serializable, and toString prints the data
 * fields but not the three flags.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/*
卖家留言
* */
public class GoodsMsgItemBean implements Serializable {

    private String create_time;
    private String f_avatar;
    private int goods_id;
    private String content;
    private String t_avatar;
    private int t_id;
    private int to_user_id;
    private int parent_id;
    private String t_name;
    private String f_name;
    private int id;
    private int f_id;
    private int from_user_id;
    private int status;

    /**
     * Exposed through isSeller() and setSeller(), the boolean-property naming that drops the is
     * prefix, so a tool matching properties by accessor name sees a property called seller, not
     * isSeller.
     */
    private boolean isSeller;//当前用户是否是卖家
    private boolean isOwn;//是否是本人发送的消息
    private boolean toIsSeller;//发送给谁的

    public String getCreate_time() {
        return create_time;
    }

    public String getF_avatar() {
        return f_avatar;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getContent() {
        return content;
    }

    public String getT_avatar() {
        return t_avatar;
    }

    public int getT_id() {
        return t_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getT_name() {
        return t_name;
    }

    public String getF_name() {
        return f_name;
    }

    public int getId() {
        return id;
    }

    public int getF_id() {
        return f_id;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSeller() {
        return isSeller;
    }

    public boolean isOwn() {
        return isOwn;
    }

    /**
     * The getter repeats the prefix because the field itself is named toIsSeller. Under
     * boolean-property naming, this getter and setToIsSeller form a property called toIsSeller.
     */
    public boolean isToIsSeller() {
        return toIsSeller;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setF_avatar(String f_avatar) {
        this.f_avatar = f_avatar;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setT_avatar(String t_avatar) {
        this.t_avatar = t_avatar;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public void setToIsSeller(boolean toIsSeller) {
        this.toIsSeller = toIsSeller;
    }

    @Override
    public String toString() {
        // Lists every field declared above the flags, in declaration order. isSeller, isOwn and
        // toIsSeller are left out, so a logged message shows nothing about them. A null string
        // prints as the text null inside the quotes, e.g. content='null'.
        return "GoodsMsgItemBean{" +
                "create_time='" + create_time + '\'' +
                ", f_avatar='" + f_avatar + '\'' +
                ", goods_id=" + goods_id +
                ", content='" + content + '\'' +
                ", t_avatar='" + t_avatar + '\'' +
                ", t_id=" + t_id +
                ", to_user_id=" + to_user_id +
                ", parent_id=" + parent_id +
                ", t_name='" + t_name + '\'' +
                ", f_name='" + f_name + '\'' +
                ", id=" + id +
                ", f_id=" + f_id +
                ", from_user_id=" + from_user_id +
                ", status=" + status +
                '}';
    }
}
