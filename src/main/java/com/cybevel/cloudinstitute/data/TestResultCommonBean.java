/*
 * Collects the figures of one test result: counts, rates, times, user display fields, and lists of
 * error categories, error chapters and sheet entries. Each field is only stored and returned. The
 * bean neither ties rightCount, noAnswerCount and total together nor computes correctRate from
 * them, so these agree only if whoever sets them makes them agree. It is not Serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TestResultCommonBean {

    /**
     * correctRate is a float but defeatRate is a String, so the two rates need different handling
     * when shown or compared. A rate of 0.75 stays a number here, while defeatRate keeps whatever
     * text was set.
     */
    private float correctRate;
    private String defeatRate;
    private int finishTime;
    private int noAnswerCount;
    private int recommendTime;
    private int rightCount;
    private String shareTypeName;
    private int total;
    private String userAvatar;
    private String userName;
    private List<ErrorCategory> errorCategoryList;
    /**
     * Its ErrorChapter elements are the type ThreeTreeItemParent renders as chapter rows; the
     * getter returns the stored list, which is null until set.
     */
    private List<ErrorChapter> errorChapter;
    private List<DoExameBean> sheetList;

    public float getCorrectRate() {
        return correctRate;
    }

    public String getDefeatRate() {
        return defeatRate;
    }

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public List<ErrorChapter> getErrorChapter() {
        return errorChapter;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public int getNoAnswerCount() {
        return noAnswerCount;
    }

    public int getRecommendTime() {
        return recommendTime;
    }

    public int getRightCount() {
        return rightCount;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public List<DoExameBean> getSheetList() {
        return sheetList;
    }

    public int getTotal() {
        return total;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public void setDefeatRate(String defeatRate) {
        this.defeatRate = defeatRate;
    }

    public void setErrorCategoryList(List<ErrorCategory> errorCategoryList) {
        this.errorCategoryList = errorCategoryList;
    }

    public void setErrorChapter(List<ErrorChapter> errorChapter) {
        this.errorChapter = errorChapter;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public void setNoAnswerCount(int noAnswerCount) {
        this.noAnswerCount = noAnswerCount;
    }

    public void setRecommendTime(int recommendTime) {
        this.recommendTime = recommendTime;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public void setSheetList(List<DoExameBean> sheetList) {
        this.sheetList = sheetList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
