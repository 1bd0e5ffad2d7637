/*
 * Binds each InformationData item to a list row by writing its title, content and formatted
 * creation time into the row's views, while clear and addData change the inherited mData list and
 * notify the adapter so the list redraws.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

public class InformationAdapter extends BaseListAdapter<InformationData> {

    public InformationAdapter(Context context, List<InformationData> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void clear() {
        // Empties the backing list in place, so any other holder of the same list also sees it
        // empty.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(ItemViewHolder holder, final InformationData data) {
        holder.setText2(R.id.title, data.getTitle());
        holder.setText2(R.id.content, data.getContent());
        holder.setText2(R.id.create_time, StringUtils.formatTime(data.getCreate_time()));
    }

    public void addData(List<InformationData> newData) {
        // New items go after the existing ones, so rows already shown keep their positions, and
        // duplicates are not filtered.
        mData.addAll(newData);
        notifyDataSetChanged();
    }
}
