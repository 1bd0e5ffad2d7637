/*
 * Holds a category-list response as a status code, a message and a payload whose single field is a
 * list of ClassfyList entries; every value is read and written through plain getters and setters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

/**
 * 分类列表
 */
public class ClassifyListData {
    private int code;
    private String msg;
    private ClassifyListBean data;

    public int getCode() {
        return code;
    }

    public ClassifyListBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ClassifyListBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ClassifyListData object and
     * cannot be created without one.
     */
    public class ClassifyListBean {
        private ArrayList<ClassfyList> anncla_list;

        public ArrayList<ClassfyList> getAnncla_list() {
            return anncla_list;
        }

        public void setAnncla_list(ArrayList<ClassfyList> anncla_list) {
            this.anncla_list = anncla_list;
        }
    }
}
