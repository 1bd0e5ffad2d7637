/*
 * Fills each question row with its answer count, follow count, content and formatted creation time
 * through the base list adapter's convert callback. Each count follows a fixed label, so an ask
 * count of 3 shows as "回答：3".
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.UserAskData;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

/**
 * 用户的提问的adapter
 */

public class UserAskAdapter extends BaseListAdapter<UserAskData> {
    public UserAskAdapter(Context context, List<UserAskData> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(ItemViewHolder holder, UserAskData item) {
        holder.setText2(R.id.answer_count, "回答：" + item.getAsk_count());
        holder.setText2(R.id.attention_count, "关注：" + item.getAttentionCount());
        holder.setText2(R.id.content, item.getContent());
        holder.setText2(R.id.attention_time, StringUtils.formatTime(item.getCreate_time()));
    }
}
