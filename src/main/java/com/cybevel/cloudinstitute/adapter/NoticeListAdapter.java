package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

import java.util.List;

/**
 * 咨询列表的带标题，带小红点的adapter
 */
public class NoticeListAdapter extends BaseListAdapter<NoticeListData.NoticeListBean> {
    private Context context;
    private List notices;

    public NoticeListAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.context = context;
        this.notices = dataList;
    }

    @Override
    public void convert(ItemViewHolder holder, NoticeListData.NoticeListBean bean) {
        bindTitle(holder, bean);
        bindReadListener(holder, bean);
    }

    private void bindTitle(ItemViewHolder holder, NoticeListData.NoticeListBean bean) {
        holder.setText2(R.id.item_tv_notice_title, bean.getTitle());
        String list = SharedPrefsUtil.getString2(context, "read_ids", "");
        boolean contains = list.contains(String.valueOf(bean.getId()));

        if (!contains) {
            holder.setImageResource2(R.id.iv_dot, R.drawable.mainnotice_dot_red);
        }else{
            holder.setImageResource2(R.id.iv_dot,R.drawable.mainnotice_dot_normal);
        }
    }

    private void bindReadListener(final ItemViewHolder holder, final NoticeListData.NoticeListBean bean) {
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.ll_item_content);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String list = SharedPrefsUtil.getString2(context, "read_ids", "");
                if (!list.contains(String.valueOf(bean.getId()))) {//如果还没有点击过就添加,把点击过的id添加到本地sp,将小红点去除
                    list+=bean.getId()+",";
                    SharedPrefsUtil.putString2(context,"read_ids",list);
                    holder.setImageResource2(R.id.iv_dot,R.drawable.mainnotice_dot_normal);
                }

                Intent intent = new Intent(mContext, CybevelNoticeActivity.class);
                intent.putExtra("announ_id", bean.getId());
                intent.putExtra("type", bean.getType());
                intent.putExtra("url", bean.getUrl());
                intent.putExtra("count", bean.getComment_sum());
                mContext.startActivity(intent);
                AnalyticsHelper.reportMinimalEvent(mContext, "bkt_homepaget_leadheadline_click");
            }
        });
    }


}
