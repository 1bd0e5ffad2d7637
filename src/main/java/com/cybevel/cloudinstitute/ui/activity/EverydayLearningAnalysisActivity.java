/*
 * Shows the analysis for today's daily practice, either all questions or a filtered set, chosen by
 * the is_all extra. Once CssHelper's init callback fires, it stores the TestResultBean from the
 * intent and calls loadAnalysisData. That call refetches the day's questions, copies the user's
 * answers onto them through markAnswers, and passes them to setLearningData starting at the
 * requested position. Two buttons leave for a new practice run or for the main screen.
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
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/** 查看解析
 */
public class EverydayLearningAnalysisActivity extends DoExameBaseActivity {

  /** 0：只显示错题 1：显示全部题 */
  private int isAll;
  /**
   * Index of the question to open first, from the position extra, defaulting to 0. It is applied
   * as currentPosition once data arrives.
   */
  private int position;
  /**
   * Filled from the intent inside the CSS callback, just before the first load whose response
   * markAnswers processes.
   */
  private TestResultBean testResult;

  @Override
  public boolean isAnalysisMode() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // is_all defaults to 1, so without the extra every question is kept and the title is the
    // full-analysis one.
    isAll = getIntent().getIntExtra("is_all", 1);
    position = getIntent().getIntExtra("position", 0);
    setTitle(isAll == 1 ? "全部解析" : "错误解析");
    // Loading waits for the CSS init callback.
    CssHelper.getInstance().init(this, new CssHelper.CssCallback() {
      @Override
      public void onCssLoaded(CssCommonBean commonBean) {
        testResult = (TestResultBean) getIntent().getSerializableExtra("TestResultBean");//试题列表
        loadAnalysisData();
      }
    });
    binding.errorLayout.setOnResetListener(new ResetListener() {
      @Override
      public void onReset() {
        loadAnalysisData();
      }
    });
    binding.learnAgainButton.setOnClickListener(new View.OnClickListener() {//再练一次
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(EverydayLearningAnalysisActivity.this, EverydayLearningActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
        // After finishing, a FinishEvent of type 1 is posted on the default EventBus for any
        // subscribed screen.
        FinishEvent finish = new FinishEvent();
        finish.type = 1;
        EventBus.getDefault().post(finish);
      }
    });
    binding.returnButton.setOnClickListener(new View.OnClickListener() {//返回
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(EverydayLearningAnalysisActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
      }
    });
    trackEvent("试题解析页", "action_share_everyday");
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("查看解析");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("查看解析");
    MobclickAgent.onResume(this);
  }

  private void loadAnalysisData() {
    // The loading state shows until setLearningData or the error branch replaces it.
    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
    int userId = BaseApplication.getInstance().getUserId();
    int categoryId = BaseApplication.getInstance().getCategoryId();
    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("category_id", String.valueOf(categoryId));
    paramsMap.put("uid", String.valueOf(userId));
    HttpRequests.requestPost(ApiUrls.everydayQuestionListUrl, paramsMap, new HttpRequests.ResponseCallback<DoExameLearningBean>() {

      @Override
      public void onResponse(DoExameLearningBean result) {
        if (result != null && result.getCode() == 1) {
          markAnswers(result.getList());
          // currentPosition is set before setLearningData so the requested start index is in place
          // when the list is handed over.
          currentPosition = position;
          setLearningData(result);
        } else {
          setLearningData(result);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
      }
    });
  }

  private void markAnswers(List<DoExameBean> list) {
    // For each question in the submitted result, every list entry with the same id gets the
    // recorded answer. When isAll is 0, entries whose question has a nonzero is_do are also
    // removed. The index is decremented after each removal so the entry that shifts into slot i is
    // still checked. For ids [5,7,9] with 7 removed at i=1, i drops to 0, then the loop moves back
    // to 1 and checks 9.
    for (Question question : testResult.getQuestionList()) {
      int id = question.getId();
      String myAnswer = question.getMyanswer();
      for (int i = 0; i < list.size(); i++) {
        DoExameBean bean = list.get(i);
        if (bean.getId() == id) {
          bean.setMyanswer(myAnswer);
          if (isAll == 0 && question.getIs_do() != 0) {
            list.remove(i);
            i--;
          }
        }
      }
    }
  }
}
