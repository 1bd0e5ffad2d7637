/*
 * Shows a numbered list of test items, one recycled row per TestItemData, cached through a holder
 * in the row's tag. Each row shows a mastery label, a "recent" marker when the item's id matches
 * the id stored under "ContinueTestitems_id", a lock or arrow icon by buy status, and an index
 * badge. It also shows the name, with an essence icon appended when showEssence is set or the item
 * is elite, and a star rating. The three constructors differ only in which of the two flags they
 * set; both default to false.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.TestItemData;
import com.cybevel.cloudinstitute.view.webview.VerticalImageSpan;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class TestItemAdapter extends BaseAdapter {
	private List<TestItemData> items = new ArrayList<TestItemData>();
	private Activity activity;
	/**
	 * When true, the row whose test item id equals the stored continue id shows the recent marker.
	 * When false, the marker is always hidden.
	 */
	private boolean showLately = false;
	/**
	 * When true, every row gets the yellow badge and essence icon; when false, only elite items
	 * do.
	 */
	private boolean showEssence = false;


	/**
	 * Both showLately and showEssence stay false.
	 */
	public TestItemAdapter(Activity activity, List<TestItemData> items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Only the recent marker can be turned on here; showEssence stays false.
	 */
	public TestItemAdapter(Activity activity, boolean showLately, List<TestItemData> items) {
		this.activity = activity;
		this.showLately = showLately;
		this.items = items;
	}

	public TestItemAdapter(Activity activity, boolean showLately, boolean showEssence, List<TestItemData> items) {
		this.activity = activity;
		this.showLately = showLately;
		this.items = items;
		this.showEssence = showEssence;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		TestItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_home_menu6, null);
			holder = new TestItemViewHolder();
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rgb_menu);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_menu1);
			holder.masteryText = (TextView) convertView.findViewById(R.id.tv_menu2);
			holder.latelyText = (TextView) convertView.findViewById(R.id.tv_lately);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_menu_arrow);
			holder.indexText = (TextView) convertView.findViewById(R.id.tv_tap);
			convertView.setTag(holder);
		} else {
			holder = (TestItemViewHolder) convertView.getTag();
		}

		TestItemData data = items.get(i);
		if (data != null) {
			// Mastery levels 0, 1 and 2 each pick one of three labels.
			switch (data.getRightIf()) {
			case 0:
				holder.masteryText.setText("未掌握");
				break;
			case 1:
				holder.masteryText.setText("基本掌握");
				break;
			case 2:
				holder.masteryText.setText("已掌握");
				break;
			}

			if (showLately) {
				// Read from shared preferences each time a row is bound, so a new value shows on
				// the next redraw. With nothing stored it is 0.
				int continueId = SharedPrefsUtil.getInt2(activity, "ContinueTestitems_id", 0);
				if (data.getTestitems().getId() == continueId) {
					holder.latelyText.setVisibility(View.VISIBLE);
				} else {
					holder.latelyText.setVisibility(View.GONE);
				}
			} else {
				holder.latelyText.setVisibility(View.GONE);
			}

			// Buy status 0 shows the lock icon, and any other value shows the forward arrow.
			if (data.getTestitems().getTestitemsBuyStatus()==0 ) {
				holder.arrowImage.setBackgroundResource(R.drawable.study_icon_suo);	
			}else{
				holder.arrowImage.setBackgroundResource(R.drawable.icon_next);
			}
			String name = data.getTestitems().getName();
			// The bitmap is decoded to measure the icon. Its width and height become the bounds of
			// the drawable appended after the name.
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon_essence) ;
			int w = bitmap.getWidth();
			int height = bitmap.getHeight();
			if (showEssence) {
				// The badge shows the position plus one, so the first row reads 1.
				holder.indexText.setText(""+(i+1));
				holder.indexText.setTextColor(ResourceUtil.getColor(R.color.white));
				holder.indexText.setBackgroundResource(R.drawable.bg_yellow_gradient);
				// The four characters of "icon" are covered by the image span, so the name is
				// followed by the image rather than the word.
				SpannableString str = new SpannableString("icon");
				Drawable dr = activity.getResources().getDrawable(R.drawable.icon_essence);
				// Bounds run from x 5 to the bitmap width, so a 40-pixel icon is drawn from x 5 to
				// 40.
				dr.setBounds(5, 0, w, height);
				VerticalImageSpan span = new VerticalImageSpan(dr);
				str.setSpan(span, 0, "icon".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.nameText.setText(name);
				holder.nameText.append(str);
			}else{
				holder.indexText.setText(""+(i+1));
				holder.nameText.setText(name);
				holder.indexText.setTextColor(ResourceUtil.getColor(R.color.white));
				holder.indexText.setBackgroundResource(R.drawable.bg_button_pressed6);
			}
			// This block sets the index text, colour, background and name text again, so what
			// finally shows is the essence style when showEssence is set or the item is elite.
			if (showEssence || data.getTestitems().getIs_elite()==1) {
				holder.indexText.setText(""+(i+1));
				holder.indexText.setTextColor(ResourceUtil.getColor(R.color.white));
				holder.indexText.setBackgroundResource(R.drawable.bg_yellow_gradient);
				SpannableString str = new SpannableString("icon");
				Drawable dr = activity.getResources().getDrawable(R.drawable.icon_essence);
				dr.setBounds(5, 0, w, height);
				VerticalImageSpan span = new VerticalImageSpan(dr);
				str.setSpan(span, 0, "icon".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.nameText.setText(name);
				holder.nameText.append(str);
			}else{
				holder.indexText.setText(""+(i+1));
				holder.nameText.setText(name);
				holder.indexText.setTextColor(ResourceUtil.getColor(R.color.white));
				holder.indexText.setBackgroundResource(R.drawable.bg_button_pressed6);
			}

			// The stars are set from the test item's rate on every bind, including for recycled
			// rows.
			holder.ratingBar.setRating(data.getTestitems().getRate());
		}
		return convertView;
	}

	/**
	 * Child views of one row, looked up once when the row is inflated.
	 */
	class TestItemViewHolder {
		private TextView nameText;// 中间的内容
		private TextView indexText; // item的序号
		private TextView masteryText;// 掌握程度
		private TextView latelyText;// 最近
		private RatingBar ratingBar;// 星数
		private ImageView arrowImage;
	}
}
