/*
 * Response holder for a list of majors. Each major is a Serializable pair of an int id and a
 * major_name, so a single entry can be serialized on its own.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class MajorListData extends BaseCodeMsg {
    private List<MajorBean> major;

    public List<MajorBean> getMajor() {
        return major;
    }

    public static class MajorBean implements Serializable {
        private int id;
        private String major_name;

        public int getId() {
            return id;
        }

        public String getMajor_name() {
            return major_name;
        }
    }
}
