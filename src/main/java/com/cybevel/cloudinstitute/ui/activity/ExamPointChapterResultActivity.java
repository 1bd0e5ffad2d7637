/*
 * Result screen for chapter practice. It forwards the package id to
 * ExamPointChapterAnalysisActivity and names its analytics page after shareTypeName.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class ExamPointChapterResultActivity extends SmartLearningResultActivity {
    String shareTypeName;

    @Override
    public Class getAnalysisClass(Intent intent) {
        intent.putExtra("intent_key_point_package_id", getIntent().getIntExtra("intent_key_point_package_id", 0));
        return ExamPointChapterAnalysisActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareTypeName = getIntent().getStringExtra("shareTypeName");

    }

    @Override
    public String getShareTypeName() {
        // A missing or empty extra falls back to 章节练习. Launches for type 6 pass 强化练习.
        return TextUtils.isEmpty(shareTypeName) ? "章节练习" : shareTypeName;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here and onPageStart in onResume use the same page name, so each start has a
        // matching end.
        MobclickAgent.onPageEnd(getShareTypeName() + "测试结果页");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getShareTypeName() + "测试结果页");
        MobclickAgent.onResume(activity);
    }

}
