/*
 * Collects a test result object, its question list, a chapter title, a test item name and two
 * wrong-question lists, one by chapter and one by category, adding them to the fields inherited
 * from Base.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * 通用测试结果
 */
public class CommonResultData extends Base implements Serializable {

    /**
     * Backs both getResult/setResult and getTestpaperResult/setTestpaperResult, so a value written
     * through either pair is read back by both.
     */
    private Result          testpaperResult;
    private List<Question>  questionList;
    private String          chapter_title;
    private String          testitems_name;
    private List<ErrorChapter> errorChapter;//章节错题
    private List<ErrorCategory> errorCategoryList;  //按科目类型错题库

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public void setErrorCategoryList(List<ErrorCategory> errorCategoryList) {
        this.errorCategoryList = errorCategoryList;
    }

    public List<ErrorChapter> getErrorChapter() {
        return errorChapter;
    }

    public void setErrorChapter(List<ErrorChapter> errorChapter) {
        this.errorChapter = errorChapter;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public String getTestitems_name() {
        return testitems_name;
    }

    public void setTestitems_name(String testitems_name) {
        this.testitems_name = testitems_name;
    }

    /**
     * Same value as getTestpaperResult; both return this one field.
     */
    public Result getResult() {
        return testpaperResult;
    }

    /**
     * Writes the same field as setTestpaperResult, so whichever of the two is called last decides
     * the stored result.
     */
    public void setResult(Result testpaperResult) {
        this.testpaperResult = testpaperResult;
    }

    public Result getTestpaperResult() {
        return testpaperResult;
    }

    public void setTestpaperResult(Result testpaperResult) {
        this.testpaperResult = testpaperResult;
    }
}
