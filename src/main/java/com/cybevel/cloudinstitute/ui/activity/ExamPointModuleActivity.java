/*
 * Module-practice version of the chapter screen: it sets the title and reports the "chapterId"
 * extra as package id and 5 as type.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

public class ExamPointModuleActivity extends ExamPointChapterActivity {

    private int chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("模块练习");
        // A missing extra gives 0.
        chapterId = getIntent().getIntExtra("chapterId", 0);

    }

    @Override
    public int getPackageId() {
        return chapterId;
    }

    @Override
    public int getType() {
        return 5;
    }
}
