/*
 * Wraps one UserData profile alongside the BaseCodeMsg fields.
 */
package com.cybevel.cloudinstitute.data;

public class UserInfo extends BaseCodeMsg {
    private UserData user;

    public UserData getUser() {
        return user;
    }
}
