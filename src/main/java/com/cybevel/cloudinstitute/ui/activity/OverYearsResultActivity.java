/*
 * Builds the results screen for a past-exam paper, either from the server or, when nothing was
 * answered, from a cached answer sheet. onCreate reads the intent extras and then takes one of two
 * paths. With the "no" flag it calls bindResult(null), which builds an all-unanswered result
 * locally. Otherwise it posts a result request, and a success response (code 1) feeds bindResult,
 * which builds a TestResultCommonBean for showResult and, on the server path, also refreshes the
 * share bean. The red-envelope check runs beside the network request, or later when a
 * DoExerciseEvent arrives.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverYearsResultActivity extends TestResultActivity implements RedEnvelopModel.DialogInterface {
    /**
     * Paper id from the intent, kept as a string. It is reused for the result request, the
     * analysis screen and the retry screen.
     */
    private String testPaperId;
    /**
     * False when the intent has no "first" extra. In that case onCreate turns the error-layout
     * button into a retry action.
     */
    private boolean isFirst;
    private boolean hasAnswerRedEnvelopes;
    private boolean hasAuthorizationBinding;


    /**
     * Null data means the local, nothing-answered path; a non-null response must still carry a
     * Result or the error layout is shown. Example counts: 5 right, 3 wrong and 2 not answered
     * give doneCount 8 and totalCount 10.
     */
    private void bindResult(final TestResultBean data) {
        ArrayList<DoExameBean> sheetList;
        String testName = "";
        String userName;
        String userAvatar;
        int rightCount, wrongCount, doneCount, totalCount, noAnswerCount;
        int useTimeSecond;
        int ID = 0;
        String content = null, linkUrl;
        if (data != null) {   //接口返回数据
            Result result = data.getResult();
            // A response can pass the code check yet lack a Result, so neither showResult nor the
            // share bean is touched here.
            if (result == null) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            } else {
                useTimeSecond = result.getUse_time();   //用时
                int recommend_time_second = result.getRecommend_time_second();
                testName = result.getTestpaperName();   //试卷名称
                ID = result.getTestpaper_id();    //试卷ID
                noAnswerCount = result.getNot_count();  //未作答数
                wrongCount = result.getError_count(); //答错数量
                rightCount = result.getRight_count();  //答对的题目数量
                float correct_rate = result.getRight_rate();    //正确率
                doneCount = wrongCount + rightCount;
                // The total is derived from the three counts rather than from the question list
                // size, so the header figures follow the server's counts.
                totalCount = doneCount + result.getNot_count();
                List<Question> questionList = data.getQuestionList();
                sheetList = new ArrayList<>();
                // Each question becomes one answer-sheet entry whose index is its position in the
                // server list. Only type, mark, paper ids and the answered state are copied.
                for (int i = 0; i < questionList.size(); i++) {
                    DoExameBean doExameBean = new DoExameBean();
                    Question question = questionList.get(i);
                    doExameBean.position = i;
                    doExameBean.setType_name(question.getType_name());
                    doExameBean.setType(question.getType());
                    doExameBean.setMark(question.getMark());
                    doExameBean.setTestpaper_id(question.getTestpaper_id());
                    doExameBean.setTestpaper_pid(question.getTestpaper_pid());
                    doExameBean.setTestpaper_ppid(question.getTestpaper_ppid());
                    // Only questions whose own id and parent id are both positive get a
                    // ReadTestPaperBean holding that id.
                    if (question.getTestpaper_pid() > 0 && question.getTestpaper_id() > 0) {
                        DoExameBean.ReadTestPaperBean readTestPaperBean = new DoExameBean.ReadTestPaperBean();
                        readTestPaperBean.setId(question.getTestpaper_id());
                        doExameBean.setReadTestpaper(readTestPaperBean);
                    }
                    // The sheet needs only the answered state, so a single placeholder option
                    // carries is_do.
                    List<DoExameBean.OptsBean> opts = new ArrayList<>();
                    DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
                    optsBean.is_do = question.getIs_do();
                    opts.add(optsBean);
                    doExameBean.setOpts(opts);
                    sheetList.add(doExameBean);
                }
                User user = BaseApplication.getInstance().loadUser();
                userAvatar = user.getAvatar();
                userName = user.getNick_name();
                // The rate is scaled to a percentage before formatting. For example, a right_rate
                // of 0.8 is passed as "80.0".
                content = "这套题我用了" + TimeUtil.formatSeconds(useTimeSecond)
                        + "做了" + doneCount + "题"
                        + "对了" + rightCount + "题"
                        + "，正确率高达" + StringUtils.formatRate(String.valueOf(correct_rate * 100)) + "%，不服来PK呀。";
                linkUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute";

                TestResultCommonBean commonBean = new TestResultCommonBean();
                commonBean.setShareTypeName(result.getTestpaperName());
                commonBean.setUserName(userName);
                commonBean.setUserAvatar(userAvatar);
                commonBean.setRightCount(rightCount);
                commonBean.setTotal(totalCount);
                commonBean.setSheetList(sheetList);
                commonBean.setNoAnswerCount(noAnswerCount);
                commonBean.setErrorCategoryList(data.getErrorCategoryList());
                commonBean.setCorrectRate(result.getRight_rate());
                commonBean.setDefeatRate(result.getBeatPercent());
                commonBean.setFinishTime(useTimeSecond);
                commonBean.setRecommendTime(recommend_time_second);
                showResult(commonBean);

                // The share bean is updated only on this server path; the local path leaves it as
                // it is. resetShareBean pushes the new text, URL and deliver data into the
                // existing share model.
                ShareBean shareBean = getShareBean();
                shareBean.setShowSubtitle(content);
                shareBean.setShareUrl(linkUrl);
                shareBean.setShareId("");
                shareBean.setDeliver(DeliverShareCircle.createRealInstance(ID, 4, testName, 0, content));
                getShareModel().resetShareBean( shareBean);
            }

        } else {    //从答题页面
            // The cast assumes the answering screen cached a non-null ArrayList under this key; a
            // null read would fail in the loop below.
            List<DoExameBean> testPaperList = (ArrayList<DoExameBean>) CacheManager.get(activity).readObject("temp_test_paper_list");
            // Each cached question has its first option forced to is_do -1, so every entry shows
            // as unanswered.
            for (DoExameBean each : testPaperList) {
                List<DoExameBean.OptsBean> opts = each.getOpts();
                if (opts != null && opts.size() > 0)
                    opts.get(0).is_do = -1;
            }
            // Every question counts as unanswered, so the total equals the unanswered count and
            // the rate, time and beat figures are fixed at zero.
            noAnswerCount = testPaperList.size();
            User user = BaseApplication.getInstance().loadUser();
            userAvatar = user.getAvatar();
            userName = user.getNick_name();

            TestResultCommonBean commonBean = new TestResultCommonBean();
            commonBean.setShareTypeName("历年真题");
            commonBean.setUserName(userName);
            commonBean.setUserAvatar(userAvatar);
            commonBean.setRightCount(0);
            commonBean.setTotal(noAnswerCount);
            commonBean.setSheetList(testPaperList);
            commonBean.setNoAnswerCount(noAnswerCount);
            commonBean.setCorrectRate(0f);
            commonBean.setDefeatRate("0.0%");
            commonBean.setFinishTime(0);
            showResult(commonBean);
        }
    }

    @Override
    public void onModeSelected(int position) {
        super.onModeSelected(position);
        Intent intent = new Intent();
        intent.putExtra("position", getSelectedPosition());
        intent.putExtra("is_all", position);
        intent.putExtra("testpaperId", testPaperId);
        intent.setClass(OverYearsResultActivity.this, OverYearsAnalysisActivity.class);
        startActivity(intent);
    }

    @Override
    public String[] getShareAnalyticsTypes() {
        return new String[]{"试题结果页", "action_share_test"};
    }

    @Override
    public void getCode(int code) {}

    @Override
    public ShareModel createShareModel() {
        getTitleBar().setIsCircle(true);
        return new ShareCircleModel(this, getShareBean());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testPaperId = getIntent().getStringExtra("testpaperId");
        isFirst = getIntent().getBooleanExtra("first", false);
        hasAnswerRedEnvelopes = getIntent().getBooleanExtra("isHasAnswerRedEnvelopes", false);
        hasAuthorizationBinding = getIntent().getBooleanExtra("isHasAuthorizationBinding", false);
        // On a repeat visit the error-layout button becomes a retry button. It opens the
        // reading-questions screen for the same paper and closes this one, so Back does not return
        // to the old result.
        if (!isFirst) {
            binding.tvError.setText("再做一遍");
            binding.tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OverYearsResultActivity.this, OverYearsReadingQuestionsActivity.class);
                    intent.putExtra("testpaperId", String.valueOf(testPaperId));
                    startActivity(intent);
                    finish();
                }
            });
        }

        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // The answer sheet sets "no" when zero questions were answered; then no request is made
        // and the red-envelope check is skipped.
        boolean no = getIntent().getBooleanExtra("no", false);
        if (no) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            bindResult(null);
        } else {
            HashMap<String, String> paraMap = new HashMap<>();
            paraMap.put("category_id", String.valueOf(categoryId));
            paraMap.put("testpaperId", String.valueOf(testPaperId));
            paraMap.put("uid", String.valueOf(userId));
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
            // The loading state stays until the callback replaces it with the hidden state for
            // code 1, or with the error state for any other code, a null body or a network error.
            HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.testPaperResultUrl, paraMap, new HttpRequests.ResponseCallback<TestResultBean>() {
                @Override
                public void onResponse(TestResultBean data) {
                    if (data != null && data.getCode() == 1) {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        bindResult(data);
                    } else {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            });

            // The red-envelope check starts right after the request is queued, without waiting for
            // the result, and uses the flags passed in by the answer sheet.
            if (hasAnswerRedEnvelopes) {
                int p = 4;
                new RedEnvelopModel(this, p, hasAuthorizationBinding).is_get(this);
            }
        }

    }

    /**
     * Runs the same red-envelope check as onCreate with the same value 4, taking the authorization
     * flag from the event. Nothing happens when the event is null or reports no envelope.
     */
    public void onEventMainThread(DoExerciseEvent event) {
        if (event != null && event.isHasRedEnvelopes()) {
            int p = 4;
            new RedEnvelopModel(this, p, event.isAuthorization()).is_get(this);
        }
    }


}
