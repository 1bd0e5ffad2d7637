/*
 * Lists the avatars of users who liked a timeline entry. Each getView inflates a fresh row and
 * loads the avatar. A tap logs a tracking event and opens UserHomeActivity for that user.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TimelineLikeAdapter extends BaseAdapter {
    private Context context;
    private List<TimelineLikeUserBean> beans;

    public TimelineLikeAdapter(Context context, List<TimelineLikeUserBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new row with its own click listener.
        final View view = LayoutInflater.from(context).inflate(R.layout.timeline_like_item, null);
        final TimelineLikeUserBean bean = beans.get(position);
        RoundedImageView iv_like_user = (RoundedImageView) view.findViewById(R.id.iv_like_user);
        String photo = bean.getAvatar();
        // Paths not starting with "http" are treated as relative and prefixed with
        // ApiUrls.baseUrl, while full URLs are loaded as given.
        if (!photo.startsWith("http")) {
            photo = ApiUrls.baseUrl + photo;
        }
        GlideImageLoader.loadImage(context, photo, iv_like_user);
        iv_like_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking event is logged before the activity starts. The user id goes in the
                // "uid" extra, the same key the other adapters here use for UserHomeActivity.
                EventTracker.onEvent("bkt_community_dynamic_details_likeheadportrait_click");
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", bean.getUserId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
