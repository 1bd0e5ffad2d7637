/*
 * Runs a smart-practice session on the shared exam screen. onCreate loads the user, sends
 * title-bar back to an exit prompt, turns the timer off and stores the unlimited-answer flag from
 * the server in shared preferences. Questions arrive through loadLearningData, which onReset2
 * triggers. They come either from the list cached by the last submission or from the practice-list
 * endpoint, and showPaperList wraps them for onDataLoaded. Submitting builds a payload from
 * answeredMap, posts it, caches beanList under "temp_test_paper_list" and opens the result screen;
 * the result and analysis screens both read that cache back. The back key, title-bar back and
 * question settings all pass through showExitDialog.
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
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildReadFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExamePeepFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExerciseLayoutFactory;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：智能练习活动页面
 */
public class SmartLearningActivity extends DoExameBaseActivity {

    private User user;

    /**
     * Points the caller's intent at SmartLearningSheetActivity before returning, so the answer
     * sheet opens with the same payload that submitPaper would post.
     */
    @Override
    protected HashMap<String, String> getPostParams(Intent intent) {
        intent.setClass(activity, SmartLearningSheetActivity.class);
        return buildPostParams();
    }

    @Override
    public boolean isDefaultPositionMark() {
        return true;
    }

    /**
     * Both question factories tag their fragment with "action_exercise_smart_learning", pass null
     * for the two middle arguments and forward the position counts unchanged.
     */
    @Override
    protected DoExameQuestionFragment createSimpleFragment(DoExameBean bean, int currentCount, int totalCount) {
        return DoExamePeepFragment.newInstanceWithTitle("action_exercise_smart_learning", bean, null, null, currentCount, totalCount);
    }

    @Override
    protected DoExameChildReadFragment createPicFragment(DoExameBean bean, int currentCount, int totalCount) {
        return ExerciseLayoutFactory.newInstanceWithTitle("action_exercise_smart_learning",bean,null,null,currentCount,totalCount);
    }

    /**
     * The base handling runs first; the paper is posted only when confirmSubmit fires its
     * listener, and overdue is passed on to it.
     */
    @Override
    public void onSubmit(boolean overdue) {
        super.onSubmit(overdue);
        confirmSubmit(overdue, new OnSubmitListener() {
            @Override
            public void onSubmit() {
                submitPaper();
            }
        });
    }

