/*
 * Extends Base, unlike ResultBean, which extends BaseCodeMsg, and holds an item name, a chapter
 * title, two Result objects, questions and error categories.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TestResultBean extends Base {
    private String testitems_name;
    private String chapter_title;
    private Result result;
    /**
     * A second Result for the test paper that is independent of result; either one may be null.
     */
    private Result testpaperResult;
    private List<Question> questionList;
    private List<ErrorCategory> errorCategoryList;

    public String getChapter_title() {
        return chapter_title;
    }

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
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

    public Result getTestpaperResult() {
        return testpaperResult;
    }
}
