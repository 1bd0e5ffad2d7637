package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.PageGold;

import java.util.List;

/**
 * Gold packages on the recharge grid: the package name, its price and the bonus gold. The chosen
 * cell is shown selected (the cell root's selected state).
 */
public class GoldGoodsAdapter extends BaseListAdapter<PageGold> {

    private int selected = -1;

    public GoldGoodsAdapter(Context context, List<PageGold> list, int layoutId) {
        super(context, list, layoutId);
    }

    /** Marks the cell at position as chosen; call notifyDataSetChanged to redraw. */
    public void setSelected(int position) {
        selected = position;
    }

    @Override
    public void convert(ItemViewHolder holder, PageGold item) {
        holder.getView(R.id.ll_gold_item).setSelected(getPosition() == selected);
        holder.setText2(R.id.tv_gold_name, item.getName());
        holder.setText2(R.id.tv_gold_give, item.getGive_gold() > 0 ? "赠送" + item.getGive_gold() + "金币" : "");
        holder.setText2(R.id.tv_gold_fee, "¥" + item.getFee());
    }
}
