/*
 * Carries a response code plus two lists of id/name pairs, one for types and one for categories.
 * Both lists use the same TypeListBean shape.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class OverYearPopwindowData {

    /**
     * Null until set; no getter here substitutes an empty list.
     */
    private ArrayList<TypeListBean> typeList;
    private int code;
    private ArrayList<TypeListBean> categoryList;

    public ArrayList<TypeListBean> getCategoryList() {
        return categoryList;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setCategoryList(ArrayList<TypeListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTypeList(ArrayList<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    /**
     * Static nested, so it can be created without an OverYearPopwindowData instance; it pairs an
     * int id with a name string.
     */
    public static class TypeListBean {

        private String name;
        private int id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
