/*
 * Paged "ask everyone" list of questions for one test item, driven by BasePullToListViewActivity
 * through hook overrides. getUrl and getRequestParams build each request. parseResponse turns the
 * JSON into a TestitemsAskBean with Gson, checkResponse accepts it or not, and parseList pulls out
 * the rows. A header button opens AddAnswerAsk and reloads the list when it returns. Tapping a row
 * opens QuestionDetailActivity for that question.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AnswerListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskAskPage;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问大家列表页
 */

public class AskListActivity extends BasePullToListViewActivity {

	/**
	 * Taken from each response that has a page and sent back only on pages after the first.
	 */
	private String beginTime;
	/**
	 * Defaults to 0 when the extra is missing.
	 */
	private int testItemId;

	/**
	 * 获取Intent数据
	 */
	private void readIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			testItemId = intent.getIntExtra("testItemId", 0);
		}
	}

	/**
	 * 初始化分享视图
	 */
	private void initShareView() {
		LinearLayout shareLayout = (LinearLayout) findViewById(R.id.linearShare);
		shareLayout.setOnClickListener(this);
		TextView shareEssence = (TextView) findViewById(R.id.tvShareEssence);
		shareEssence.setText("提问");
		ResourceUtil.setLeftDrawable(shareEssence, R.drawable.icon_questions3);
		getTitleBar().setTitle("问大家");
	}

	@Override
	public List parseList(Object obj) {
		TestitemsAskBean bean = (TestitemsAskBean) obj;
		return extractPage(bean);
	}

	@Override
	public Object parseResponse(String response) {
		return parseBean(response);
	}

	@Override
	public boolean[] checkResponse(Object object) {
		TestitemsAskBean bean = (TestitemsAskBean) object;
		return checkResult(bean);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share_list;
	}

	@Override
	public String getUrl() {
		return ApiUrls.baseUrl + ApiUrls.askTestItemsListUrl;
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		int userId = BaseApplication.getInstance().getUserId();
		int categoryId = BaseApplication.getInstance().getCategoryId();
		HttpParamsMap params = new HttpParamsMap();
		int page = getPage();
		params.put("testitemsId", String.valueOf(testItemId));
		params.put("page", String.valueOf(page));
		params.put("uid", String.valueOf(userId));
		params.put("category_id", String.valueOf(categoryId));
		// Page 1 never carries beginTime, so a first load is unaffected by a value left from
		// earlier paging.
		if (page > 1 && !StringUtils.isEmpty(beginTime)) {
			params.put("beginTime", String.valueOf(beginTime));
		}
		return params;
	}

	public List<AskPage> extractPage(TestitemsAskBean bean) {
		TestitemsAskAskPage askPage = bean.getTestitemsAskPage();
		List<AskPage> pageList = null;
		if (askPage != null) {
			// Updated only when the response has a page; otherwise null is returned and beginTime
			// keeps its previous value.
			beginTime = bean.getBeginTime();
			pageList = askPage.getList();
		}
		return pageList;
	}

	public boolean[] checkResult(TestitemsAskBean bean) {
		boolean[] resultArr = new boolean[2];
		boolean judge = false;
		// Codes 1 and 20002 both count as accepted; a null bean or any other code does not, and
		// the second flag is always false.
		if (bean != null && (bean.getCode() == 1 || bean.getCode() == 20002)) {
			judge = true;
		}
		resultArr[0] = judge;
		resultArr[1] = false;
		return resultArr;
	}

	public TestitemsAskBean parseBean(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, TestitemsAskBean.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after AddAnswerAsk returns, whatever its result code.
		if (requestCode == 0) {
			startLoading(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentData();
		initShareView();
		AnswerListAdapter adapter = new AnswerListAdapter(this, getDataList());
		setAdapter(adapter);
		startLoading(false);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.linearShare:
				// The test item id is sent as a string under "id".
				Intent intent = new Intent(mContext, AddAnswerAsk.class);
				intent.putExtra("id", String.valueOf(testItemId));
				startActivityForResult(intent, 0);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		ArrayList<AskPage> dataList = (ArrayList<AskPage>) getDataList();
		if (dataList != null) {
			// The list position is used directly as the index into the loaded data.
			AskPage askPage = dataList.get(position);
			if (askPage != null) {
				int askId = askPage.getId();
				Intent intent = new Intent(mContext, QuestionDetailActivity.class);
				intent.putExtra("askId", String.valueOf(askId));
				startActivity(intent);
			}
		}
	}
}
