/*
 * Serializable outcome of a test, holding a status, item and paper ids, a paper name, a right
 * rate, right, error and not counts, a beat percent and time values, all read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Result implements Serializable {
    private int status;
    private int testitems_id;
    private int testpaper_id;
    private String testpaperName;
    /**
     * Stored apart from the counts, and nothing here derives it from right_count and error_count.
     */
    private float right_rate;
    private int right_count;
    private int error_count;
    private int not_count;
    /**
     * A String, not a number, so any percent sign or formatting is kept exactly as given.
     */
    private String beatPercent;
    /**
     * use_time and the two recommend_time fields are plain ints, and this class fixes no unit for
     * them.
     */
    private int use_time;
    /**
     * recommend_time and recommend_time_second are separate fields; callers combine them if they
     * need a single value.
     */
    private int recommend_time;
    private int recommend_time_second;

    public String getBeatPercent() {
        return beatPercent;
    }

    public int getError_count() {
        return error_count;
    }

    public int getNot_count() {
        return not_count;
    }

    public int getRecommend_time() {
        return recommend_time;
    }

    public int getRecommend_time_second() {
        return recommend_time_second;
    }

    public int getRight_count() {
        return right_count;
    }

    public float getRight_rate() {
        return right_rate;
    }

    public int getStatus() {
        return status;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public int getUse_time() {
        return use_time;
    }
}
