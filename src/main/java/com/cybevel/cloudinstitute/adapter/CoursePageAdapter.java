/*
 * Binds a list of course entries to list-view rows, each showing a title, subtitle, cover image,
 * colored price line and one action button. getView reuses recycled rows through a holder kept in
 * the row's tag, styles the button from the course's buy status, and attaches a click handler. For
 * status 0 the handler sends a logged-in user to the purchase screen with the whole course. For
 * any other status it opens the video player with the course id. A user who is not logged in gets
 * a toast and the login screen instead.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.demo.IjkVideoActicity;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CoursePageAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, so the adapter reads that same list
	 * rather than a copy of its own.
	 */
	private List<CoursePageList> courses = new ArrayList<CoursePageList>();
	private Context context;
	private DisplayImageOptions imageOptions;

	public CoursePageAdapter(Context context, List<CoursePageList> courses) {
		super();
		this.context = context;
		this.courses = courses;
		// While loading and for an empty URL the cover shows the purchase placeholder, and a
		// different drawable on failure. Images are cached in memory and on disk, and RGB_565
		// stores 2 bytes per pixel with no alpha.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.purchase_pil)
				.showImageForEmptyUri(R.drawable.purchase_pil)
				.showImageOnFail(R.drawable.video).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// Only a fresh row is inflated and searched with findViewById; the holder stored in the
		// tag lets recycled rows skip both.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_video_list_item, null);
			holder = new ViewHolder2();
			// 课程名称
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_book_name);
			// 课程价格
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_video_pirce);
			// 购买按钮
			holder.buyButton = (Button) convertView
					.findViewById(R.id.bt_buy);
			// 课程照片
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.iv_book_image);
			// 课程副标题
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_book);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		final CoursePageList course = courses.get(position);
		if (course != null) {

			String priceText = "学金币:" + String.valueOf(course.getIntegral());
			// Example: integral 30 gives "学金币:30" with the colon at index 3, so indices 0–2 turn
			// gray and 3–5 (":30") turn gold. The fixed prefix always contains a colon, so i is
			// never -1.
			int i = priceText.indexOf(":");
			SpannableString ss = new SpannableString(priceText);
			ForegroundColorSpan colorTheme = new ForegroundColorSpan(
					ResourceUtil.getColor(R.color.gray));
			ForegroundColorSpan colorText = new ForegroundColorSpan(
					ResourceUtil.getColor(R.color.text_gold));
			ss.setSpan(colorTheme, 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(colorText, i, priceText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.priceView.setText(ss);
			holder.nameView.setText(course.getCourseTitle());
			holder.subtitleView.setText(course.getCourseSubtitle());
			ImageLoader.getInstance().displayImage(
					ApiUrls.baseUrl + course.getCourseImage(),
					holder.coverView, imageOptions);
			// Status 0 (not bought) keeps the price visible and styles a purchase button, while 1
			// (bought) and 2 (free) hide the price and show watch labels. Every bind resets these
			// because a recycled row still carries the previous course's styling.
			if (course.getBuyStatus() == 0) {
				holder.priceView.setVisibility(View.VISIBLE);
				holder.buyButton.setText("购买");
				holder.buyButton
						.setTextColor(ResourceUtil
								.getColorStateList(R.color.selector_text_orange_white));
				holder.buyButton.setBackground(ResourceUtil
						.getDrawable(R.drawable.selector_menu4));
			} else if (course.getBuyStatus() == 1) {
				holder.priceView.setVisibility(View.GONE);
				holder.buyButton.setText("立即观看");
				holder.buyButton
						.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
				holder.buyButton.setBackground(ResourceUtil
						.getDrawable(R.drawable.selector_menu4));
				holder.buyButton
						.setBackground(ResourceUtil
								.getDrawable(R.drawable.selector_background_white_theme));
			} else if (course.getBuyStatus() == 2) {
				holder.priceView.setVisibility(View.GONE);
				holder.buyButton.setText("免费观看");
				holder.buyButton
						.setTextColor(ResourceUtil.getColorStateList(R.color.selector_text_theme_white_video));
				holder.buyButton.setBackground(ResourceUtil
						.getDrawable(R.drawable.selector_menu3));
				holder.buyButton
						.setBackground(ResourceUtil
								.getDrawable(R.drawable.selector_background_white_theme));
			}
			// A new listener replaces the one from the row's previous course. It captures this
			// course as a final local, so a tap acts on the course shown.
			holder.buyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.bt_buy:
						// 购买逻辑
						if (course.getBuyStatus() != 0) {
							// Bought or free courses open the player directly, with the course id
							// passed as a string under "courseId".
							if (BaseApplication.getInstance().checkLoggedIn()) {
								// 已购买或免费，直接跳到视频播放界面
								Intent i = new Intent(context,
										IjkVideoActicity.class);
								Bundle b = new Bundle();
								b.putString("courseId",
										String.valueOf(course.getCourse_id()));
								i.putExtras(b);
								context.startActivity(i);

							} else {
								AppToast.showToastRes(context, R.string.unlogin);
								ActivityJumpUtil.startLoginActivity(context);

							}
						} else {
							// The "recharge_amount" preference entry is written before the
							// purchase screen starts, and that screen receives the whole course as
							// a Serializable extra.
							if (BaseApplication.getInstance().checkLoggedIn()) {
								// 跳到视频购买界面
								SpUtils.putString(context,
										"recharge_amount", "recharge_amount",
										"视频购买");
								Intent intent = new Intent();
								intent.setClass(context,
										VideoBalanceActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("CoursePageList", course);
								intent.putExtras(bundle);
								context.startActivity(intent);

							} else {
								AppToast.showToastRes(context, R.string.unlogin);
								ActivityJumpUtil.startLoginActivity(context);
							}
						}
						break;
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds a row's child views so they are looked up only once per inflated row.
	 */
	class ViewHolder2 {
		private TextView nameView;
		private TextView subtitleView;
		private TextView priceView;
		private Button buyButton;
		private ImageView coverView;
	}

}
