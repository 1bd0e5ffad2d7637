/*
 * Serializable holder for the header figures of a test-paper package: completed and total item
 * counts, a study progress value, a chapter practice count, an error total and a response code.
 * Every field is a plain int with a getter and setter, and no setter checks one value against
 * another.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * [描述] 试卷包中头部数据
 */

public class PackageHeadData implements Serializable {
    // 已完成小题数
    private int itemGetCount;
    // 小题数
    private int itemsTotalCount;
    // 学习进度
    private int studySchedule;

    /**
     * Plain int count with no range check; unlike the two item counts, it is included in toString.
     */
    private int chapterPracticeCount;

    /**
     * Stored as given; nothing in this class ties the other counts to its value.
     */
    private int code;
    // 全部试卷错误数（分类汇总）
    private int consolidateErrorCount;


    public int getChapterPracticeCount() {
        return chapterPracticeCount;
    }

    public int getCode() {
        return code;
    }

    public int getConsolidateErrorCount() {
        return consolidateErrorCount;
    }

    public int getItemGetCount() {
        return itemGetCount;
    }

    public int getItemsTotalCount() {
        return itemsTotalCount;
    }

    public int getStudySchedule() {
        return studySchedule;
    }

    public void setChapterPracticeCount(int chapterPracticeCount) {
        this.chapterPracticeCount = chapterPracticeCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConsolidateErrorCount(int consolidateErrorCount) {
        this.consolidateErrorCount = consolidateErrorCount;
    }

    public void setItemGetCount(int itemGetCount) {
        this.itemGetCount = itemGetCount;
    }

    public void setItemsTotalCount(int itemsTotalCount) {
        this.itemsTotalCount = itemsTotalCount;
    }

    public void setStudySchedule(int studySchedule) {
        this.studySchedule = studySchedule;
    }

    @Override
    public String toString() {
        // Prints only chapterPracticeCount, studySchedule, code and consolidateErrorCount. Because
        // itemGetCount and itemsTotalCount do not appear, any log of this object omits both item
        // counts.
        return "PackageHeadData{" +
                "chapterPracticeCount=" + chapterPracticeCount +
                ", studySchedule=" + studySchedule +
                ", code=" + code +
                ", consolidateErrorCount=" + consolidateErrorCount +
                '}';
    }
}
