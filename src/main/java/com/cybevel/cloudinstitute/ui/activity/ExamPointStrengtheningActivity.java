/*
 * Strengthening-practice version of the chapter screen: it sets the title, gives the "chapterId"
 * extra as package id, 6 as type and the strengthening submit endpoint as post URL.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.config.ApiUrls;

/** 考点强化练习Activity */
public class ExamPointStrengtheningActivity extends ExamPointChapterActivity {

    private int chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("强化练习");
        // A missing extra gives 0, which getPackageId then returns.
        chapterId = getIntent().getIntExtra("chapterId", 0);
    }

    @Override
    public int getPackageId() {
        return chapterId;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public String getPostUrl() {
        return ApiUrls.strengthenQuestionSubmitUrl;
    }

}
