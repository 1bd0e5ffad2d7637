/*
 * Shows selectable interest categories. Each item's own isSelected() value, where 1 means
 * selected, drives the name colour, the check box state and its background, so the selection lives
 * in the data objects rather than in the adapter. getSelectedChildren later collects the selected
 * items from the same list.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--->兴趣分类标签页的数据适配器
 */
public class CategoryChildAdapter extends BaseListAdapter<CategoryChild> {
    public CategoryChildAdapter(Context context, List<CategoryChild> mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
    }

    /**
     * Returns a new list of the items whose isSelected() is 1, in list order. Null entries are
     * skipped, and a null mData gives an empty list.
     */
    public ArrayList<CategoryChild> getSelectedChildren() {
        ArrayList<CategoryChild> selectedChildren = new ArrayList<CategoryChild>();
        if (mData != null) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                CategoryChild c = mData.get(i);
                if (c != null && c.isSelected() == 1) {
                    selectedChildren.add(c);
                }
            }
        }
        return selectedChildren;
    }

    @Override
    public void convert(ItemViewHolder holder, CategoryChild item) {
        TextView name = (TextView) holder.getView(R.id.tv_category_name);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.ch_category);
        // A null item leaves the recycled views unchanged. An empty name also leaves the previous
        // text in place.
        if (item != null) {
            String nameString = item.getName();
            if (!StringUtils.isEmpty(nameString)) {
                name.setText(nameString);
            }
            // Both branches set colour, checked state and background, so a recycled row never
            // keeps another item's styling.
            if (item.isSelected() == 1) {
                name.setTextColor(ResourceUtil.getColor(R.color.c_register_code_on));
                checkBox.setChecked(true);
                checkBox.setBackgroundResource(R.drawable.path2);
            } else {
                name.setTextColor(ResourceUtil.getColor(R.color.text_0));
                checkBox.setChecked(false);
                checkBox.setBackgroundResource(R.drawable.check_the_normal);
            }
        }
    }
}
