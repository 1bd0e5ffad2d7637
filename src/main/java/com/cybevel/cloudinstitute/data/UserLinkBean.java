/*
 * Pairs a user id with another id and adds a click flag that can change.
 */
package com.cybevel.cloudinstitute.data;

public class UserLinkBean {
    private int user_id;
    private int id;
    private boolean click;

    /**
     * click is not a constructor argument, so it starts false and only setClick changes it.
     */
    public UserLinkBean(int user_id, int id) {
        this.user_id = user_id;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
