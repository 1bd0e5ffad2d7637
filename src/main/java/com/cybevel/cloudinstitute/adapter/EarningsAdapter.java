/*
 * Binds each earnings entry to three text views: its name, its creation time as received, and its
 * money amount followed by "元".
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.ListBean;

import java.util.List;

public class EarningsAdapter extends BaseListAdapter<ListBean> {
    private int showType;

    public EarningsAdapter(Context context, List<ListBean> mData, int itemLayoutId, int showType) {
        super(context, mData, itemLayoutId);
        this.showType = showType;
    }

    @Override
    public void convert(ItemViewHolder holder, ListBean item) {
        holder.setText2(R.id.tv_menu1,item.getEarnings_name());
        holder.setText2(R.id.tv_menu2,item.getCreate_time());
        // The amount is concatenated without any formatting, so the money value's own string form
        // decides how decimals appear.
        holder.setText2(R.id.tv_icons,item.getMoney()+"元");
    }
}
