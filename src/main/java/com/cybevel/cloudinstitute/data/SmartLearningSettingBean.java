/*
 * Holds one set of learning settings as plain data: a top-level code, an answer count and a gold
 * value, one nested SettingBean and a list of Categorys entries. Each member is only a field with
 * a getter and setter, and nothing is computed, checked or kept in step. This means setting and
 * categoryList stay null until their setters run, and readers must test for that.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class SmartLearningSettingBean {
    private int answer_count;
    private int code;
    /**
     * gold here is an int, while SettingBean keeps its gold figures as Strings, so moving a value
     * between them needs parsing or formatting. Integer.parseInt throws NumberFormatException on
     * text that is not a whole number.
     */
    private int gold;
    private SettingBean setting;
    private List<Categorys> categoryList;

    public int getAnswer_count() {
        return answer_count;
    }

    public List<Categorys> getCategoryList() {
        return categoryList;
    }

    public int getCode() {
        return code;
    }

    public int getGold() {
        return gold;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public void setCategoryList(List<Categorys> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    public static class Categorys {
        private int id;
        private String name;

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

    /**
     * All five values are Strings with no numeric checking, so a figure such as qnum must be
     * parsed before it is used in arithmetic.
     */
    public static class SettingBean {
        private String gold;
        private String gold_five;
        private String gold_three;
        private String item;
        private String qnum;

        public String getGold() {
            return gold;
        }

        public String getGold_five() {
            return gold_five;
        }

        public String getGold_three() {
            return gold_three;
        }

        public String getItem() {
            return item;
        }

        public String getQnum() {
            return qnum;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setGold_five(String gold_five) {
            this.gold_five = gold_five;
        }

        public void setGold_three(String gold_three) {
            this.gold_three = gold_three;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setQnum(String qnum) {
            this.qnum = qnum;
        }
    }
}
