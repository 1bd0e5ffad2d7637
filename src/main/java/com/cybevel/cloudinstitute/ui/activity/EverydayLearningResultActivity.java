/*
 * Shows the result screen for a daily practice session. onCreate reads a TestResultBean from the
 * intent extras, and initTitleBar turns its Result counts, its question list and the logged-in
 * user into a TestResultCommonBean for the inherited showResult. The "done" extra decides where
 * the answer-sheet entries come from: they are either built from the result's questions or taken
 * from the serialized list that the sheet screen put in the intent. In both cases each entry's
 * first option gets the matching question's is_do flag. Sharing first fetches a share id through
 * ShareModel and only then shows the share panel, and picking an analysis mode opens the analysis
 * screen with the same result bean.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EverydayLearningResultActivity extends TestResultActivity implements RedEnvelopModel.DialogInterface{

	private TestResultBean testResultBean;
	/**
	 * Filled by showAnswerSheet with each entry's id, in list order.
	 */
	private int[] doExameIds;
	/**
	 * Comes from the "done" extra. When true, the sheet is rebuilt from the result's questions and
	 * a retry action is offered.
	 */
	private boolean isDone;
	private int categoryId;

	/**
	 * When isDone is true, questionList must be non-null because its size is read at once. When
	 * isDone is false, the intent must carry "intent_key_do_exame_bean", or the size call a few
	 * lines down throws.
	 */
	private List<DoExameBean> showAnswerSheet(List<Question> questionList){
		ArrayList<DoExameBean> doExameBeans = null;
		if(isDone){
			doExameBeans = new ArrayList<>();
			for (int i = 0; i < questionList.size(); i++) {
				Question question = questionList.get(i);
				DoExameBean bean = new DoExameBean();
				bean.setType_name(question.getType_name());
				bean.setAnswer(question.getAnswer());
				bean.setCreate_time(question.getCreate_time());
				bean.setId(question.getId());
				bean.setType(question.getType());
				bean.setMark(question.getMark());
				bean.setPic_answer(question.getAnswer());
				bean.setMyanswer(question.getMyanswer());
				bean.setTestpaper_id(question.getTestpaper_id());
				bean.setTestpaper_pid(question.getTestpaper_pid());
				bean.setTestpaper_ppid(question.getTestpaper_ppid());
				bean.setPic_explain(question.getExplain());

				doExameBeans.add(bean);
				/*修改试题位置*/
				bean.position = i;
			}
		} else {
			doExameBeans = (ArrayList<DoExameBean>) getIntent().getSerializableExtra("intent_key_do_exame_bean");
		}
		doExameIds = new int[doExameBeans.size()];
		// The first pass sets the first option of every non-null entry to is_do -1, so an entry
		// with no matching question is left at -1 rather than keeping an earlier value.
		for (DoExameBean exameBean : doExameBeans) {
			if (exameBean == null) {
				continue;
			}
			List<DoExameBean.OptsBean> optsList = exameBean.getOpts();
			if (optsList != null && optsList.size() > 0) {
				optsList.get(0).is_do = -1;
			}
		}
		// The second pass records ids and copies is_do from every question whose id matches. For
		// example, entry 42 with no options and question 42 with is_do 1 ends up with a single new
		// OptsBean carrying is_do 1.
		for (int i = 0; i < doExameBeans.size(); i++) {
			DoExameBean exameBean = doExameBeans.get(i);
			doExameIds[i] = exameBean.getId();
			if(questionList != null && questionList.size() != 0) {
				for (Question question : questionList) {
					if (question.getId() == exameBean.getId()) {
						List<DoExameBean.OptsBean> optsList = exameBean.getOpts();
						if (optsList == null || optsList.size() == 0) {
							optsList = new ArrayList<>();
							DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
							optsBean.is_do = question.getIs_do();
							optsList.add(optsBean);
							exameBean.setOpts(optsList);
						} else {
							optsList.get(0).is_do = question.getIs_do();
						}
					}
				}
			}
		}
		return doExameBeans;
	}
	@Override
	public String[] getShareAnalyticsTypes() {
		return new String[]{"试题结果页","action_share_everyday"};
	}

	@Override
	public boolean isShowAllAnalysis() {
		return false;
	}

	@Override
	public boolean isShareHidden() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// getExtras is dereferenced directly, so this screen needs an intent with extras;
		// EverydayLearningSheetActivity sends the bean through putExtras.
		testResultBean = (TestResultBean) intent.getExtras().getSerializable("TestResultBean");
		UpgradeDialogUtil.showUpgradeDialog(this, testResultBean);

		categoryId = BaseApplication.getInstance().getCategoryId();

		// With no bean the network-error layout is shown, and initTitleBar returns early, so no
		// result is drawn.
		if(testResultBean == null){
			binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
		}
		isDone = intent.getBooleanExtra("done", false);
		// In done mode the error text view becomes a retry action: it starts a new practice
		// session and closes this screen.
		if(isDone) {
			binding.tvError.setText("再做一遍");
			binding.tvError.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, EverydayLearningActivity.class);
					startActivity(intent);
					finish();
				}
			});
		}

		/*添加分享按钮的设置*/
		getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
			@Override
			public ShareBean onClick() {
				// The share button requests share data for the current category with type "7"
				// before any panel appears.
				showShareDialog(String.valueOf(categoryId),"7");
				return null;
			}
		});

		initTitleBar();
	}

	/**
	 * Builds and shows the whole result, but only when both the bean and its Result are present.
	 */
	private void initTitleBar() {
		if (testResultBean == null) {
			return;
		}
		String tvTitle = testResultBean.getTestitems_name();
		List<Question> questionList = testResultBean.getQuestionList();
		Result result = testResultBean.getResult();
		if (result != null) {
			int rightCount = result.getRight_count();
			int notCount = result.getNot_count();
			int errorCount = result.getError_count();
			// For example, 7 right, 2 unanswered and 1 wrong give a total of 10, so 8 answered
			// questions are reported.
			int total = rightCount + notCount + errorCount;
			/*友盟统计、做题数、完成率*/
			AnalyticsHelper.reportTotalAnswerResult(activity, total, total - notCount, tvTitle);

			if (testResultBean.isHasAnswerRedEnvelopes()) {
				// This activity is passed as the dialog callback; its getCode implementation does
				// nothing.
				new RedEnvelopModel(activity, RedEnvelopModel.Type.DOEXERCISE, testResultBean.isHasAuthorizationBinding()).is_get(this);
			}

			List<DoExameBean> doExameBeen = showAnswerSheet(questionList);
			User userInfo = BaseApplication.getInstance().loadUser();
			String Avatar = userInfo.getAvatar();
			String Name = userInfo.getNick_name();
			TestResultCommonBean commonBean = new TestResultCommonBean();
			commonBean.setShareTypeName("每日一练");
			commonBean.setUserName(Name);
			commonBean.setUserAvatar(Avatar);
			commonBean.setRightCount(rightCount);
			commonBean.setTotal(total);
			commonBean.setSheetList(doExameBeen);
			commonBean.setNoAnswerCount(notCount);
			commonBean.setErrorCategoryList(testResultBean.getErrorCategoryList());
			commonBean.setCorrectRate(result.getRight_rate());
			commonBean.setDefeatRate(result.getBeatPercent());

			showResult(commonBean);
		}
	}

	/**
	 * Sends type and keyId to ShareModel. Only a response with code 1 copies the returned shareId
	 * into the inherited share bean, resets the model with it and shows the panel over
	 * ll_result_layout. Any other response does nothing.
	 */
	private void showShareDialog(final String keyId, String type) {
		HashMap<String, String> map = new HashMap<>();
		map.put("type", type);
		map.put("keyId", keyId);
		final ShareBean shareBean = getShareBean();
		final ShareModel shareModel = getShareModel();
		// The anchor view is looked up before the request is sent, so the callback can use it when
		// the response arrives.
		final View resultLayout = findViewById(R.id.ll_result_layout);
		shareModel.requestShareData(map, new HttpRequests.ResponseCallback<ShareBean>() {
			@Override
			public void onResponse(ShareBean bean) {
				if (bean != null && bean.getCode() == 1) {
					bean.getShareId();
					String shareId = bean.getShareId();
					shareBean.setShareId(shareId);
					shareBean.setCode(1);
					shareModel.resetShareBean(shareBean);
					shareModel.show(resultLayout);
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	@Override
	public void getCode(int key) {

	}

	@Override
	public void onShareChannelClick() {
		super.onShareChannelClick();
		// Each channel click after the inherited handling requests fresh share data again.
		showShareDialog(String.valueOf(categoryId),"7");
	}

	@Override
	public void onModeSelected(int which) {
		super.onModeSelected(which);
		// The analysis screen gets the full result bean, the category as a string and the selected
		// mode as "is_all".
		Intent intent = new Intent(this, EverydayLearningAnalysisActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("TestResultBean", testResultBean);
		// A negative selected position means nothing is selected, so no "position" extra is sent.
		if(getSelectedPosition() >= 0) {
			intent.putExtra("position", getSelectedPosition());
		}
		intent.putExtra("category_id",String.valueOf(categoryId));
		intent.putExtra("is_all",which);
		intent.putExtras(b);
		startActivity(intent);
		overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
	}

	@Override
	protected void onDestroy() {
		// The broadcast is sent before the superclass teardown.
		sendBroadcast(new Intent("UPDATA_FAVORITE_CENTER"));
		super.onDestroy();
	}

	/**
	 * When a DoExerciseEvent arrives, the red-envelope check runs again with the authorization
	 * flag the event carries.
	 */
	public void onEventMainThread(DoExerciseEvent event){
		if(event != null){
			new RedEnvelopModel(activity,RedEnvelopModel.Type.DOEXERCISE,event.isAuthorization()).is_get(this);
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		// Ends the page timing that onResume starts.
		MobclickAgent.onPageEnd("每日一练测试结果页");
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("每日一练测试结果页");
		MobclickAgent.onResume(activity);
	}
}
