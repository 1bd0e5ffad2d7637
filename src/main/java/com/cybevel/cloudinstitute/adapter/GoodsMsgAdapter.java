/*
 * Binds goods-message rows: sender avatar and name, seller icon, time, content and a divider. A
 * null item swaps the row for the error layout. The sender's own messages get a red name with
 * "(我)" appended. The name's original color list is cached in the view's tag so that red can be
 * undone when the row is reused for someone else's message. Replies, marked by a nonzero parent
 * id, get the target's name after "@" before the content. The divider under the last row is
 * thicker than the others.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.res.ColorStateList;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.GoodsMsgItemBean;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.List;

public class GoodsMsgAdapter extends BaseListAdapter<GoodsMsgItemBean> {
    public GoodsMsgAdapter(Context context, List<GoodsMsgItemBean> mData, int mLayoutId) {
        super(context, mData, mLayoutId);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convert(ItemViewHolder holder, GoodsMsgItemBean msgItemBean) {
        if (msgItemBean != null) {
            holder.getView(R.id.item_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.error_layout).setVisibility(View.GONE);
            GlideImageLoader.loadImage(mContext, msgItemBean.getF_avatar(), ((ImageView) holder.getView(R.id.iv_from_avatar)));
            holder.setText2(R.id.tv_msg_name, msgItemBean.getF_name());
            TextView nameView = (TextView) holder.getView(R.id.tv_msg_name);
            // Cached on first bind, before any red is applied, under the tv_msg_name key; non-own
            // rows restore this default color.
            if (nameView.getTag(R.id.tv_msg_name) == null) {
                nameView.setTag(R.id.tv_msg_name, nameView.getTextColors());
            }
            if (msgItemBean.isOwn()) {
                holder.setTextColor2(R.id.tv_msg_name, ResourceUtil.getColor(R.color.red_dot));
                // Overwrites the plain name set above with the "(我)" suffix.
                holder.setText2(R.id.tv_msg_name, msgItemBean.getF_name() + "(我)");
            } else {
                nameView.setTextColor((ColorStateList) nameView.getTag(R.id.tv_msg_name));
            }
            if (msgItemBean.isSeller()) {
                holder.getView(R.id.iv_icon_seller).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_icon_seller).setVisibility(View.GONE);
            }
            String time = StringUtils.formatTime(msgItemBean.getCreate_time());
            holder.setText2(R.id.tv_creat_time, time);
            // A nonzero parent_id marks a reply, so the target name after "@" comes before the
            // content. Html.fromHtml parses the markup, and String.valueOf hands the TextView the
            // resulting characters.
            if (msgItemBean.getParent_id() != 0) {
                String html = "<font color=\"#c8c8c8\"> @"+msgItemBean.getT_name()+"  </font>" +
                        "<font color=\"#000000\">" + msgItemBean.getContent() + "</font>";
                String newText = String.valueOf(Html.fromHtml(html));
                holder.setText2(R.id.tv_content, newText);
            } else {
                String html = "<font color=\"#000000\">"+msgItemBean.getContent()+"</font>";
                String newText = String.valueOf(Html.fromHtml(html));
                holder.setText2(R.id.tv_content, newText);
            }
            LinearLayout.LayoutParams layoutParams;
            // The divider is 20 px high when getPosition() equals the last index of mData, and 2
            // px for every other row.
            if (getPosition() == mData.size() - 1) {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        20);
            }else {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        2);
            }
            holder.getView(R.id.line_message).setLayoutParams(layoutParams);
        } else {
            // Null items show only the error layout; the divider and other fields are not touched.
            holder.getView(R.id.item_layout).setVisibility(View.GONE);
            holder.getView(R.id.error_layout).setVisibility(View.VISIBLE);


        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

}
