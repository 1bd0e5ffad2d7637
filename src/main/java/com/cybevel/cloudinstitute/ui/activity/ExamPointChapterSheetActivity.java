/*
 * Answer sheet for chapter practice. It posts the caller-built answer map to the URL from the
 * "post_url" extra. On code 1 it broadcasts DoExameFinishEvent on EventBus, closes itself and
 * opens ExamPointChapterResultActivity with the response and the forwarded package id. Both
 * isNewWay and isTimerEnabled are fixed to true.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 章节考点的答题卡
 *
 */

public class ExamPointChapterSheetActivity extends DoExameSheetBaseActivity {
    @Override
    public boolean isNewWay() {
        return true;
    }

    @Override
    public boolean isTimerEnabled() {
        return true;
    }

    public String getPostUrl() {
        String postUrl = getIntent().getStringExtra("post_url");
        // A missing or empty "post_url" extra falls back to the practice post endpoint.
        return TextUtils.isEmpty(postUrl) ? ApiUrls.practiceQuestionPostUrl : postUrl;
    }

    @Override
    public void submitAnswers(HashMap<String, String> postParams, List<DoExameBean> beanList, int correctCount) {
        HttpRequests.requestPost(getPostUrl(), postParams, new HttpRequests.ResponseCallback<SmartLearningPostBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The wait dialog is hidden in onAfter, not in the response or error branches.
                hideWaitDialog();
            }

            @Override
            public void onResponse(SmartLearningPostBean response) {
                if (response != null && response.getCode() == 1) {
                    // The event goes out before the sheet closes so that other subscribers can
                    // react to the finished exam.
                    EventBus.getDefault().post(new DoExameFinishEvent());
                    // finish only schedules this activity's destruction, so the result screen can
                    // still be started below.
                    finish();

                    int packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);
                    // Defaults to 4 when the extra is absent.
                    // ExamPointChapterActivity.getPostParams sends 6, which gives the 强化练习 label.
                    int type = getIntent().getIntExtra("type", 4);
                    Intent intent = new Intent(activity, ExamPointChapterResultActivity.class);
                    if (type == 6) {
                        intent.putExtra("shareTypeName", "强化练习");
                    }
                    intent.putExtra("intent_key_point_package_id", packageId);
                    intent.putExtra("intent_key_smart_learning_result", response);
                    startActivity(intent);
                } else {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }
        });
    }
}
