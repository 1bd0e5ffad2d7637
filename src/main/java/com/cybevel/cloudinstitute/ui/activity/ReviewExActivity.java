/*
 * Shows a paged list of books in one of two modes, chosen by the intent's "type" extra: "reviewex"
 * or "errorex". The overridden hooks give the base list activity its URL, request parameters, Gson
 * parsing, list extraction and a two-flag load state. The activity is registered on EventBus from
 * onCreate to onDestroy, and a ReviewExEvent scrolls the list to the top and refreshes it. Tapping
 * a row opens HaveExActivity with that book's id, its name and the same type.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.BookAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.OtherPullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.ReaviewExBean;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.ReviewExEvent;
import com.cybevel.cloudinstitute.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 温故er知新
 */

public class ReviewExActivity extends OtherPullToListViewActivity {

	private int categoryId;

	/**
	 * The default is overwritten in onCreate by the intent extra, which can be null; an empty
	 * value ends the activity.
	 */
	private String type = "reviewex";

	/**
	 * finish() does not stop onCreate, so onCreate checks type again and returns before the
	 * adapter is set and the first request is sent.
	 */
	private void initType(Intent it) {
		type = it.getStringExtra("type");
		if (StringUtils.isEmpty(type))
			finish();
	}

	private void initHeader() {
		if (StringUtils.isEmpty(type)) {
			finish();
			return;
		}

		// Any other non-empty type leaves the header unchanged but still loads, and
		// getRequestParams then sends request type 1.
		switch (type) {
			case "reviewex":
				setTitle("温故er知新");
				setHeaderInfo("您还未掌握任何考点", "快去学习吧", true, "送我去学习");
				break;
			case "errorex":
				setTitle("易错考点");
				setHeaderInfo("这里只展示易错考点", "快去做题吧", false, "");
				break;
		}
	}

	@Override
	public Object parseResponse(String result) {
		return parseBean(result);
	}

	@Override
	public List extractList(Object result) {
		ReaviewExBean readReviewExBean = (ReaviewExBean) result;
		return getBookList(readReviewExBean);
	}

	@Override
	public boolean[] checkResponse(Object result) {
		ReaviewExBean readReviewExBean = (ReaviewExBean) result;
		return getLoadState(readReviewExBean);
	}

	public List<BookData> getBookList(ReaviewExBean result) {
		ReaviewExBean.ReviewExBook readReviewExBook = result.getBook();
		// Returns null when the response has no book object, so callers of extractList must accept
		// null.
		return readReviewExBook == null ? null : readReviewExBook.getList();
	}

	public ReaviewExBean parseBean(String result) {
		return new Gson().fromJson(result, ReaviewExBean.class);
	}

	/**
	 * The result is {canLoadMore, refreshFail}: code 1 or 20002 allows more pages, and a missing
	 * book object counts as a failed refresh. A null bean gives {false, false}; code 20002 with a
	 * book present gives {true, false}.
	 */
	public boolean[] getLoadState(ReaviewExBean readReviewExBean) {
		boolean canLoadMore = false;
		boolean refreshFail = false;
		if (readReviewExBean != null) {
			canLoadMore = readReviewExBean.getCode() == 1
					|| readReviewExBean.getCode() == 20002;
			refreshFail = readReviewExBean.getBook() == null;
		}
		return new boolean[] { canLoadMore, refreshFail };
	}

	@Override
	public String getUrl() {
		return ApiUrls.bookListAllUrl;
	}

	@Override
	public HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<>();
		// Read again on every request, so a category change in the application applies to the next
		// page; a negative id leaves the parameter out.
		categoryId = BaseApplication.getInstance().getCategoryId();
		if (categoryId >= 0)
			params.put("categoryId",
					String.valueOf(categoryId));
		// type is non-null here because onCreate returns before any refresh when it is empty.
		if (type.equals("reviewex"))
			params.put("type", String.valueOf(0));
		else
			params.put("type", String.valueOf(1));

		params.put("uid",
				String.valueOf(BaseApplication.getInstance().getUserId()));
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		// 获取type
		initType(getIntent());
		initHeader();
		if (StringUtils.isEmpty(type))
			return;

		categoryId = BaseApplication.getInstance().getCategoryId();
		setAdapter(new BookAdapter(activity, getDataList(), R.layout.view_book_menu2,
				type));

		refreshFromFirstPage(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ReviewExEvent event) {
		if (event.getExType() == ReviewExEvent.UPDATEREVEIEWEX) {
			getListView().setSelection(0);
			autoRefresh();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		List<BookData> bookList = getDataList();
		// The bounds check ignores taps on positions that the current data list no longer holds.
		if (bookList != null && bookList.size() > position) {
			BookData book = bookList.get(position);
			if (book != null) {
				int bookId = book.getId();
				String bookName = book.getBook_name();

				Intent it = new Intent(activity, HaveExActivity.class);
				it.putExtra("id", String.valueOf(bookId));
				it.putExtra("titleName", String.valueOf(bookName));
				it.putExtra("type", type);
				startActivity(it);
				overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
			}
		}
	}

	@Override
	public String getLoadedAllText() {
		return "我是有底线的";
	}

	@Override
	public void onAddClick() {
		// Posts index 2 and leaves this screen; this handles the header button that reviewex mode
		// enables.
		MainIndexEvent mainIndexEvent = new MainIndexEvent();
		mainIndexEvent.index = 2;
		EventBus.getDefault().post(mainIndexEvent);
		activity.onBackPressed();
	}

}
