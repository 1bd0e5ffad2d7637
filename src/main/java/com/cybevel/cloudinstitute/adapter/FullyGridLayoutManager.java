/*
 * Measures a grid RecyclerView to its full content size. onMeasure walks every item position and
 * measures a child into the shared childSize buffer. It adds one child extent for each row start
 * (vertical) or column start (horizontal), while the other axis takes the first child's size. An
 * exact measure spec from the parent overrides the computed size on that axis.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

	/**
	 * Scratch width and height, margins included. measureChild writes it and onMeasure reads it
	 * straight afterwards.
	 */
	private int[] childSize = new int[2];
	final RecyclerView.State state = new RecyclerView.State();

	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public FullyGridLayoutManager(Context context, int spanCount,
			int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	private void measureChild(RecyclerView.Recycler recycler, int position,
			int widthSpec, int heightSpec, int[] dimensions) {
		if(position < getItemCount()) {
			try {
				// 每个子项都按第一个子项的尺寸计算
				View child = recycler.getViewForPosition(0);
				if (child != null) {
					RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child
							.getLayoutParams();
					int childWidthSpec = ViewGroup.getChildMeasureSpec(
							widthSpec, getPaddingLeft() + getPaddingRight(),
							p.width);
					int childHeightSpec = ViewGroup.getChildMeasureSpec(
							heightSpec, getPaddingTop() + getPaddingBottom(),
							p.height);
					child.measure(childWidthSpec, childHeightSpec);
					// Margins are added so the sums in onMeasure include the spacing around each
					// item.
					dimensions[0] = child.getMeasuredWidth() + p.leftMargin
							+ p.rightMargin;
					dimensions[1] = child.getMeasuredHeight() + p.bottomMargin
							+ p.topMargin;
					// The measured view is handed back to the recycler so that measuring does not
					// keep it.
					recycler.recycleView(child);
				}
			} catch (Exception e) {
				// A failure leaves childSize holding the previous values, which onMeasure then
				// adds again.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler,
			RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		int width = 0;
		int height = 0;
		int count = getItemCount();
		int span = getSpanCount();
		for (int i = 0; i < count; i++) {
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
					.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
					childSize);

			if (getOrientation() == GridLayoutManager.HORIZONTAL) {
				// A new column starts every span items. For example, 7 items with span 3 start
				// columns at 0, 3 and 6, giving three widths.
				if (i % span == 0) {
					width = width + childSize[0];
				}
				if (i == 0) {
					height = childSize[1];
				}
			} else {
				// Rows work the same way: 7 items, span 3 and children 100 pixels tall give a
				// height of 300.
				if (i % span == 0) {
					height = height + childSize[1];
				}
				if (i == 0) {
					width = childSize[0];
				}
			}
		}
		// Only EXACTLY replaces the computed size. AT_MOST and UNSPECIFIED keep the content size.
		switch (widthMode) {
		case View.MeasureSpec.EXACTLY:
			width = widthSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
		}

		switch (heightMode) {
		case View.MeasureSpec.EXACTLY:
			height = heightSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
		}

		setMeasuredDimension(width, height);
	}
}
