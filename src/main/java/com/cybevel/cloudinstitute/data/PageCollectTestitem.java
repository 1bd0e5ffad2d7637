/*
 * Serializable collected test item with an id, two names, a grasp status, a days text, an error
 * count and a rate, all read-only.
 */
package com.cybevel.cloudinstitute.data;

public class PageCollectTestitem implements java.io.Serializable {
    private int id;
    private String name;
    private String testitemsName;
    private int graspStatus;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String days;
    private int errorCount;
    /**
     * A float whose scale, fraction or percent, is not fixed by this class.
     */
    private float rate;

    public int getId() {
        return id;
    }

    public String getDays() {
        return days;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getGraspStatus() {
        return graspStatus;
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }

    public String getTestitemsName() {
        return testitemsName;
    }
}
