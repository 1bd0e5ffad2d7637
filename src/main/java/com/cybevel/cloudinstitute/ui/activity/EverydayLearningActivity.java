/*
 * Runs the daily practice on the shared exam screen. onReset2 loads today's questions for the
 * current category and user, and onSubmit asks for confirmation before submitExercise posts the
 * answers. buildPostParams turns answeredMap and beanList into request parameters. It serves both
 * the submit call and getPostParams, which also redirects the base's intent to
 * EverydayLearningSheetActivity. A successful submit opens EverydayLearningResultActivity with the
 * question list and the server result, then closes this screen. The back key is intercepted so
 * leaving with answers needs confirmation, and page analytics start in onResume and end in
 * onPause.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildReadFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExamePeepFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExerciseLayoutFactory;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**每日一练Activity
 */
public class EverydayLearningActivity extends DoExameBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("每日一练");//设置标题
    trackEvent("每日一练", "action_share_everyday");
    setTimerEnabled(false);
  }

  @Override
  protected DoExameChildReadFragment createPicFragment(DoExameBean bean, int count, int total) {
    // Picture questions are built by the layout factory with the daily-practice tag and two null
    // arguments. Plain questions use DoExamePeepFragment with the same tag.
    return ExerciseLayoutFactory.create("action_exercise_everyday", bean, null, null, count, total);
  }

  @Override
  protected DoExameQuestionFragment createSimpleFragment(DoExameBean bean, int count, int total) {
    return DoExamePeepFragment.newInstance("action_exercise_everyday", bean, count, total);
  }

  @Override
  protected HashMap<String, String> getPostParams(Intent intent) {
    // The intent passed in is retargeted to the answer-sheet screen, and the returned parameters
    // are the ones a submit would post at this moment.
    intent.setClass(activity, EverydayLearningSheetActivity.class);
    return buildPostParams();
  }

  @Override
  public boolean isDefaultPositionMark() {
    return true;
  }

  @Override
  public void onSubmit(boolean view) {
    super.onSubmit(view);
    // The submit request goes out only through confirmSubmit's callback; the view flag passes
    // through unchanged.
    confirmSubmit(view, new OnSubmitListener() {
      @Override
      public void onSubmit() {
        submitExercise();
      }
    });
  }

  private void confirmExit() {
    // With no current question or nothing answered, there is nothing to lose, so the screen closes
    // without asking.
    if (getCurrentBean() == null || getAnsweredCount() == 0) {
      finish();
      return;
    }
    CustomDialog.Builder builder = new CustomDialog.Builder(activity);
    builder.setTitle("确定要退出练习？");
    builder.setMessage("退出后不保存做题记录");
    builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    // The negative button carries the confirm text and is the one that exits.
    builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
        dialog.dismiss();
      }
    });
    builder.create().show();
    builder.setLeftTextColor(R.color.c_vallue_integration);
    builder.setRightTextColor(R.color.tab_main_text1);
  }

  private void submitExercise() {
    showWaitDialog(R.string.progress_postdata);
    // Only a response with code 1 leads anywhere. Any other code closes the wait dialog and leaves
    // the user on this screen with no message.
    HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.everydayPostOptUrl, buildPostParams(), new HttpRequests.ResponseCallback<TestResultBean>() {

      @Override
      public void onResponse(TestResultBean result) {
        if (result != null && result.getCode() == 1) {
          HashMap<String, String> postParams = new HashMap<>();
          Bundle bundle = new Bundle();
          Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
          // The whole question list and the server result travel to the result screen as
          // serializable extras. The "TestResultBean" key matches the one
          // EverydayLearningAnalysisActivity reads from its own intent.
          bundle.putSerializable("intent_key_do_exame_bean", beanList);
          bundle.putSerializable("TestResultBean", result);
          intent.putExtras(bundle);
          startActivity(intent);
          overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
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
        // Token-expiry failures skip the network toast.
        if (!HttpRequests.isTokenExpired(error)) {
          AppToast.showToast(activity, "获取信息失败,请检查网络!");
        }
      }
    });
    //统计做题结果
    AnalyticsHelper.reportTestResultWithPeep(this, beanList.size(), answeredMap.size());
  }

  private HttpParamsMap buildPostParams() {
    // Each answered question becomes a Mydata whose check joins the opt values of its checked
    // options in list order. For example, if the first and third options are checked with opts "A"
    // and "C", check is "AC". With none checked, check is the empty string.
    List<Mydata> dataArrayList = new ArrayList<>();
    Iterator<Map.Entry<Integer, DoExameBean>> iterator = answeredMap.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Integer, DoExameBean> entry = iterator.next();
      DoExameBean bean = entry.getValue();
      List<DoExameBean.OptsBean> opts = bean.getOpts();
      String Myanswer = "";
      for (DoExameBean.OptsBean optsBean : opts) {
        if (optsBean.checked) {
          Myanswer = Myanswer + optsBean.getOpt();
        }
      }
      Mydata mydata = new Mydata();
      mydata.setId(bean.getId());
      mydata.setCheck(Myanswer);
      dataArrayList.add(mydata);
    }

    // q_ids lists every loaded question, answered or not, in beanList order. With 10 questions
    // loaded and 3 answered, my_data holds 3 entries and q_ids holds 10 ids.
    int[] qids = new int[beanList.size()];
    for (int i = 0; i < beanList.size(); i++) {
      qids[i] = beanList.get(i).getId();
    }
    // my_data is sent as the Gson JSON array of those entries.
    String myDate = new Gson().toJson(dataArrayList);
    int categoryId = BaseApplication.getInstance().getCategoryId();
    int userId = BaseApplication.getInstance().getUserId();
    HttpParamsMap paramsMap = new HttpParamsMap();
    paramsMap.put("category_id", String.valueOf(categoryId));
    paramsMap.put("uid", String.valueOf(userId));
    paramsMap.put("my_data", String.valueOf(myDate));
    paramsMap.put("q_ids", String.valueOf(StringUtils.toIdString(qids)));
    return paramsMap;
  }

  @Override
  protected void onReset2() {
    super.onReset2();
    loadEverydayData();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed here so confirmExit decides whether to leave. Other keys go to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      confirmExit();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("每日一练");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("每日一练");
    MobclickAgent.onResume(this);
  }

  private void loadEverydayData() {
    int userId = BaseApplication.getInstance().getUserId();
    int categoryId = BaseApplication.getInstance().getCategoryId();
    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("category_id", String.valueOf(categoryId));
    paramsMap.put("uid", String.valueOf(userId));
    HttpRequests.requestPost(ApiUrls.everydayQuestionListUrl, paramsMap, new HttpRequests.ResponseCallback<DoExameLearningBean>() {

      @Override
      public void onResponse(DoExameLearningBean result) {
        // setLearningData is called in both branches, even for a null result. scheduleTimer runs
        // only for code 1 with a non-empty list.
        if (result != null && result.getCode() == 1) {
          setLearningData(result);
          List<DoExameBean> list = result.getList();
          if (list != null && list.size() > 0) {
            scheduleTimer();
          }
        } else {
          setLearningData(result);
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        // A failed request switches the error layout to NETWORK_ERROR and does not call
        // setLearningData.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
      }
    });
  }
}
