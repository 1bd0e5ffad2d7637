/*
 * Serializable reply to an intelligent practice submission: a code, a ResultBean and a list of
 * ErrorCategory entries. The ResultBean holds user and category ids, not_count, error_count and
 * right_count, and a float rate. Nothing here derives one value from another; every figure is
 * stored as supplied.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * [描述] 智能炼题提交数据对象
 */
public class SmartLearningPostBean implements Serializable{

    private int code;
    private ResultBean result;
    /**
     * The elements are the same ErrorCategory type that OneTreeItemParent turns into tree rows.
     */
    private List<ErrorCategory> errorCategoryList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public void setErrorCategoryList(List<ErrorCategory> errorCategoryList) {
        this.errorCategoryList = errorCategoryList;
    }

    /**
     * Static nested and itself Serializable, so it can be built on its own and serialized together
     * with the outer bean.
     */
    public static class ResultBean implements Serializable{

        private int user_id;
        private int not_count;
        private int category_id;
        private int error_count;
        private int right_count;
        /**
         * The rate is stored as given and never checked against the counts, so a right_rate of 0.5
         * with right_count 0 is kept unchanged.
         */
        private float right_rate;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getNot_count() {
            return not_count;
        }

        public void setNot_count(int not_count) {
            this.not_count = not_count;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getError_count() {
            return error_count;
        }

        public void setError_count(int error_count) {
            this.error_count = error_count;
        }

        public int getRight_count() {
            return right_count;
        }

        public void setRight_count(int right_count) {
            this.right_count = right_count;
        }

        public float getRight_rate() {
            return right_rate;
        }

        public void setRight_rate(float right_rate) {
            this.right_rate = right_rate;
        }
    }
}
