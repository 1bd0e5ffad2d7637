/*
 * Shows the answer analysis after an exam-point practice round, covering either all questions or
 * only wrong ones depending on the is_all extra. The request is first sent only once CssHelper
 * reports its styles loaded, and the error layout's reset sends it again. Each of the three button
 * handlers (practise again, return, next exam point) posts a FinishEvent of type 1 on the default
 * EventBus and finishes this screen. When a saved flag marks the last exam point, the next button
 * instead becomes a gray "chapter finished" button with no click handler.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ExamPointLearningAnalysisActivity extends DoExameBaseActivity {

    private String testitemsId;
    private String titleName;
    private String chapterTitle;
    /**
     * A value of 1, the default, requests every question and titles the page as full analysis. Any
     * other value requests and titles it as wrong-answer analysis.
     */
    private int isAll;
    /**
     * Question id list from the "q_ids" extra, forwarded as the q_ids parameter.
     */
    private String qIds;
    /**
     * Question index to open at, read from "position" with a default of 0; it is applied only
     * after a successful load.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAll = getIntent().getIntExtra("is_all", 1);
        position = getIntent().getIntExtra("position", 0);
        testitemsId = getIntent().getStringExtra("testitemsId");
        titleName = getIntent().getStringExtra("titleName");
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        qIds = getIntent().getStringExtra("q_ids");
        setTitle(isAll == 1 ? "全部解析" : "错误解析");
        // The first load waits for this callback, so analysis is never requested before the CSS is
        // ready.
        CssHelper.getInstance().init(this, new CssHelper.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                loadAnalysis();
            }
        });

        binding.errorLayout.setOnResetListener(new ResetListener() {
            @Override
            public void onReset() {
                loadAnalysis();
            }
        });

        binding.learnAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reopens practice for the same exam point; the id goes under "id", the key
                // ExamPointLearningActivity reads.
                Intent intent = new Intent(activity, ExamPointLearningActivity.class);
                intent.putExtra("id", String.valueOf(testitemsId));
                intent.putExtra("titleName", titleName);
                intent.putExtra("chapterTitle", chapterTitle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                finish();
                FinishEvent finishEvent = new FinishEvent();
                finishEvent.type = 1;
                EventBus.getDefault().post(finishEvent);
            }
        });

        binding.returnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FinishEvent finishEvent = new FinishEvent();
                finishEvent.type = 1;
                EventBus.getDefault().post(finishEvent);
                finish();
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });
        trackEvent("试题解析页", "action_share_examiPoint");
        // A missing flag reads as false, so the next-exam-point button is shown by default.
        boolean isLast = SpUtils.getBoolean(activity, "isLast_Ponint", "isLast_Ponint", false);
        binding.changeButton.setVisibility(View.VISIBLE);
        if(isLast){
            binding.changeButton.setText("本章学完了");
            binding.changeButton.setBackgroundResource(R.drawable.new_button_common_gray);
            binding.changeButton.setTextColor(ResourceUtil.getColor(R.color.white));
        }else{
            binding.changeButton.setText("下一个考点");
            binding.changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Broadcasts the action string for any registered receiver, then posts the
                    // finish event and closes this screen.
                    sendBroadcast(new Intent("EXAMPOINT_NEXT_NOE"));
                    FinishEvent finishEvent = new FinishEvent();
                    finishEvent.type = 1;
                    EventBus.getDefault().post(finishEvent);
                    finish();
                }
            });
        }
    }

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These page-end and pause calls pair with those in onResume, so Umeng records time spent
        // on this page.
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    // 加载解析数据
    private void loadAnalysis() {
        // The loading state is shown before every request, including retries from the error
        // layout.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(testitemsId));
        params.put("uid", String.valueOf(userId));
        params.put("is_all", String.valueOf(isAll));
        params.put("q_ids", String.valueOf(qIds));
        params.put("version", "1");

        HttpRequests.requestPost(ApiUrls.testItemsQuestionListParseUrl, params, new HttpRequests.ResponseCallback<DoExameLearningBean>() {
            public void onLearningResponse(DoExameLearningBean response) {
                // currentPosition is set before setLearningData runs. With a non-1 code the
                // position stays unchanged, but the response is still passed on.
                if (response != null && response.getCode() == 1) {
                    currentPosition = position;
                }

                setLearningData(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onResponse(DoExameLearningBean response) {
                onLearningResponse(response);
            }
        });
    }
}
