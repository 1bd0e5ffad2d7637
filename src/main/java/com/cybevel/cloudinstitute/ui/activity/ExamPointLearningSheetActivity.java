/*
 * Hosts the answer-sheet fragment for an exam-point practice and submits the answers. On create it
 * reads the post parameters, answer count, titles and id from the intent, takes the exam list from
 * the cache and installs a DoExameAnswerSheetFragment. When the fragment calls onSubmit, the
 * parameters are posted to the submit endpoint. A code 1 reply opens the result screen with the
 * exam list, the response and its red-envelope flags, posts DoExameFinishEvent and closes this
 * screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetContentBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/** 考点学习页答题卡 */
public class ExamPointLearningSheetActivity extends DataBindingBaseActivity<FragmentDoExameAnswerSheetContentBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_do_exame_answer_sheet_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("答题卡");

        // The map is posted unchanged on submit; this screen adds no fields.
        @SuppressWarnings("unchecked")
        final HashMap<String, String> postParams = (HashMap<String, String>) getIntent().getSerializableExtra("testpage_post_params");
        final int answerCount = getIntent().getIntExtra("test_paper_answer_count", 0);
        final String titleName = getIntent().getStringExtra("titleName");
        final String chapterTitle = getIntent().getStringExtra("chapterTitle");
        final String id = getIntent().getStringExtra("id");
        // The list is read from the cache under "temp_test_paper_list" and handed to the result
        // screen as "intent_key_do_exame_bean", where it is matched with the server's answers.
        final ArrayList tempList = (ArrayList) CacheManager.getInstance(activity).getObject("temp_test_paper_list");
        DoExameAnswerSheetFragment answerSheetFragment = DoExameAnswerSheetFragment.newInstanceWithLocalPosition(
                answerCount, true, true, true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, answerSheetFragment);
        transaction.commit();

        answerSheetFragment.setSubmitCallback(new DoExameAnswerSheetFragment.SubmitCallback() {
            @Override
            public void onSubmit() {
                // Shown for the length of the request and hidden in onAfter whatever the outcome.
                showWaitDialog(R.string.progress_postdata);
                HttpRequests.requestPost(ApiUrls.testItemsQuestionSubmitUrl, postParams, new HttpRequests.ResponseCallback<Base>() {
                    public void onSuccess(Base base) {
                        if (base != null && base.getCode() == 1) {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(activity, ExamPointLearningResultActivity.class);
                            // These keys match what the result screen reads; testitemsId is put as
                            // a Serializable String, which getString on the other side still
                            // returns.
                            bundle.putSerializable("intent_key_do_exame_bean", tempList);
                            bundle.putSerializable("base", base);
                            bundle.putSerializable("testitemsId", String.valueOf(id));
                            bundle.putSerializable("titleName", titleName);
                            bundle.putString("chapterTitle", chapterTitle);

                            // These flags decide whether the result screen holds back its popups
                            // and checks the red envelope.
                            bundle.putBoolean("isHasAnswerRedEnvelopes", base.isHasAnswerRedEnvelopes());
                            bundle.putBoolean("isHasAuthorizationBinding", base.isHasAuthorizationBinding());

                            intent.putExtras(bundle);
                            // 使用EventBus 通知其他页面 做题过程已经结束
                            EventBus.getDefault().post(new DoExameFinishEvent());
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans); // 动画页面的切换
                            // This screen closes, so going back from the result does not return to
                            // the sheet.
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
                        // A token-expiry error shows no toast; other failures show a network toast
                        // and keep this screen open.
                        if (!HttpRequests.isTokenExpired(error)) {
                            AppToast.showToast(activity, "获取信息失败,请检查网络!");
                        }
                    }

                    @Override
                    public void onResponse(Base response) {
                        onSuccess(response);
                    }
                });

                // Reported right after the request is queued, whatever its outcome, with the
                // number of cached questions and the answer count extra.
                AnalyticsHelper.reportTestResultPeepCleared(activity, tempList.size(), answerCount);
            }
        });
    }

}
