/*
 * Read-only holder for a three-level category path. It has names for the first, second and third
 * levels but ids only for the second and third. Nothing here writes the fields, and the ints
 * default to 0 when they are absent.
 */
package com.cybevel.cloudinstitute.data;

public class TreeBean extends BaseCodeMsg {
    private String first_category_name;
    private String second_category_name;
    private String third_category_name;
    private int second_category_id;
    private int third_category_id;

    public String getFirst_category_name() {
        return first_category_name;
    }

    public int getSecond_category_id() {
        return second_category_id;
    }

    public String getSecond_category_name() {
        return second_category_name;
    }

    public int getThird_category_id() {
        return third_category_id;
    }

    public String getThird_category_name() {
        return third_category_name;
    }
}
