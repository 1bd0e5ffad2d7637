/*
 * Wraps a status code and a list of DoExameBean questions; the list is stored and returned as is,
 * and it stays null until set.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class DoExameLearningBean {

    /**
     * code : 200
     * list : [{}]
     */

    private int code;
    private List<DoExameBean> list;

    public int getCode() {
        return code;
    }

    public List<DoExameBean> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<DoExameBean> list) {
        this.list = list;
    }

}
