/*
 * Runs a chapter practice session on top of DoExameBaseActivity. Whenever the base class calls
 * onReset2, the questions either come back from the local cache (a retry) or are fetched from the
 * practice list endpoint. In both cases they are wrapped by setBeanList and handed to
 * onDataLoaded. On submission, the answers in answeredMap and the ids in beanList are posted. A
 * successful result caches beanList under "temp_test_paper_list", the key the retry path reads,
 * before the result screen opens. getPostParams instead sends the same parameters on to the
 * answer-sheet activity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildReadFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExamePeepFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameQuestionFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExerciseLayoutFactory;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExamPointChapterActivity extends DoExameBaseActivity {
    /**
     * Read once in onCreate, with 0 when the extra is absent. It is sent as packageId in both the
     * list and post requests and forwarded to the result and sheet screens.
     */
    private int packageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("章节练习");
        this.setTimerEnabled(false);
        packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);
    }

    @Override
    protected void onReset2() {
        super.onReset2();
        loadPracticeData();
    }

    private void loadPracticeData() {
        // Set by the caller to start a retry of the last submitted paper rather than fetching new
        // questions.
        boolean isAgain = getIntent().getBooleanExtra("intent_key_smart_learning_again", false);
        //再次练习时使用缓存的试题并清空作答
        if (isAgain) {
            // The cached list is the beanList stored by handlePostResult. When it is null or
            // empty, the reset loops are skipped and the value is passed on to setBeanList as is.
            List<DoExameBean> cacheBeanList = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject("temp_test_paper_list");
            if (cacheBeanList != null && cacheBeanList.size() > 0) {
                Iterator<DoExameBean> iterator = cacheBeanList.iterator();
                while (iterator.hasNext()) {
                    DoExameBean bean = iterator.next();
                    // Clears the stored answer and every option's checked flag so the retry starts
                    // unanswered. The cached objects are changed in place.
                    bean.setMyanswer("");
                    Iterator<DoExameBean.OptsBean> iterBean = bean.getOpts().iterator();
                    while (iterBean.hasNext()) {
                        DoExameBean.OptsBean opts = iterBean.next();
                        opts.checked = false;
                    }
                }
            }
            setBeanList(cacheBeanList);
        } else {
            HashMap<String, String> paramsMap = buildRequestParams();
            HttpRequests.requestPost(ApiUrls.practiceQuestionListUrl, paramsMap, new HttpRequests.ResponseCallback<DoExameLearningBean>() {
                @Override
                public void onResponse(DoExameLearningBean response) {
                    //练习请求成功
                    if (response != null && response.getCode() == 1) {
                        setBeanList(response.getList());
                    } else {
                        setLearningData(response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport failure switches the error layout to its network-error state.
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            });
        }
    }

    @Override
    public void onSubmit(boolean isFinish) {
        super.onSubmit(isFinish);
        // The upload does not start here. It runs only when confirmSubmit invokes the listener.
        confirmSubmit(isFinish, new OnSubmitListener() {
            @Override
            public void onSubmit() {
                submitAndShowResult();
            }
        });
    }

    private void submitAndShowResult() {
        // The dialog is shown before the request and hidden in onAfter, not inside onResponse or
        // onErrorResponse.
        showWaitDialog(R.string.progress_postdata);
        HttpRequests.requestPost(getPostUrl(), buildPostParams(), new HttpRequests.ResponseCallback<SmartLearningPostBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onResponse(SmartLearningPostBean response) {
                handlePostResult(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Token-expiry errors get no toast here. Every other error shows the network
                // message.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }
        });
    }

    private void handlePostResult(SmartLearningPostBean response) {
        // Success needs a non-null response, code 1 and a non-null result. Anything else shows the
        // same failure toast.
        if (response != null && response.getCode() == 1 && response.getResult() != null) {
            // Stores the full question list, answered or not, so a later retry can reload exactly
            // these questions.
            CacheManager.get(activity).put("temp_test_paper_list", beanList);
            Intent intent = new Intent(activity, ExamPointChapterResultActivity.class);
            // This class's getType returns 4, so the 强化练习 label is only set when getType returns
            // 6.
            if (getType() == 6) {
                intent.putExtra("shareTypeName", "强化练习");
            }
            intent.putExtra("intent_key_point_package_id", packageId);
            intent.putExtra("intent_key_smart_learning_result", response);
            startActivity(intent);
            // Closes the practice screen so that Back from the result does not return to the
            // finished session.
            finish();
        } else {
            AppToast.showToast(activity, "获取信息失败,请检查网络!");
        }
    }

    @Override
    public boolean isDefaultPositionMark() {
        return true;
    }

    @Override
    public boolean isShowAnalysis() {
        return true;
    }

    @Override
    public boolean isShowNote() {
        return true;
    }

    public String getPostUrl() {
        return ApiUrls.practiceQuestionPostUrl;
    }

    /**
     * Each answered question becomes a Mydata whose check string joins the opt values of its
     * checked options in list order. For example, options A, B, C and D with B and D checked give
     * "BD". An answered question with nothing checked gives "".
     */
    private HttpParamsMap buildPostParams() {
        List<Mydata> list = new ArrayList<>();
        for (Map.Entry<Integer, DoExameBean> entry : answeredMap.entrySet()) {
            DoExameBean exameBean = entry.getValue();
            String check = "";
            List<DoExameBean.OptsBean> opts = exameBean.getOpts();
            for (DoExameBean.OptsBean opt : opts) {
                if (opt.checked) {
                    check += opt.getOpt();
                }
            }

            Mydata data = new Mydata();
            data.setId(exameBean.getId());
            data.setCheck(check);

            list.add(data);
        }

        // Unlike questionData, questionIds covers every loaded question, answered or not, in list
        // order.
        int[] questionIds = new int[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            DoExameBean bean = beanList.get(i);
            questionIds[i] = bean.getId();
        }

        Gson gson = new Gson();
        String data = gson.toJson(list);
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();

        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("questionData", String.valueOf(data));
        paramsMap.put("questionIds", String.valueOf(StringUtils.arrayToString(questionIds)));
        paramsMap.put("packageId", String.valueOf(getPackageId()));
        // Only type 6 sends testitems_id, and it carries the same value as packageId.
        if (getType() == 6) {
            paramsMap.put("testitems_id", String.valueOf(getPackageId()));
        }
        paramsMap.put("type", String.valueOf(getType()));

        return paramsMap;
    }

    @Override
    protected DoExameQuestionFragment createSimpleFragment(DoExameBean bean, int position, int size) {
        // Both fragment factories receive the same tag "action_exercise_examiPoint".
        return DoExamePeepFragment.newInstanceWithTitle("action_exercise_examiPoint",
                bean, null, null, position, size);
    }

    @Override
    protected DoExameChildReadFragment createPicFragment(DoExameBean bean, int position, int size) {
        return ExerciseLayoutFactory.newInstanceWithTitle("action_exercise_examiPoint",
                bean, null, null, position, size);
    }

    public HashMap<String, String> buildRequestParams() {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("packageId", String.valueOf(getPackageId()));
        paramsMap.put("type", String.valueOf(getType()));
        return paramsMap;
    }

    /**
     * Wraps a plain list in a synthetic code-1 DoExameListBean. This lets cached and fetched
     * questions reach onDataLoaded in the same shape as a server response.
     */
    private void setBeanList(List<DoExameBean> list) {
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(list);

        DoExameListBean listBean = new DoExameListBean();
        listBean.setCode(1);
        listBean.setData(dataBean);

        onDataLoaded(listBean);
    }


    public int getPackageId() {
        return packageId;
    }

    /**
     * Returns 4. It feeds the type parameter of both requests and the type-6 checks for
     * testitems_id and the result label.
     */
    public int getType() {
        return 4;
    }

    @Override
    protected HashMap<String, String> getPostParams(Intent intent) {
        intent.setClass(activity, ExamPointChapterSheetActivity.class);
        intent.putExtra("intent_key_point_package_id", packageId);
        intent.putExtra("type", 6);
        intent.putExtra("post_url", getPostUrl());
        HttpParamsMap paramsMap = buildPostParams();
        return paramsMap;
    }
}
