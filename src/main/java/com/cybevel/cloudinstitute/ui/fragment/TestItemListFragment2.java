/*
 * Shows a vertical list of TestItemCustomView rows, one per CategoryChild handed to the
 * two-argument constructor. onCreateView inflates the layout and adds the rows in list order. Each
 * row is given this fragment as its callback, and onClearCheck clears rows by matching category
 * ids against the reported category.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.view.TestItemCustomView;

import java.util.List;

public class TestItemListFragment2 extends BaseFragment implements
		TestItemCustomView.OnTestItemClearCheck {
	private View rootView;
	private LinearLayout contentLayout;
	/**
	 * Set only by the two-argument constructor; with the no-argument one it stays null and no rows
	 * are added.
	 */
	private List<CategoryChild> categories;

	public TestItemListFragment2() {
	}

	public TestItemListFragment2(Context context, List<CategoryChild> categories) {
		this.categories = categories;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_test_item_layout, null);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
		addTestItems();
		return rootView;
	}

	/**
	 * 添加自定义布局到contentLayout中
	 */
	private void addTestItems() {
		if (categories == null || categories.size() == 0) {
			return;
		}
		for (int i = 0; i < categories.size(); i++) {
			TestItemCustomView  testItemCustomView = new TestItemCustomView(
					getActivity(), categories.get(i), this);
			// Row i is inserted at index i, so contentLayout.getChildAt(i) in onClearCheck returns
			// the row for categories.get(i).
			contentLayout.addView(testItemCustomView, i);
		}
	}

	@Override
	public void onClearCheck(Category category) {
		for (int i = 0; i < categories.size(); i++) {
			CategoryChild categoryChild = categories.get(i);
			if (categoryChild == null) {
				continue;
			}
			List<Category> cates = categoryChild.getChildList();
			if (cates == null) {
				continue;
			}
			for (int j = 0; j < cates.size(); j++) {
				Category childrenCategory = cates.get(j);
				if (childrenCategory == null) {
					continue;
				}
				// For group i, each child whose id differs from the reported category clears row i
				// while the fragment is visible, so a group with several such children is cleared
				// more than once.
				if (category.getId() != childrenCategory.getId()
						&& isVisible()) {
					TestItemCustomView child = (TestItemCustomView) contentLayout
							.getChildAt(i);
					// 清除上一次选中的答案
					child.clearCheck();
				}
			}
		}
	}
}
