/*
 * Extends BaseCodeMsg and returns a test result made of an item name, a beat percent, a today
 * right count, a show value, one Result, the question list and error categories.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ResultBean extends BaseCodeMsg {
    private String testitems_name;
    /**
     * Result also has a beatPercent; the two are separate fields, and nothing here keeps them
     * equal.
     */
    private String beatPercent;
    private int todayRightCount;
    /**
     * An int, not a boolean, that reads 0 when not filled.
     */
    private int isShowRightCount;
    private Result result;
    /**
     * Both lists start null, so callers must check them before iterating.
     */
    private List<Question> questionList;
    private List<ErrorCategory> errorCategoryList;

    public String getBeatPercent() {
        return beatPercent;
    }

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public int getIsShowRightCount() {
        return isShowRightCount;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public Result getResult() {
        return result;
    }

    public String getTestitems_name() {
        return testitems_name;
    }

    public int getTodayRightCount() {
        return todayRightCount;
    }
}
