/*
 * Binds a list of followed users or followers, showing each nickname, avatar and follow button,
 * and makes the row open that user's home page. The button is hidden on the logged-in user's own
 * entry and is styled from the item's status: 0 not followed, 1 followed, 2 mutual. A tap sends a
 * follow request for status 0 and an unfollow request for 1 or 2, or opens login when nobody is
 * logged in. The result is written back into the item and the button text, so the next tap uses
 * the new status.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 用户关注、粉丝的adapter
 */

public class UserRelationAdapter extends BaseListAdapter<UserRelationBean.UserRelationData> {

    /**
     * Reassigned on every convert, so it points at the button of the row bound last. The click
     * listener works on the view it receives, not on this field.
     */
    private Button attentionButton;

    public UserRelationAdapter(Context context, List<UserRelationBean.UserRelationData> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(ItemViewHolder holder, final UserRelationBean.UserRelationData item) {
        holder.setText2(R.id.tv_nick_name, item.getNickname());
        attentionButton = (Button) holder.getView(R.id.btn_attention);
        LinearLayout llUser = (LinearLayout) holder.getView(R.id.ll_user);
        // Comparing with the current user's id keeps a user from following themselves.
        if (item.getUserId() == BaseApplication.getInstance().getUserId()) {
            attentionButton.setVisibility(View.GONE);
        } else {
            attentionButton.setVisibility(View.VISIBLE);
        }
        // 0：未关注；1：已关注；2：相互关注
        switch (item.getStatus()) {
            case 0:
                attentionButton.setText("关注");
                attentionButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange1));
                attentionButton.setBackgroundResource(R.drawable.bg_button);
                break;
            case 1:
                attentionButton.setText("已关注");
                attentionButton.setTextColor(ResourceUtil.getColor(R.color.gray_light));
                attentionButton.setBackgroundResource(R.drawable.bg_button2);
                break;
            case 2:
                attentionButton.setText("相互关注");
                attentionButton.setTextColor(ResourceUtil.getColor(R.color.gray_light));
                attentionButton.setBackgroundResource(R.drawable.bg_button2);
                break;
        }
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        String url = ApiUrls.baseUrl + item.getAvatar();
        // The item's avatar path is appended to the API base URL before loading.
        GlideImageLoader.display(mContext, url, ivAvatar);
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Status is read when the button is tapped, not when the row was bound, so a
                // result written back by requestFollow changes what the next tap sends.
                switch (item.getStatus()) {
                    case 0:
                        if (BaseApplication.getInstance().checkLoggedIn()) {
                            requestFollow(DynamicActionUtil.FollowState.FOLLOW, item, v);
                        } else {
                            ActivityJumpUtil.startLoginActivity(mContext);
                        }
                        break;
                    case 1:
                        if (BaseApplication.getInstance().checkLoggedIn()) {
                            requestFollow(DynamicActionUtil.FollowState.UNFOLLOW, item, v);
                        } else {
                            ActivityJumpUtil.startLoginActivity(mContext);
                        }
                        break;
                    case 2:
                        if (BaseApplication.getInstance().checkLoggedIn()) {
                            requestFollow(DynamicActionUtil.FollowState.UNFOLLOW, item, v);
                        } else {
                            ActivityJumpUtil.startLoginActivity(mContext);
                        }
                        break;
                }
            }
        });
        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                // The home page gets the user id under the extra key "uid".
                intent.putExtra("uid",item.getUserId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * act is one of the DynamicActionUtil follow states, and v is the tapped button, cast back to
     * Button in the callback. The server's attention status replaces both the item's status and
     * the button text. A status outside 0–2 leaves both unchanged.
     */
    private void requestFollow(int act, final UserRelationBean.UserRelationData item, final View v) {
        DynamicActionUtil.requestFollow(mContext, item.getUserId(), act,
                new DynamicActionUtil.ResultCallback<FollowBean>() {

                    @Override
                    public void onResult(FollowBean data) {
                        switch (data.getAttentionStatus()) {
                            case 0:
                                ((Button) v).setText("关注");
                                item.setStatus(0);
                                break;
                            case 1:
                                item.setStatus(1);
                                ((Button) v).setText("已关注");
                                break;
                            case 2:
                                item.setStatus(2);
                                ((Button) v).setText("相互关注");
                                break;
                        }
                    }
                });
    }


}
