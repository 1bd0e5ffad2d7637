/*
 * Fills each followed-item row through the base list adapter's convert callback, using the same
 * view ids and labels as the user question adapter. It shows the answer count, follow count,
 * content and formatted creation time, so a follow count of 7 shows as "关注：7".
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.UserAttentionData;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

/**
 * 用户的关注的adapter
 */

public class UserAttentionAdapter extends BaseListAdapter<UserAttentionData> {
    public UserAttentionAdapter(Context context, List<UserAttentionData> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(ItemViewHolder holder, UserAttentionData item) {
        holder.setText2(R.id.answer_count, "回答：" + item.getAsk_count());
        holder.setText2(R.id.attention_count, "关注：" + item.getAttentionCount());
        holder.setText2(R.id.content, item.getContent());
        holder.setText2(R.id.attention_time, StringUtils.formatTime(item.getCreate_time()));
    }
}
