/*
 * Decides where the daily practice entry leads. It asks the server for today's result for the
 * current category and user, shows a loading state meanwhile, then opens either the result page or
 * the exercise and closes itself.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.databinding.EveryDayEmptyBinding;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.HashMap;

/** 每日一练答题之前跳转
 * <ul>
 * <li>今天已做过则跳转到每日一练结果页，否则跳转到每日一练
 * </ul>
 */
public class EverydayLearningGoActivity extends DataBindingBaseActivity<EveryDayEmptyBinding> {
  @Override
  protected int getLayoutResId() {
    return R.layout.activity_every_day_empty;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    checkAndNavigate();
  }

  public void checkAndNavigate() {
    binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
    int categoryId = BaseApplication.getInstance().getCategoryId();
    int userId = BaseApplication.getInstance().getUserId();
    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("category_id", String.valueOf(categoryId));
    paramsMap.put("uid", String.valueOf(userId));
    HttpRequests.requestPost(ApiUrls.learningResultListUrl, paramsMap, new HttpRequests.ResponseCallback<TestResultBean>() {
      @Override
      public void onResponse(final TestResultBean result) {
        // Navigation waits 100 ms on the layout's message queue. A result with code 1 opens the
        // result page with done=true and the result stored under its simple class name,
        // "TestResultBean". A null result or any other code opens the exercise instead.
        binding.emptyLayout.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (result != null && result.getCode() == 1) {
              Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
              intent.putExtra("done", true);
              intent.putExtra(TestResultBean.class.getSimpleName(), result);
              startActivity(intent);
            } else {
              Intent intent = new Intent(activity, EverydayLearningActivity.class);
              startActivity(intent);
            }
            // Passing zero for both animations makes the switch look immediate, and finish keeps
            // this screen out of the way when the user goes back.
            overridePendingTransition(0, 0);
            finish();
          }
        }, 100);
      }

      // On failure the exercise page opens, as it does when no result comes back.
      @Override
      public void onErrorResponse(VolleyError error) {
        Intent intent = new Intent(activity, EverydayLearningActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
      }
    });
  }
}
