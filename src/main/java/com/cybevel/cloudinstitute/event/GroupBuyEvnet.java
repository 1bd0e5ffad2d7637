/*
 * Mutable holder for a type code, an introduction text, a height and a number, with one getter and
 * setter each and no constructor of its own.
 */
package com.cybevel.cloudinstitute.event;

/**
 *  拼团中拼获取数据刷新 拼 窗口
 */
public class GroupBuyEvnet {
    /**
     * With no constructor setting it, type reads 0, outside the 1 to 4 codes listed beside it,
     * until setType is called.
     */
    private int type;  //  1，老用户，2，新用户，没进行过拼团，3，普通新用户，进行过拼团，4，普通生
    private String introduction;
    private int height;
    private int number;

    public int getHeight() {
        return height;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }
}
