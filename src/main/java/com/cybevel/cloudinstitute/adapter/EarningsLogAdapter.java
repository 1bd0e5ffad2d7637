/*
 * Shows one earnings-log row: the earnings name with the gold coins gained, the pay time, and the
 * fee in yuan when it is not zero.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.EarningsLogPage;

import java.util.List;

public class EarningsLogAdapter extends
        BaseListAdapter<EarningsLogPage.EarningsLogPageBean.ListBean> {

    private int listType;

    public EarningsLogAdapter(Context context, List<EarningsLogPage.EarningsLogPageBean.ListBean> data, int layoutId,int listType) {
        super(context, data, layoutId);
        this.listType = listType;
    }

    @Override
    public void convert(ItemViewHolder holder, EarningsLogPage.EarningsLogPageBean.ListBean item) {
        // For example, a name N with 5 coins shows N:5学金币.
        holder.setText2(R.id.tv_menu1, item.getEarningsName()+":"+item.getGetGold()+"学金币");
        holder.setText2(R.id.tv_menu2, item.getPayTime());
        // A fee of 0 sets empty text rather than 0元, which also clears a recycled row; a fee of 12
        // shows 12元.
        if(item.getFee()==0){
            holder.setText2(R.id.tv_icons,"");
        }else{
            holder.setText2(R.id.tv_icons, String.valueOf(item.getFee()+"元"));
        }
    }

}
