/*
 * Binds parent interest categories to rows. Each row shows the category's name, the name of its
 * first child as a second line, and its icon loaded from a server-relative path using an
 * interest_classes placeholder that is built once per adapter.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的--->兴趣分类标签页的数据适配器
 */

public class CategoryChildListAdapter extends BaseListAdapter<CategoryChildList> {

    private DisplayImageOptions displayOptions = ImageLoader2.displayOptions(R.drawable.interest_classes);

    public CategoryChildListAdapter(Context context, List<CategoryChildList> mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, CategoryChildList item) {
        holder.setText2(R.id.tv_tab1_lsv1, item.getName());
        // Only the first child's name is shown. A null or empty child list writes an empty string,
        // so a recycled row drops the old name.
        if (item.getChildList() != null && item.getChildList().size() > 0) {
            holder.setText2(R.id.tv_tab1_lsv2, item.getChildList().get(0).getName());
        } else {
            holder.setText2(R.id.tv_tab1_lsv2, "");
        }
        ImageView icons = holder.getView(R.id.iv_tab1_lsv);
        // The icon path is relative and is appended to ApiUrls.baseUrl.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getIcon(), icons, displayOptions);
    }
}
