/*
 * Shows the daily practice answer sheet and submits it. onCreate reads the POST params and the
 * answered count from the intent and the question list from the cache key "temp_test_paper_list",
 * then puts DoExameAnswerSheetFragment into fl_content. When the fragment reports a submit, the
 * params are posted to the daily-practice answer URL. A response with code 1 opens
 * EverydayLearningResultActivity with the cached list and the result, posts DoExameFinishEvent and
 * closes this screen. The wait dialog is hidden in onAfter whatever the outcome.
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
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.ArrayList;
import java.util.HashMap;

public class EverydayLearningSheetActivity extends DataBindingBaseActivity<FragmentDoExameAnswerSheetContentBinding>{

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_do_exame_answer_sheet_content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("答题卡");

		// These values are final so the submit callback below can capture them.
		final HashMap<String,String> testpagePostParams = (HashMap<String,String>) getIntent().getSerializableExtra("testpage_post_params");
		final int answerCount = getIntent().getIntExtra("test_paper_answer_count", 0);
		final ArrayList<DoExameBean> paperList = (ArrayList<DoExameBean>) CacheManager.getInstance(activity).readObject("temp_test_paper_list");

		DoExameAnswerSheetFragment sheetFragment = DoExameAnswerSheetFragment.newInstance(answerCount, false, false);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fl_content, sheetFragment);
		transaction.commit();
		sheetFragment.setSubmitCallback(new DoExameAnswerSheetFragment.SubmitCallback() {
			@Override
			public void onSubmit() {
				showWaitDialog(R.string.progress_postdata);
				HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.everydayPostOptUrl, testpagePostParams, new HttpRequests.ResponseCallback<TestResultBean>() {
					@Override
					public void onResponse(TestResultBean bean) {
						if(bean != null && bean.getCode() == 1) {
							Bundle b = new Bundle();
							Intent intent = new Intent(activity, EverydayLearningResultActivity.class);
							// This is the key the result screen reads when no "done" extra is set.
							// This intent sets none, so the result screen uses the cached list.
							b.putSerializable("intent_key_do_exame_bean", paperList);
							b.putSerializable("TestResultBean", bean);
							intent.putExtras(b);
							startActivity(intent);

							de.greenrobot.event.EventBus.getDefault().post(new DoExameFinishEvent());

							overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
							finish();
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// No toast is shown when the error is an expired token.
						if(!HttpRequests.isTokenExpired(error))
							AppToast.showToast(activity, "获取信息失败,请检查网络!");
					}

					@Override
					public void onAfter() {
						super.onAfter();
						hideWaitDialog();
					}
				});

				// Analytics are reported as soon as the request is queued, before any response.
				// The question total comes from the size of the cached list.
				AnalyticsHelper.reportTestResultWithPeep(activity, paperList.size(), answerCount);
			}
		});
	}
}
