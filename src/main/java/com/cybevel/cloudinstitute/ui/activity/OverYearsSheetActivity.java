/*
 * Hosts the answer-sheet fragment for a past-exam paper and handles its submit action. If no
 * questions were answered, submitting opens the result screen with the "no" flag and sends
 * nothing. Otherwise it posts the answer parameters prepared by the previous screen. On success it
 * opens the result screen with the server's red-envelope flags, posts refresh and finish events,
 * and closes itself.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetContentBinding;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class OverYearsSheetActivity extends DataBindingBaseActivity<FragmentDoExameAnswerSheetContentBinding> {
	/**
	 * Read from the intent in onCreate; the submit callback uses its id and answer time.
	 */
	private DoExameListBean.TestPaperBean testPaper;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_do_exame_answer_sheet_content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("答题卡");

		testPaper = (DoExameListBean.TestPaperBean) getIntent().getSerializableExtra("test_paper_pager");
		// The parameters are posted as received, so the answering screen must already have filled
		// in everything the submit call needs.
		final HashMap<String, String> postParams = (HashMap<String, String>) getIntent().getSerializableExtra("testpage_post_params");//提交接口所需参数
		final int answerCount = getIntent().getIntExtra("test_paper_answer_count", 0);

		final DoExameAnswerSheetFragment answerSheetFragment = DoExameAnswerSheetFragment.newInstance(answerCount, true, true);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
		mFragmentTransaction.replace(R.id.fl_content, answerSheetFragment);
		mFragmentTransaction.commit();

		answerSheetFragment.setSubmitCallback(new DoExameAnswerSheetFragment.SubmitCallback() {
			@Override
			public void onSubmit() {
				// With zero answers the result screen builds everything locally from the cache.
				// This activity is not finished on that path.
				if (answerCount == 0) {
					Intent intent = new Intent(OverYearsSheetActivity.this, OverYearsResultActivity.class);
					intent.putExtra("no", true);
					intent.putExtra("recommend_time", testPaper.getAnswer_time());
					intent.putExtra("testpaperId", String.valueOf(testPaper.getId()));
					startActivity(intent);
				} else {
					showWaitDialog(R.string.progress_postdata);
					HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.questionPostOptUrl, postParams, new HttpRequests.ResponseCallback<PostExamBean>() {
						@Override
						public void onResponse(PostExamBean data) {
							// Only code 1 counts as success. Any other code, or a null body,
							// leaves the user here with a toast so they can submit again.
							if (data != null && data.getCode() == 1) {
								Intent intent = new Intent(activity, OverYearsResultActivity.class);
								intent.putExtra("testpaperId", String.valueOf(testPaper.getId()));
								intent.putExtra("isHasAnswerRedEnvelopes", data.isHasAnswerRedEnvelopes());
								intent.putExtra("isHasAuthorizationBinding", data.isHasAuthorizationBinding());
								startActivity(intent);
								// Both events are posted after the result screen starts, so other
								// screens can refresh or close.
								EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
								EventBus.getDefault().post(new DoExameFinishEvent());
								overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
								finish();
							} else {
								AppToast.show(activity, "提交失败，请重新提交");
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// The toast is skipped for expired-token errors, which are left to the
							// shared HTTP handling.
							if (!HttpRequests.isTokenExpired(error)) {
								AppToast.show(activity, "网络连接失败,请重试");
							}
						}

						@Override
						public void onAfter() {
							// Runs after either outcome, so the wait dialog shown before the
							// request is always dismissed.
							super.onAfter();
							hideWaitDialog();
						}
					});
					// Reported as soon as the request is queued, before any response, so failed
					// submissions are counted too.
					AnalyticsHelper.reportTestResult(activity, answerSheetFragment.getTotalCount(), answerCount);
				}
			}
		});
	}
}
