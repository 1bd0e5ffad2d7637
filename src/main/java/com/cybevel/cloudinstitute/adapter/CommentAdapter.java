/*
 * Renders comment rows. convert binds the text, badge and avatar first, then attaches an up-vote
 * link, then the row click. The context passed in must implement CommentListener; a row click
 * hands the comment to it. Tapping the name or the avatar opens UserHomeActivity for the comment's
 * author.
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
 * 评论列表数据适配器
 */
public class CommentAdapter extends BaseListAdapter<CommentData> {
    private CommentListener commentListener;

    public CommentAdapter(Context context, List<CommentData> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        // The context is cast here, so a context that does not implement CommentListener throws
        // ClassCastException when the adapter is constructed.
        this.commentListener = (CommentListener) mContext;
    }

    /**
     * A null user_img shows the bundled default avatar; otherwise the relative path is appended to
     * the base URL.
     */
    private void setAvatar(CommentData item, ItemViewHolder holder) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        if (item.getUser_img() != null) {
            ImageLoader2.getInstance().display(ApiUrls.baseUrl + item.getUser_img(), imageView);
        } else {
            imageView.setImageResource(R.drawable.answer_img_user_answer_user);
        }
    }

    private void setUpVote(ItemViewHolder holder, final CommentData item) {
        final UpVoteView upVoteView = holder.getView(R.id.upvoteView_discuss);
        // A new link object is built on each bind, so a recycled UpVoteView always points at this
        // row's comment.
        upVoteView.setUpVoteViewLink(new UpVoteLinkData(false, 0, item));
    }

    private void setItemClick(ItemViewHolder holder, final CommentData item) {
        LinearLayout commentLayout = holder.getView(R.id.comment_layout);
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentListener.onComment(item);
            }
        });
    }

    private void bindContent(ItemViewHolder holder, final CommentData item) {
        TextView name = holder.getView(R.id.user_name);
        TextView content = holder.getView(R.id.content);
        TextView iv_marke = holder.getView(R.id.iv_marke);
        TextView time = holder.getView(R.id.tv_time);
        TextView zan_count = holder.getView(R.id.zan_count);
        ImageView headImg = holder.getView(R.id.iv_avatar);
        name.setText(item.getUser_name());
        // A positive to_user_id marks a reply: a grey "@name" is placed before black content.
        // String.valueOf turns a null name or content into the text "null". Non-replies show the
        // content as plain text.
        if(item.getTo_user_id() > 0){
            // user text is escaped so it shows literally inside the markup
            content.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(item.getTo_user_name())) + "  </font>" + "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(item.getContent())) + "</font>"));
        }else{
            content.setText(item.getContent());
        }
        time.setText(StringUtils.formatTime(item.getCreate_time()));
        zan_count.setText(String.valueOf(item.getTop_count()));

        // The first match wins: certified teacher, then assistant, then VIP (any value of 1 or
        // more), then none. A user who is both teacher and VIP gets the red teacher badge. The
        // last two branches clear the badge text so recycled rows drop the old label.
        if(item.getIsCertifiedTeacher() == 1){
            name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke.setText("认证教师");
        }else if(item.getIsAssistant() == 1){
            name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke.setText("助理教师");
        }else if(item.getIsVip() >= 1){
            name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange));
            iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
            iv_marke.setText("");
        }else{
            name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            iv_marke.setBackground(null);
            iv_marke.setText("");
        }

        // The name and the avatar both open the author's profile, passing the author's id under
        // the extra "uid".
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", item.getUser_id());
                mContext.startActivity(intent);
            }
        });

        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", item.getUser_id());
                mContext.startActivity(intent);
            }
        });
        // Runs after the listeners are set; it only changes the avatar image, not the click
        // handler.
        setAvatar(item, holder);
    }

    @Override
    public void convert(ItemViewHolder holder, CommentData item) {
        // Runs in three steps: text and badge, then the up-vote link, then the row click that goes
        // to the listener.
        bindContent(holder, item);
        setUpVote(holder, item);
        setItemClick(holder, item);
    }
}
