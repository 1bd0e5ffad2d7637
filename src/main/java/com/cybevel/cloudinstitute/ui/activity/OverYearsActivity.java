/*
 * Runs a timed answering session for a past paper on top of DoExameBaseActivity. onReset2 reads
 * the paper from the cache key passed in the intent. bindTestPaper can then restore saved answers
 * from the server before initQuestions hands the paper to onDataLoaded and starts the timer.
 * Answers live in the inherited answeredMap alongside elapsedTime. Backing out with answers
 * outside analysis mode saves progress through DoExameModel instead of leaving, and the screen
 * closes only once the server returns code 1. Submitting either opens the result screen directly
 * when nothing is answered, or posts the answers after confirmation and finishes on success.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ListAnswerBean;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.GetListAnswerModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 历年答题界面
 */
public class OverYearsActivity extends DoExameBaseActivity {


    /**
     * Read from the "testpaperId" extra in onCreate and sent with every save, answer fetch and
     * submit.
     */
    protected String testPaperId;

    /**
     * Created in onCreate; saveAnswerProgress, getPostParams and submitPaper all dereference it.
     */
    private DoExameModel examModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_do_exame;
    }

    @Override
    public boolean isSubmitAllowed() {
        // Always true here, so onSubmit with zero answers still caches beanList before opening the
        // result screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        testPaperId = getIntent().getStringExtra("testpaperId");
        // Returns true only when there are answers and this is not analysis mode, marking the
        // press consumed while saveAnswerProgress decides whether the screen closes.
        getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
            @Override
            public boolean onBack() {
                boolean consumed = false;
                if (answeredMap.size() > 0 && !isAnalysisMode()) {
                    saveAnswerProgress();
                    consumed = true;
                }

                return consumed;
            }
        });

        examModel = new DoExameModel(this);
        trackEvent("\u8bd5\u9898\u7b54\u9898\u9875", "action_share_test");
    }

    private void saveAnswerProgress() {
        // Only a response with code 1 closes the screen, after ExamOverYearsRefreshEvent tells
        // listeners to reload; a network error or any other code leaves the user on the page with
        // a toast, so the answers stay in memory.
        examModel.saveProgress(OverYearsActivity.this, testPaperId, elapsedTime, answeredMap, new HttpRequests.ResponseCallback<PostExamBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showToast(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            }

            @Override
            public void onResponse(PostExamBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    finish();
                } else {
                    AppToast.showToast(activity, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u63d0\u4ea4");
                }
            }
        });
    }

    /**
     * prepareOptions always runs first. With the "continue" extra false the paper opens fresh;
     * with true, saved answers are fetched first and initQuestions is called from onAfter rather
     * than onResponse, so the paper opens on the error path too.
     */
    private void bindTestPaper(final DoExameListBean listBean) {
        prepareOptions(listBean);

        if (!getIntent().getBooleanExtra("continue", false)) {
            initQuestions(listBean);
        } else {
            final GetListAnswerModel answerModel = new GetListAnswerModel();
            answerModel.get(testPaperId, new HttpRequests.ResponseCallback<ListAnswerBean>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The paper still opens, without the saved answers, so the user is told.
                    AppToast.showToast(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                }

                @Override
                public void onResponse(ListAnswerBean bean) {
                    if (bean != null && bean.getCode() == 1) {
                        // setTestPaper fills answeredMap from the saved answers and returns the
                        // question index to reopen at; this must happen before initQuestions so
                        // onDataLoaded sees the restored state.
                        currentPosition = answerModel.setTestPaper(answeredMap, listBean, bean);
                        elapsedTime = bean.getUseTime();
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();

                    initQuestions(listBean);
                }
            });
        }
    }

    private void initQuestions(DoExameListBean listBean) {
        onDataLoaded(listBean);


        // When the response has no data section the timer is not scheduled.
        DoExameListBean.DataBean dataBean = listBean.getData();
        List<com.cybevel.cloudinstitute.data.DoExameBean> list = dataBean == null ? null : dataBean.getList();
        if (dataBean != null && list.size() >= 0) {
            scheduleTimer();
        }
    }

    /**
     * Retargets the supplied intent to OverYearsSheetActivity and attaches the paper, then returns
     * the same id, time and answer fields that saving and submitting send.
     */
    @Override
    protected HashMap<String, String> getPostParams(Intent intent) {
        intent.putExtra("test_paper_pager", testPaper);
        intent.setClass(activity, OverYearsSheetActivity.class);

        return examModel.getPostParams(testPaperId, elapsedTime, answeredMap);
    }

    /**
     * super.onSubmit runs first. With zero answers nothing is uploaded: beanList is cached under
     * the same key used after a successful submit, and the result screen opens with the "no" flag,
     * without finishing this one. Otherwise confirmSubmit receives isHandIn and runs submitPaper
     * on confirmation.
     */
    @Override
    public void onSubmit(final boolean isHandIn) {

        super.onSubmit(isHandIn);
        if (getAnsweredCount() == 0) {
            if (isSubmitAllowed()) {
                CacheManager.getInstance(activity).save("temp_test_paper_list", beanList);
            }
            Intent intent = new Intent(this, OverYearsResultActivity.class);
            intent.putExtra("no", true);

            if (testPaper != null) {
                // The recommended time is added only when the paper is known; otherwise the extra
                // is absent.
                intent.putExtra("recommend_time", testPaper.getAnswer_time());
            }

            intent.putExtra("testpaperId", String.valueOf(testPaperId));
            startActivity(intent);
        } else {
            confirmSubmit(isHandIn, new OnSubmitListener() {
                @Override
                public void onSubmit() {
                    submitPaper();
                }
            });
        }
    }

    private void submitPaper() {

        showWaitDialog(R.string.progress_postdata);

        // The wait dialog is hidden in onAfter, so it closes on both success and error.
        examModel.postOpt(false, testPaperId, elapsedTime, answeredMap, new HttpRequests.ResponseCallback<PostExamBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Token-expired errors get no toast here.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                }
            }

            @Override
            public void onResponse(PostExamBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    // Cached before the result screen starts, under the same key as the
                    // zero-answer path.
                    CacheManager.getInstance(activity).save("temp_test_paper_list", beanList);

                    Intent intent = new Intent(activity, OverYearsResultActivity.class);
                    intent.putExtra("testpaperId", testPaperId);
                    intent.putExtra("base", bean);

                    intent.putExtra("isHasAnswerRedEnvelopes", bean.isHasAnswerRedEnvelopes());
                    intent.putExtra("isHasAuthorizationBinding", bean.isHasAuthorizationBinding());

                    startActivity(intent);

                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    finish();
                } else {
                    AppToast.showToast(activity, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u63d0\u4ea4");
                }
            }
        });

        // Runs as soon as the request is queued, before any response, so the total and answered
        // counts are reported whether or not the submit succeeds.
        AnalyticsHelper.reportTestResult(activity, beanList.size(), answeredMap.size());
    }

    /**
     * For the hardware back key with answers outside analysis mode, progress is saved and the
     * screen finishes only after the server accepts; other keys and the empty case use default
     * handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (answeredMap.size() > 0 && !isAnalysisMode()) {
                saveAnswerProgress();
                consumed = false;
            } else {
                consumed = super.onKeyUp(keyCode, event);
            }
        } else {
            consumed = super.onKeyUp(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page and session tracking are paired with onResume under the same page name.
        MobclickAgent.onPageEnd("\u5f00\u59cb\u7b54\u9898");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u5f00\u59cb\u7b54\u9898");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onReset2() {
        super.onReset2();
        // The key comes from the "testpageid_cache_key" extra; a missing entry shows a toast and
        // closes the screen, otherwise the cached paper is bound.
        CacheManager.read(this, getIntent().getStringExtra("testpageid_cache_key"), new CacheManager.CacheCallback<DoExameListBean>() {
            @Override
            protected void onCacheLoaded(DoExameListBean cachedValue) {
                super.onCacheLoaded(cachedValue);

                if (cachedValue == null) {
                    AppToast.showShortToast(activity, "\u83b7\u53d6\u6570\u636e\u9519\u8bef");
                    finish();
                } else {
                    bindTestPaper(cachedValue);
                }
            }
        });
    }

    @Override
    public boolean isShowAnalysis() {
        // Always true for this screen.
        return true;
    }
}
