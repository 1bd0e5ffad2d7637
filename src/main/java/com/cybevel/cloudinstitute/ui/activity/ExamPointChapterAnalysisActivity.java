/*
 * Analysis screen for chapter practice: getTargetClass forwards this intent's package id and sends
 * a retry back to ExamPointChapterActivity, and onCreate records an analytics event.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * 章节练习作答解析
 *
 */

public class ExamPointChapterAnalysisActivity extends SmartLearningAnalysisActivity {
    @Override
    public Class getTargetClass(Intent intent) {
        intent.putExtra("intent_key_point_package_id", getIntent().getIntExtra("intent_key_point_package_id", 0));
        return ExamPointChapterActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent("试题解析页", "action_share_point_chapter");
    }

}
