/*
 * Shows each exchange-rule string as the text of one list row through BaseListAdapter's binding.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

/**
 * Rows are inflated from the layout id given to the constructor, which must contain
 * tv_item_exchange_rule.
 */
public class ExchangeRuleAdapter extends BaseListAdapter<String> {
    public ExchangeRuleAdapter(Context context, List<String> mData, int mLayoutId) {
        super(context, mData, mLayoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, String ruleBean) {
        // Rules that StringUtils reports as empty are shown as blank text.
        if (!StringUtils.isEmpty(ruleBean)) {
            holder.setText2(R.id.tv_item_exchange_rule, ruleBean);
        } else {
            holder.setText2(R.id.tv_item_exchange_rule, "");
        }
    }
}
