/*
 * Holds one order detail name, read through getDetail_name.
 */
package com.cybevel.cloudinstitute.data;

public class OrderDetailList {
    private String detail_name;

    public String getDetail_name() {
        return detail_name;
    }
}
