/*
 * Renders the comments under a notice detail. convert hides the discussion block for items whose
 * id is zero or less; otherwise bindUser fills avatar, nickname, reply text and time, and
 * bindUpVote attaches an UpVoteView link. Avatar clicks open UserHomeActivity with the commenter's
 * user id. Reply text is HTML-escaped before it is wrapped in font tags for Html.fromHtml.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.UpVoteView;

import java.util.List;

/**
 * 咨询详情的评论适配器
 */
public class NoticeCommentAdapter extends BaseListAdapter<NoticeCommentData> {

    public NoticeCommentAdapter(Context context, List<NoticeCommentData> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }
    @Override
    public void convert(ItemViewHolder holder, NoticeCommentData item) {
        // The block's visibility is set in both branches because a reused row may still be visible
        // from a previous item.
        if (item.getId()<=0){
            holder.getView(R.id.linearDiscussion).setVisibility(View.GONE);
        } else{
            holder.getView(R.id.linearDiscussion).setVisibility(View.VISIBLE);
            bindUser(holder, item);
            bindUpVote(holder, item);
        }
    }

    private void bindUser(ItemViewHolder holder, final NoticeCommentData comment) {
        ImageView head = (ImageView)holder.getView(R.id.iv_avatar);
        TextView user_name = (TextView)holder.getView(R.id.user_name);
        TextView content = (TextView)holder.getView(R.id.content);
        TextView tv_time = (TextView)holder.getView(R.id.tv_time);

        //用户名
        user_name.setText(StringUtils.formatNickName(comment.getNick_name()));
        //头像
        String avatar = comment.getAvatar();
        // Avatar paths are relative and are joined to ApiUrls.baseUrl before loading.
        if (!StringUtils.isEmpty(avatar)){
            GlideImageLoader.loadAvatar(mContext, ApiUrls.baseUrl+avatar, head);
        }
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", comment.getUser_id());
                mContext.startActivity(intent);
            }
        });
        //@用户+回复内容
        String toUserName = comment.getAt_nick_name();
        String replyContent = comment.getContent();
        // Cleared first so that a reused row shows no old text when the checks below set nothing.
        content.setText("");
        // A nonzero at_user_id marks a reply: the target's nickname is drawn in gray before the
        // text in black, and only if both strings are non-empty.
        if (comment.getAt_user_id()!=0){//回复谁
            if (!StringUtils.isEmpty(toUserName)&&!StringUtils.isEmpty(replyContent)){
                // htmlEncode turns characters such as < and & into entities, so a comment "a<b" is
                // shown literally instead of being parsed as markup.
                content.setText(Html.fromHtml("<font color=\"#c8c8c8\">"+TextUtils.htmlEncode(String.valueOf(toUserName))+"  </font>"+"<font color=\"#000000\">"+TextUtils.htmlEncode(String.valueOf(replyContent))+"</font>"));
            }
        }else{//没有回复谁
            if (!StringUtils.isEmpty(replyContent)){
                content.setText(Html.fromHtml("<font color=\"#000000\">"+TextUtils.htmlEncode(String.valueOf(replyContent))+"</font>"));
            }
        }
        //评论时间
        String create_time = comment.getCreate_time();
        // The raw create_time is converted by StringUtils.formatTime before display.
        if (!StringUtils.isEmpty(create_time)){
            String time = StringUtils.formatTime(create_time);
            tv_time.setText(time);
        }


    }

    //点赞情况绑定
    private void bindUpVote(ItemViewHolder holder, NoticeCommentData item) {
        UpVoteView upVoteView_discuss = (UpVoteView) holder.getView(R.id.upvoteView_discuss);
        // A new link object is built on every bind, wrapping the comment with the fixed arguments
        // false and 0.
        UpVoteLinkData upVoteLinkData = new UpVoteLinkData(false, 0, item);
        upVoteView_discuss.setUpVoteViewLink(upVoteLinkData);
    }
}
