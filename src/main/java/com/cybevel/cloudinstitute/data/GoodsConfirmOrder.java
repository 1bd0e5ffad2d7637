/*
 * Pairs a code with one goods entry and one user address, both nested types from other classes.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Serializing an instance also writes goods and user_address, so their classes must be
 * Serializable whenever those fields are non-null.
 */
public class GoodsConfirmOrder implements Serializable {

    private int code;
    private GoodsItemBean.Goods goods;
    private UserAddressBean.UserAddress user_address;

    public int getCode() {
        return code;
    }

    public GoodsItemBean.Goods getGoods() {
        return goods;
    }

    public UserAddressBean.UserAddress getUser_address() {
        return user_address;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGoods(GoodsItemBean.Goods goods) {
        this.goods = goods;
    }

    public void setUser_address(UserAddressBean.UserAddress user_address) {
        this.user_address = user_address;
    }
}