    /**
     * Reloads after the base reset, so a retry launched with the again flag gets the cached
     * questions cleared again rather than a new set.
     */
    @Override
    protected void onReset2() {
        super.onReset2();
        loadLearningData();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("智能练习");
        user = BaseApplication.getInstance().loadUser();
        // Title-bar back takes the same showExitDialog(false) path as the hardware back key and
        // reports the press as handled.
        getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
            @Override
            public boolean onBack() {
                showExitDialog(false);
                return true;
            }
        });
        setTimerEnabled(false);
        loadInfiniteAnswerFlag();
    }

    /**
     * 加载无限答题的标志位
     */
    private void loadInfiniteAnswerFlag() {
        // Posts only the uid. On code 1, "SMART_KEARNING_INFINITE_ANSWER" becomes true exactly
        // when infinite is 1 and false otherwise. A null response, any other code or a network
        // error leaves the stored value as it was and shows nothing to the user.
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpRequests.requestPost(ApiUrls.infiniteAnswerUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response == null || response.getCode() != 1) {
                } else {
                    if (response.getInfinite() == 1) {//无限答题功能给打开了
                        SharedPrefsUtil.putBoolean2(activity, "SMART_KEARNING_INFINITE_ANSWER", true);
                    } else {
                        SharedPrefsUtil.putBoolean2(activity, "SMART_KEARNING_INFINITE_ANSWER", false);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void submitPaper() {
        // The wait dialog opened here is closed in onAfter below.
        showWaitDialog(R.string.progress_postdata);
        HttpRequests.requestPost(ApiUrls.practicePostExamUrl, buildPostParams(),
                new HttpRequests.ResponseCallback<SmartLearningPostBean>() {
            @Override
            public void onResponse(SmartLearningPostBean result) {
                if (result != null && result.getCode() == 1) {
                    // beanList is cached before the result screen starts because
                    // SmartLearningResultActivity reads "temp_test_paper_list" in its onCreate.
                    // Finishing takes the completed session off the back stack.
                    CacheManager.get(activity).put("temp_test_paper_list",beanList);
                    Intent intent = new Intent(activity,
                            SmartLearningResultActivity.class);
                    intent.putExtra("intent_key_smart_learning_result", result);
                    startActivity(intent);
                    finish();
                } else {
                    AppToast.showShortToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // An expired-token failure shows no toast here; any other error shows the network
                // message.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showShortToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }

    /**
     * notCount is the total minus the answered count, so 20 questions with 14 answered gives 6.
     * Each answered question becomes a Mydata of its id plus the labels of its checked options
     * joined in option order: options A and C checked give "AC", and no checked option gives an
     * empty string.
     */
    private HashMap<String, String> buildPostParams() {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        int rightAnswerCount = countAnswers(true);
        int wrongAnswerCount = countAnswers(false);
        int noAnswerCount = getTotalCount() - getAnsweredCount();

        List<Mydata> myDataList = new ArrayList<>();
        // Entries follow HashMap iteration order, so the myData array is not guaranteed to be in
        // question order.
        for (HashMap.Entry<Integer, DoExameBean> entry : answeredMap.entrySet()) {
            DoExameBean answeredBean = entry.getValue();

            List<DoExameBean.OptsBean> optsList = answeredBean.getOpts();
            String myAnswer = "";
            for (DoExameBean.OptsBean bean : optsList) {
                if (bean.checked) {
                    myAnswer += bean.getOpt();
                }
            }

            Mydata data = new Mydata();
            data.setId(answeredBean.getId());
            data.setCheck(myAnswer);
            myDataList.add(data);
        }

        // The Mydata list is sent as one JSON array string under myData, beside uid, the three
        // counts and categoryId.
        String myDataStr = new Gson().toJson(myDataList);

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        params.put("rightCount", String.valueOf(rightAnswerCount));
        params.put("errorCount", String.valueOf(wrongAnswerCount));
        params.put("notCount", String.valueOf(noAnswerCount));
        params.put("myData", String.valueOf(myDataStr));
        params.put("categoryId", String.valueOf(categoryId));
        return params;
    }

    /**
     * Wraps a bare question list in a DoExameListBean with code 1, so cached and fetched lists
     * both reach onDataLoaded in the shape of a server reply.
     */
    private void showPaperList(List<DoExameBean> list) {
        DoExameListBean.DataBean data = new DoExameListBean.DataBean();
        data.setList(list);
        DoExameListBean paperListBean = new DoExameListBean();
        paperListBean.setCode(1);
        paperListBean.setData(data);
        onDataLoaded(paperListBean);
    }

    /**
     * openSetting picks the action: true opens SmartLearningSettingActivity and keeps this screen,
     * while false finishes it. When nothing is loaded or no question is answered, the action
     * happens at once; otherwise a dialog warns that leaving discards the answers.
     */
    private void showExitDialog(final boolean openSetting) {
        if (getCurrentBean() == null) {
            if (openSetting) {
                startActivity(new Intent(activity, SmartLearningSettingActivity.class));
            } else {
                finish();
            }
            return;
        }

        if (getAnsweredCount() == 0) {
            if (openSetting) {
                startActivity(new Intent(activity, SmartLearningSettingActivity.class));
            } else {
                finish();
            }
            return;
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("确定要退出练习？");
        builder.setMessage("退出后不保存做题记录");
        // The positive button is labelled cancel and only dismisses; the negative button, labelled
        // confirm, performs the chosen action.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (openSetting) {
                    Intent intent = new Intent(activity, SmartLearningSettingActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }

                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setLeftTextColor(R.color.c_vallue_integration);
        builder.setRightTextColor(R.color.tab_main_text1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the exit prompt; every other key keeps its default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onQuestionSetting() {
        super.onQuestionSetting();
        showExitDialog(true);
    }

    /**
     * 加载智能练习数据
     */
    private void loadLearningData() {
        // With "intent_key_smart_learning_again" true, the questions from the last submission are
        // reused from the cache without a request. Each question's myanswer and option checks are
        // cleared so the retry starts blank.
        if (getIntent().getBooleanExtra
                ("intent_key_smart_learning_again", false)) {
            ArrayList<DoExameBean> list = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject
                    ("temp_test_paper_list");
            for (DoExameBean bean : list) {
                bean.setMyanswer("");
                for (DoExameBean.OptsBean optsBean : bean.getOpts()){
                    optsBean.checked = false;
                }
            }
            showPaperList(list);
            return;
        }

        // Otherwise a fresh set for the current user and category is fetched from practiceListUrl.
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        HttpParamsMap mapParams = new HttpParamsMap();
        mapParams.put("uid", String.valueOf(userId));
        mapParams.put("categoryId", String.valueOf(categoryId));
        HttpRequests.requestPost(ApiUrls.practiceListUrl, mapParams, new HttpRequests.ResponseCallback<DoExameLearningBean>() {
            @Override
            public void onResponse(DoExameLearningBean response) {
                // A null reply or a non-1 code goes to setLearningData. Code 10030 then replaces
                // the empty layout with a not-enough-coins message, and a transport error shows
                // the network-error layout.
                if (response == null) {
                    setLearningData(response);
                } else if (response.getCode() != 1) {
                    setLearningData(response);
                    if (response.getCode() == 10030) {
                        binding.errorLayout.setNoDataContent("学金币不足，请充值");
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                    }
                } else {
                    List<DoExameBean> list = response.getList();
                    showPaperList(list);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }
}
