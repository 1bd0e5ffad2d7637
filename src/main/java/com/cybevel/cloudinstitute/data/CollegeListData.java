/*
 * Holds a list of college entries, each with an id, an index letter, a logo path and a name, on
 * top of the fields Base contributes. The outer class and each entry implement Serializable, so
 * the entries in the list do not stop the object from being serialized.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class CollegeListData extends Base implements Serializable {

    private ArrayList<CollegesBean> colleges;

    public ArrayList<CollegesBean> getColleges() {
        return colleges;
    }

    public void setColleges(ArrayList<CollegesBean> colleges) {
        this.colleges = colleges;
    }

    /**
     * Static nested class, so entries can be built on their own without an enclosing
     * CollegeListData.
     */
    public static class CollegesBean implements Serializable {

        private int    id;
        private String index_letter;
        private String logo_path;
        private String name;

        public int getId() {
            return id;
        }

        public String getIndex_letter() {
            return index_letter;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndex_letter(String index_letter) {
            this.index_letter = index_letter;
        }

        public void setLogo_path(String logo_path) {
            this.logo_path = logo_path;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
