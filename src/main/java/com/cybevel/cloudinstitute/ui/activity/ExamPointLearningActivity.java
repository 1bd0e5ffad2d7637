/*
 * Runs an exam-point practice session on top of DoExameBaseActivity. It reads the exam point id
 * and titles from the launching intent and fetches the question list whenever onReset2 runs. It
 * also builds the fragment used for each question. Once confirmSubmit calls back, submitAnswers
 * posts the payload built by submitIfAllAnswered, and a successful reply opens
 * ExamPointLearningResultActivity and closes this screen. getPostParams reuses the same payload
 * builder while pointing the caller's intent at ExamPointLearningSheetActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameBean.OptsBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildReadFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExamePeepFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExerciseLayoutFactory;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExamPointLearningActivity extends DoExameBaseActivity {

    /**
     * Exam point id from the intent's "id" extra. It is sent as "id" when loading and as
     * "testitemsId" when submitting, and it is handed on to the sheet and result screens.
     */
    private String testitemsId;
    private String titleName;
    private String chapterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考点练习");
        testitemsId = getIntent().getStringExtra("id");
        titleName = getIntent().getStringExtra("titleName");
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        // This practice mode runs with the timer switched off.
        setTimerEnabled(false);
    }

    @Override
    protected void onReset2() {
        super.onReset2();
        // Questions are fetched here rather than in onCreate, so each reset requests a fresh list
        // from the server.
        loadQuestions();
    }

    @Override
    public void onSubmit(boolean isAutoJumped) {
        super.onSubmit(isAutoJumped);
        // The answers are not posted here. The POST in submitAnswers runs only when
        // confirmSubmit calls back.
        confirmSubmit(isAutoJumped, new OnSubmitListener() {
			@Override
			public void onSubmit() {
				submitAnswers();
			}
		});
    }
    
    @Override
    public boolean isSubmitAllowed() {
    	return true;
    }

    @Override
    protected int getMobType() {
        // Mode code 1; createPicFragment passes the same value to its fragment so the two agree.
        return 1;
    }

    @Override
    protected DoExameQuestionFragment createSimpleFragment(DoExameBean doExameBean, int isShowAnalysis, int isAnalysisMode) {
        DoExamePeepFragment sheetFragment = DoExamePeepFragment.newInstanceWithTitle("action_exercise_examiPoint", doExameBean, titleName, chapterTitle, isShowAnalysis, isAnalysisMode);
        sheetFragment.setSelectedPosition(1);
        return sheetFragment;
    }

    @Override
    protected DoExameChildReadFragment createPicFragment(DoExameBean doExameBean, int isShowAnalysis, int isAnalysisMode) {
        DoExameChildReadFragment childReadFragment = ExerciseLayoutFactory.createChildReadFragmentWithTitle("action_exercise_examiPoint", doExameBean, titleName, chapterTitle, isShowAnalysis, isAnalysisMode);
        childReadFragment.setMobType(1);
        return childReadFragment;
    }

    @Override
    public boolean isShowAnalysis() {
        return true;
    }

    @Override
    public boolean isDefaultPositionMark() {
        return true;
    }

    // 跳转目标设为 ExamPointLearningSheetActivity，并返回提交答案的参数
    @Override
    protected HashMap<String, String> getPostParams(Intent intent) {
        // The passed intent is changed in place: it gets the id extra and a new target class, so
        // the caller's own intent carries the navigation.
        intent.putExtra("id", testitemsId);
        intent.setClass(activity, ExamPointLearningSheetActivity.class);

        return submitIfAllAnswered();
    }

    @Override
    public boolean isShowNote() {
        return true;
    }

    @Override
    protected void onShareClick() {
        EventTracker.track("bkt_study_practisetestingcentre_share_click");
    }

    // 获取考点练习题目
    private void loadQuestions() {
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(testitemsId));
        params.put("uid", String.valueOf(userId));
        // The version is sent as a fixed literal; the String.valueOf wrapper leaves it unchanged.
        params.put("version", String.valueOf("1.3.0.3"));
        // The parsed DoExameLearningBean goes straight to setLearningData with no code check here.
        // On a network failure the error layout switches to its network-error state instead.
        HttpRequests.requestPost(ApiUrls.testItemsQuestionListUrl, params, new HttpRequests.ResponseCallback<DoExameLearningBean>() {

            // This is not a callback override; it is reached only through onResponse below.
            public void onLearningResponse(DoExameLearningBean response) {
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

    /**
     * desc:构建提交答案的请求参数
     */
    private HttpParamsMap submitIfAllAnswered() {
        // Builds one Mydata per entry in answeredMap, in the map's iteration order, so questions
        // never answered are left out of my_data.
        List<Mydata> mydataList = new ArrayList<>();
        Iterator<Map.Entry<Integer, DoExameBean>> items = answeredMap.entrySet().iterator();
        while (items.hasNext()) {
            Map.Entry<Integer, DoExameBean> entry = items.next();
            DoExameBean doExameBean = entry.getValue();
            List<OptsBean> optsBeanList = doExameBean.getOpts();
            // Concatenates the opt values of checked options in list order. For example, options
            // A, B and C with A and C checked give "AC". An entry with nothing checked still
            // yields a record with an empty string.
            String checked = "";
            for (OptsBean optsBean : optsBeanList) {
                if (optsBean.checked)
                    checked += optsBean.getOpt();
            }
            Mydata mydata = new Mydata();
            mydata.setId(doExameBean.getId());
            mydata.setCheck(checked);
            mydataList.add(mydata);
        }
        // Gson turns the list into one JSON array string, which is sent as the single my_data
        // value.
        String mydata = new Gson().toJson(mydataList);

        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("my_data", String.valueOf(mydata));
        // q_size counts every loaded question, not just answered ones. With 10 questions and 7
        // answered, q_size is "10" while my_data holds 7 records.
        params.put("q_size", String.valueOf(beanList.size()));
        params.put("testitemsId", String.valueOf(testitemsId));
        return params;
    }

    // 提交答案，成功后跳转到结果页
    private void submitAnswers() {
        // The dialog is hidden in onAfter below rather than in the success or error branches.
        showWaitDialog(R.string.progress_postdata);
        HttpRequests.requestPost(ApiUrls.testItemsQuestionSubmitUrl,submitIfAllAnswered(), new HttpRequests.ResponseCallback<Base>() {
            public void onSubmitResponse(Base response) {
                // Only code 1 counts as success. A null body or any other code leaves the user on
                // this screen with no message.
                if (response != null && response.getCode() == 1) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(activity, ExamPointLearningResultActivity.class);
                    // The result screen gets the full question list, the server reply, the exam
                    // point id, both titles and the two flags read from the reply.
                    bundle.putSerializable("intent_key_do_exame_bean", beanList);
                    bundle.putSerializable("base", response);
                    bundle.putSerializable("testitemsId", String.valueOf(testitemsId));
                    bundle.putSerializable("titleName", titleName);
                    bundle.putString("chapterTitle", chapterTitle);
                    bundle.putBoolean("isHasAnswerRedEnvelopes", response.isHasAnswerRedEnvelopes());
                    bundle.putBoolean("isHasAuthorizationBinding", response.isHasAuthorizationBinding());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    // Finishing right after starting the result screen keeps back navigation from
                    // returning to the submitted practice.
                    finish();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // An expired-token error produces no toast; every other error shows the network
                // message.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onResponse(Base response) {
                onSubmitResponse(response);
            }
        });

        // This report runs as soon as the request is queued, without waiting for the reply. It
        // sends the total question count and the answered count.
        AnalyticsHelper.reportTestResultPeepCleared(activity, beanList.size(),
                answeredMap.size());
    }
}
