/*
 * Feeds a PinnedSectionListView with a flat list of chapter headers and lessons, where each Item's
 * type field decides its layout. Type 0 is a chapter title row that the list pins, and type 1 is a
 * lesson row. getView builds or reuses a holder per type. For lessons, it swaps an icon for a
 * second text view on the one row whose position equals selectedPosition, which callers set
 * through setSelectedPosition.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Item;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	private ArrayList<Item> items;
	private static HashMap<Integer, Boolean> checkedStates;
	private LayoutInflater inflater;
	/**
	 * -1 matches no position, so no lesson starts selected.
	 */
	private int selectedPosition = -1;// 选中的位置
	
	public ChapterListAdapter (Context context, ArrayList<Item> items) {
		setItems(items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		checkedStates = new HashMap<Integer, Boolean>();
	}
	
	/**
	 * 获取指定位置对应的Item
	 * @param position
	 * @return
	 */
	public Item getItemAt (int position) {
		return items.get(position);
	}
	
	/**
	 * 设置选中项
	 * @param id 需要设置的位置
	 */
	public void setSelectedPosition(long id) {
        // Only stores the position; the row changes the next time the list calls getView, for
        // example after notifyDataSetChanged. A long outside int range is truncated by the cast.
        this.selectedPosition = (int) id;
    }
	
	
	public void setItems(ArrayList<Item> items) {
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.items = items !=null ? items: new ArrayList<Item>();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only type 0, the chapter title, is pinned at the top while scrolling.
		switch (viewType) {
		case 0:
			return true;
		case 1:
			return false;
		default:
			return false;
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Must be 0 or 1 to stay inside the two view types declared below.
		return getItemAt(position).type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = convertView;
		TitleViewHolder titleViewHolder = null;
		LessonViewHolder lessonViewHolder = null;
		switch (type) {
		case 0:
			if (view == null) {
				titleViewHolder = new TitleViewHolder();
				view = inflater.inflate(R.layout.title, parent, false);
				view.setTag(titleViewHolder);
			}
			// Title holders are created empty, so the title TextView is looked up again on every
			// bind, for fresh and recycled rows alike.
			titleViewHolder = (TitleViewHolder) view.getTag();
			titleViewHolder.titleView = (TextView) view.findViewById(R.id.title_group);
			titleViewHolder.titleView.setText(getItemAt(position).getChapter().getChapterTitle());
			titleViewHolder.titleView.setTextColor(ResourceUtil.getColor(R.color.text_0));
			titleViewHolder.titleView.setTextSize(14);
			break;

		case 1:
			if (view == null) {
				lessonViewHolder = new LessonViewHolder();
				// Lesson rows fill their holder once at inflation, and recycled views reuse the
				// stored references.
				view = inflater.inflate(R.layout.item, null);
				lessonViewHolder.titleView = (TextView) view.findViewById(R.id.title);
				lessonViewHolder.iconView = (ImageView)view.findViewById(R.id.iv_group);
				lessonViewHolder.groupView = (TextView) view.findViewById(R.id.tv_group);
				view.setTag(lessonViewHolder);
			}
			
			lessonViewHolder = (LessonViewHolder) view.getTag();
			
			lessonViewHolder.titleView.setText(getItemAt(position).getLesson().getTitle());
			
			// Both branches set both views, so a recycled row that was selected goes back to
			// showing the icon.
			if (position == selectedPosition) {
				
				lessonViewHolder.iconView.setVisibility(View.GONE);
				lessonViewHolder.groupView.setVisibility(View.VISIBLE);
				
			} else {
				lessonViewHolder.iconView.setVisibility(View.VISIBLE);
				lessonViewHolder.groupView.setVisibility(View.GONE);
			}
			
			break;

		default:
			break;
		}
		
		return view;
	}
	
	class LessonViewHolder {
		private TextView titleView;
		private ImageView iconView;
		private TextView groupView;
	}
	
	class TitleViewHolder {
		private TextView titleView;
	}

}
