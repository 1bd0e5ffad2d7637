/*
 * Pull-to-refresh header that shows an animated image above a hint text line. The constructors
 * look up views by id in the content inflated from pull_to_refresh_header_custom2. They can swap
 * the image for the first drawable of the PullToRefreshListView styleable, then start its frame
 * animation. The state hooks only set the hint text and clear view animations, which leaves the
 * AnimationDrawable running.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class HeaderLoadingLayout4 extends LoadingLayout {
	private ImageView arrowImage;
	private TextView hintTextView;

	private RelativeLayout headerContent;

	public HeaderLoadingLayout4(Context context) {
		super(context);
		initViews(context, null);
	}

	public HeaderLoadingLayout4(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
		arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
		hintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);

		if (attrs != null) {
			TypedArray arr = context.obtainStyledAttributes(attrs,
					com.cybevel.cloudinstitute.R.styleable.PullToRefreshListView);
			// Index 0 is the first attribute in the PullToRefreshListView styleable; a null
			// drawable keeps the image from the layout.
			final Drawable imageDrawable = arr.getDrawable(0);
			if (imageDrawable != null) {
				arrowImage.setImageDrawable(imageDrawable);
			}
			// The TypedArray must not be touched after recycle.
			arr.recycle();
		}

		// The cast requires the image to hold an AnimationDrawable, whether from the layout or
		// from the styled attribute; any other drawable type throws ClassCastException here.
		AnimationDrawable ad = (AnimationDrawable) arrowImage.getDrawable();
		ad.start();
	}

	@Override
	protected View createContentView(Context context, AttributeSet attrs) {
		return LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh_header_custom2, null);
	}

	@Override
	protected void reset() {
		// clearAnimation stops view animations only, not the AnimationDrawable started in
		// initViews.
		arrowImage.clearAnimation();
		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
		// The image is forced visible before the base handler runs the state change.
		arrowImage.setVisibility(View.VISIBLE);
		super.onStateChanged(curState, oldState);
	}

	@Override
	protected void onReleaseToRefresh() {
		if (ILoadingLayout.State.RELEASE_TO_REFRESH == getPreState()) {
			arrowImage.clearAnimation();
		}
		hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onPullToRefresh() {
		arrowImage.clearAnimation();
		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onRefreshing() {
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
	}

	@Override
	public int getContentSize() {
		// Before layout, getHeight is 0, and that 0 is returned as is rather than the fallback.
		if (null != headerContent) {
			return headerContent.getHeight();
		}

		// Fallback of 60 dp in pixels; for example, density 2.0 gives 120.
		return (int) (getResources().getDisplayMetrics().density * 60);
	}

	public TextView getHintTextView() {
		return hintTextView;
	}
}
