/*
 * Binds each hot topic into its row. The topic name is wrapped in "#" and the comment count gets a
 * suffix. The picture is loaded with Glide, or a default background is shown when there is none. A
 * tap on the row starts TopicDetailActivity with the topic's id.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.HomeTopicData;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;

import java.util.ArrayList;

/**
 * Hot topics on the home page: picture, "#name#" and comment count; a tap opens the topic.
 */
public class HomeTopicAdapter extends BaseListAdapter<HomeTopicData.TopicListBean> {

    public HomeTopicAdapter(FragmentActivity activity, ArrayList<HomeTopicData.TopicListBean> list, int layoutId) {
        super(activity, list, layoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, final HomeTopicData.TopicListBean item) {
        holder.setText2(R.id.item_tv_topic_name, "#" + item.getName() + "#");
        holder.setText2(R.id.item_tv_topic_talks, item.getMsg_count() + "条评论");
        ImageView image = holder.getView(R.id.item_img_background);
        String url = item.getImg();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url.startsWith("http") ? url : ApiUrls.baseUrl + url).into(image);
        } else {
            // With an empty or null url the default background is set explicitly, so the row never
            // keeps a picture from an earlier bind.
            image.setImageResource(R.drawable.topic_detail_background);
        }
        // A new listener is set on each bind, replacing the previous one, so the tap always opens
        // the item bound last.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                // The id travels under the key "topicId"; the receiving screen has to read that
                // same key.
                intent.putExtra("topicId", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
