/*
 * Hands each member center item to the MemberShipItemView in the row layout, which does all of the
 * rendering.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.view.MemberShipItemView;

import java.util.List;

/**
 * 会员中心的列表适配器
 */
public class MemberShipAdapter extends BaseListAdapter<MyMemberShipItemData> {

    public MemberShipAdapter(Context context, List<MyMemberShipItemData> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, MyMemberShipItemData myMemberShipItemData) {
        // A null item returns before binding, so the recycled row keeps whatever the view last
        // showed.
        if (null == myMemberShipItemData) {
            return;
        }
        ((MemberShipItemView) holder.getView(R.id.memberShipView)).setMemberShipItemData(myMemberShipItemData);
    }
}
