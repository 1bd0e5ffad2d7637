/*
 * Event that carries one int, exType, whose named values are UPDATEREVEIEWEX (1) and
 * UPDATEREVEIEWEXLIST (2).
 */
package com.cybevel.cloudinstitute.event;

public class ReviewExEvent {
    public static final int UPDATEREVEIEWEX = 1;//刷新数据
    public static final int UPDATEREVEIEWEXLIST = 2;//刷新列表数据
    private int exType = UPDATEREVEIEWEX;



    /**
     * Accepts any int; values other than 1 and 2 are stored as is.
     */
    public ReviewExEvent(int exType) {
        this.exType = exType;
    }

    public int getExType() {
        return exType;
    }

    public void setExType(int exType) {
        this.exType = exType;
    }
}
