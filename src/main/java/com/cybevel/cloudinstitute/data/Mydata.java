/*
 * Holds an int id and a String check, both set through setters, with no getters in this class.
 */
package com.cybevel.cloudinstitute.data;

public class Mydata {
    private int id;
    private String check;

    public void setCheck(String check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }
}
