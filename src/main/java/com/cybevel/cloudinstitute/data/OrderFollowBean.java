/*
 * Extends BaseCodeMsg and adds one read-only phone number string.
 */
package com.cybevel.cloudinstitute.data;

public class OrderFollowBean extends BaseCodeMsg {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
