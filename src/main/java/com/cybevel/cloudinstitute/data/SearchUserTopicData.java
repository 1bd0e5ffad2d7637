/*
 * Extends BaseCodeMsg and holds a list of id and name pairs plus a show flag.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class SearchUserTopicData extends BaseCodeMsg {
    private ArrayList<DataBean> data;
    /**
     * Read through isShow, has no setter, and defaults to false.
     */
    private boolean show;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Row whose id and name both have setters, so rows can be built or changed in code.
     */
    public static class DataBean {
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
}
