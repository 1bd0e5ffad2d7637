/*
 * Binds a ranking row by finding four views and handing them, with the row's bean, to
 * RankingModel.setRandItem, which fills them in.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RankingAdapter  extends BaseListAdapter<RankingBean> {


    public RankingAdapter(Context mContext, List<RankingBean> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, RankingBean data) {
        TextView tv_ranking_name = holder.getView(R.id.tv_ranking_name);
        RoundedImageView iv_ranking = holder.getView(R.id.iv_ranking);
        TextView tv_ranking_price = holder.getView(R.id.tv_ranking);
        TextView tv_ranking_testing = holder.getView(R.id.tv_ranking_testing);
        // The price view has the id tv_ranking. setRandItem takes the views in the order price,
        // name, image, testing, after the boolean and the bean.
        RankingModel.setRandItem(false,data,tv_ranking_price,tv_ranking_name,iv_ranking,tv_ranking_testing);
    }

}
