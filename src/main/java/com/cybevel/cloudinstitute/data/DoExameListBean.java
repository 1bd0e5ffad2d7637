/*
 * Holds a test paper's question list and its metadata as one response. data wraps the list of
 * DoExameBean items, while testpaper carries the paper's id, name, type, answer time, total count,
 * year, month and a per-type breakdown. The question list can be replaced through setData or
 * setList, and the paper's name and type through their setters; all other fields have only
 * getters.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class DoExameListBean extends BaseCodeMsg {
    private DataBean data;
    private TestPaperBean testpaper;

    public DataBean getData() {
        return data;
    }

    public TestPaperBean getTestpaper() {
        return testpaper;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper around the question list; setList stores the given list reference in place of the
     * old one and does not merge the two.
     */
    public static class DataBean implements Serializable {
        private List<DoExameBean> list;

        public List<DoExameBean> getList() {
            return list;
        }

        public void setList(List<DoExameBean> list) {
            this.list = list;
        }
    }

    /**
     * One entry per question type, holding an alias, a count num and an explain text.
     */
    public static class QuestionTypeBean implements Serializable {
        private String alias;
        private int num;
        private String explain;

        public String getAlias() {
            return alias;
        }

        public String getExplain() {
            return explain;
        }

        public int getNum() {
            return num;
        }
    }

    public static class TestPaperBean implements Serializable {
        private int id;
        private String name;
        private int type;
        private int answer_time;
        private int total_num;
        private int year;
        private int month;
        /**
         * Nothing in this class creates this list, so getQuestionTypeList returns null until it is
         * filled from outside.
         */
        private List<QuestionTypeBean> questionTypeList;

        public int getAnswer_time() {
            return answer_time;
        }

        public int getId() {
            return id;
        }

        public int getMonth() {
            return month;
        }

        public String getName() {
            return name;
        }

        public List<QuestionTypeBean> getQuestionTypeList() {
            return questionTypeList;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getType() {
            return type;
        }

        public int getYear() {
            return year;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
