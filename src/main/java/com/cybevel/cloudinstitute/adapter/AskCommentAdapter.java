/*
 * Binds the comment rows of a question-detail screen, setting the author name, avatar, role badge,
 * time, content and an up-vote view on each row. convert runs bindContent, then bindUpVote, then
 * wires a buy button that posts QuestionDetailBuyBipEvent. Whether a certified teacher's comment
 * is shown depends on the hosting QuestionDetailVipActivity, which the constructor keeps by
 * casting the context. clear and addItems change the adapter's list in place and refresh the view.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.event.QuestionDetailBuyBipEvent;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import de.greenrobot.event.EventBus;

public class AskCommentAdapter extends BaseListAdapter<AskCommentData> {
    private QuestionDetailVipActivity activity;
    private DisplayImageOptions imageOptions;

    public AskCommentAdapter(Context context, List<AskCommentData> mData, int mLayoutId) {
        super(context, mData, mLayoutId);
        this.mInflater = LayoutInflater.from(mContext);
        // The cast throws ClassCastException if the adapter is built with any other context;
        // bindContent asks this activity for the viewer's VIP, teacher and assistant flags.
        activity = (QuestionDetailVipActivity) context;
        // Avatar loads use options built around the img_user2 drawable.
        imageOptions = ImageLoader2.getAvatarOptions(R.drawable.img_user2);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 绑定点赞
     */
    private void bindUpVote(ItemViewHolder holder, AskCommentData data) {
        // A new link object is built on every bind, so a reused holder's up-vote view is pointed
        // at the row it now shows.
        final UpVoteLinkData upVoteData = new UpVoteLinkData(false, 0, data);
        UpVoteView upVoteView = holder.getView(R.id.upvoteView);
        upVoteView.setUpVoteViewLink(upVoteData);
    }

    /**
     * 绑定评论内容
     */
    private void bindContent(ItemViewHolder holder, final AskCommentData data) {
        final ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView user_name = holder.getView(R.id.user_name);
        TextView content = holder.getView(R.id.content);
        TextView iv_marke = holder.getView(R.id.iv_marke);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_answer_detail = holder.getView(R.id.tv_answer_detail_ask);
        RelativeLayout rl_outsider = holder.getView(R.id.rl_outsider);
        TextView tv_accept_answer = holder.getView(R.id.tv_accept_answer);
        ImageView img_vip = holder.getView(R.id.img_vip);

        // Both views are hidden on every bind, and nothing in this adapter shows them again, so
        // recycled rows never carry them over.
        tv_answer_detail.setVisibility(View.GONE);
        tv_accept_answer.setVisibility(View.GONE);

        user_name.setText(data.getUser_name());
        //回复某个用户时显示@用户名
        if (data.getTo_user_id() != 0) {
            // Both the reply target's name and the content are HTML-escaped before going into the
            // markup, so a user's < or & shows as literal text; String.valueOf turns a null value
            // into the text null.
            content.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(data.getTo_user_name())) + "  </font><font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        } else {
            content.setText(Html.fromHtml("<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        }
        //认证教师的评论，当前页面三项条件都不满足时隐藏内容
        if (data.getIsCertifiedTeacher() == 1) {
            // The comment text stays visible if any one of the three viewer flags is true. Only a
            // viewer with none of them sees rl_outsider in place of a certified teacher's comment.
            if (!activity.isVip() && !activity.isCertifiedTeacher() && !activity.isAssistant()) {
                content.setVisibility(View.GONE);
                rl_outsider.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.VISIBLE);
                rl_outsider.setVisibility(View.GONE);
            }
        } else {
            content.setVisibility(View.VISIBLE);
            rl_outsider.setVisibility(View.GONE);
        }
        tv_time.setText(StringUtils.formatTime(data.getCreate_time()));
        // A status of 0 gives gray text, and any other status gives the linchartset color.
        if (data.getStatus() == 0) {
            content.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        } else {
            content.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }
        // Badge priority is certified teacher, then assistant, then VIP (any value of 1 or more),
        // then plain. A user flagged as both teacher and VIP gets only the red teacher badge and
        // no VIP icon.
        if (data.getIsCertifiedTeacher() == 1) {
            user_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke.setText("认证教师");
            img_vip.setVisibility(View.GONE);
        } else if (data.getIsAssistant() == 1) {
            user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke.setText("助理教师");
            img_vip.setVisibility(View.GONE);
        } else if (data.getIsVip() >= 1) {
            user_name.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            // Every branch sets the name color, badge background, badge text and VIP icon, so a
            // recycled row keeps nothing from its previous item.
            iv_marke.setBackground(null);
            iv_marke.setText("");
            img_vip.setVisibility(View.VISIBLE);
        } else {
            user_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            iv_marke.setBackground(null);
            iv_marke.setText("");
            img_vip.setVisibility(View.GONE);
        }

        // The name and the avatar open the same profile screen, passing the author's user id under
        // the key uid.
        user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });

        // The stored image path is relative, so ApiUrls.baseUrl is put in front of it.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + data.getUser_img(), iv_avatar, imageOptions);
    }


    @Override
    public void convert(ItemViewHolder holder, AskCommentData data) {
        bindContent(holder, data);
        bindUpVote(holder, data);
        // A tap on tv_buy_vip only sends QuestionDetailBuyBipEvent(1) through EventBus.getDefault().d. The
        // adapter does no purchase handling itself.
        TextView tv_buy_vip = holder.getView(R.id.tv_buy_vip);
        tv_buy_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionDetailBuyBipEvent event = new QuestionDetailBuyBipEvent(1);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Appends to the current rows for the next page; earlier rows stay and duplicates are not
     * removed.
     */
    public void addItems(List<AskCommentData> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }
}
