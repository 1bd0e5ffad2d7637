/*
 * Binds each comment record into a list row: the author's name, avatar, role badge and name
 * colour, the comment text, its formatted time, an up-vote control, and a tap handler on the row.
 * For every row, convert calls bindUserInfo, then bindUpVote, then bindCommentClick. Row taps are
 * passed to the CommentListener given through setOnCommentClickListener. Taps on the author's name
 * or avatar open the user's home screen with the author's id.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.listener.CommentListener;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.UpVoteView;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter2 extends BaseListAdapter<CommentData> {
    /**
     * Receives row taps. The click handlers read this field when the tap happens, not when the row
     * is bound, so a listener set later also serves rows that are already bound.
     */
    private CommentListener clickListener;

    public CommentAdapter2(Context context, List<CommentData> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, CommentData data) {
        bindUserInfo(holder, data);
        bindUpVote(holder, data);
        bindCommentClick(holder, data);
    }

    /**
     * 点击评论事件
     */
    private void bindCommentClick(ItemViewHolder holder, final CommentData data) {
        LinearLayout layout = holder.getView(R.id.comment_layout);
        // A new listener is attached on every bind and captures this row's comment, so the
        // callback reports the comment that is shown now.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the registered listener directly, so setOnCommentClickListener has to be
                // called before any row can be tapped.
                clickListener.onComment(data);
            }
        });
    }

    /**
     * 点赞控件
     */
    private void bindUpVote(ItemViewHolder holder, CommentData data) {
        UpVoteView upVoteView = holder.getView(R.id.upvoteView_discuss);
        // A new link object wrapping this comment is built on every bind and handed to the row's
        // UpVoteView.
        UpVoteLinkData upVoteLinkData = new UpVoteLinkData(false, 0, data);
        upVoteView.setUpVoteViewLink(upVoteLinkData);
    }

    public void setOnCommentClickListener(CommentListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 评论用户信息
     */
    public void bindUserInfo(ItemViewHolder holder, final CommentData data) {
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        TextView userNameView = holder.getView(R.id.user_name);
        TextView contentView = holder.getView(R.id.content);
        TextView ivMark = holder.getView(R.id.iv_marke);
        TextView ivTime = holder.getView(R.id.tv_time);

        String username;
        username = data.getUser_name();
        userNameView.setText(username);
        // A to_user_id above zero marks a reply, and the text gets a grey " @name" prefix. With
        // zero or a negative id the plain content is shown. Both the name and the content pass
        // through TextUtils.htmlEncode before being wrapped in font tags. For example, content
        // "a<b" becomes "a&lt;b", which Html.fromHtml renders back as "a<b" instead of reading it
        // as markup.
        if (data.getTo_user_id() > 0) {
            String str1 = "<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(data.getTo_user_name())) + "  </font>";
            String str2 = "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>";
            String str = str1 + str2;
            contentView.setText(Html.fromHtml(str));
        } else {
            contentView.setText(data.getContent());
        }
        // 评论时间
        ivTime.setText(StringUtils.formatTime(data.getCreate_time()));
        //设置名字颜色和图标
        if (data.getIsCertifiedTeacher() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            ivMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            ivMark.setTextColor(ResourceUtil.getColor(R.color.white));
            ivMark.setText("认证教师");
        } else if (data.getIsAssistant() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            ivMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            ivMark.setTextColor(ResourceUtil.getColor(R.color.white));
            ivMark.setText("助理教师");
        } else if (data.getIsVip() >= 1) {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            ivMark.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
            ivMark.setText("");
        } else {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            ivMark.setBackground(null);
            ivMark.setText("");
        }
        // user_img is a path appended to ApiUrls.baseUrl. Only a null path falls back to the
        // bundled default avatar, so an empty string still goes to the loader.
        if (data.getUser_img() != null) {
            String userImg = ApiUrls.baseUrl + data.getUser_img();
            ImageLoader2.getInstance().displayImage(userImg, avatarView);
        } else {
            avatarView.setImageResource(R.drawable.answer_img_user_answer_user);
        }
        // The name and the avatar get the same handler, which starts UserHomeActivity with the
        // author's id under the extra "uid".
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }
}
