/*
 * Submits the smart-practice answer sheet to practicePostExamUrl with the parameters it receives
 * and, on success, hands the server result to SmartLearningResultActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;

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
 * 类描述：智能练习答题卡
 */
public class SmartLearningSheetActivity extends DoExameSheetBaseActivity {
    @Override
    public void submitAnswers(HashMap<String, String> params, List<DoExameBean> list, int position) {
        HttpRequests.requestPost(ApiUrls.practicePostExamUrl, params, new HttpRequests.ResponseCallback<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean result) {
                // Success also requires a non-null result body. A DoExameFinishEvent is posted for
                // subscribers before this sheet finishes and the result screen opens; every
                // failure shows the same network toast.
                if (result != null && result.getCode() == 1 && result.getResult() != null) {
                    EventBus.getDefault().post(new DoExameFinishEvent());
                    finish();

                    Intent intent = new Intent(activity,SmartLearningResultActivity.class);
                    intent.putExtra("intent_key_smart_learning_result", result);
                    startActivity(intent);
                } else {
                    AppToast.showShortToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showShortToast(activity, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                // The wait dialog is hidden here rather than in each outcome branch.
                super.onAfter();
                hideWaitDialog();
            }
        });
    }
}
