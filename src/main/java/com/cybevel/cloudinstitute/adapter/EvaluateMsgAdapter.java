/*
 * Binds comment rows for an evaluation list. Each row shows content, author name, avatar, time, a
 * role badge, a level icon and an up-vote control, and tapping the author opens their home screen.
 * Tapping a row reports it to the supplied listener only when the adapter runs inside
 * CommentPaperListActivity and the comment's author is the logged-in user. convert fills the views
 * first, then attaches the row click handler.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.EvaluateMsg.EvaluateMsgBean;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.ui.activity.CommentPaperListActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.UpVoteView;

import java.util.List;

public class EvaluateMsgAdapter extends BaseListAdapter<EvaluateMsgBean> {
    /**
     * Receives row selections from bindClickListener, always with isComment true.
     */
    private OnCommentClickListener listener;

    public EvaluateMsgAdapter(Context context, List<EvaluateMsgBean> mDatas, int type, OnCommentClickListener listener) {
        super(context, mDatas, type);
        this.listener = listener;
    }

    @Override
    public void convert(ItemViewHolder holder, final EvaluateMsgBean bean) {
        bindViewData(holder, bean);
        bindClickListener(holder, bean);
    }

    /**
     * Implemented by the host to react when the user picks one of their own comments.
     */
    public interface OnCommentClickListener {
        void onCommentSelected(EvaluateMsgBean bean, boolean isComment);
    }

    private void bindViewData(ItemViewHolder holder, final EvaluateMsgBean bean) {
        String content = bean.getContent();
        String nickName = bean.getNick_name();
        String avatar = bean.getAvatar();
        String time = bean.getCreate_time();
        ImageView imgVip = holder.getView(R.id.img_vip);
        TextView ivMark = holder.getView(R.id.iv_marke);
        TextView contentView = holder.getView(R.id.content);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView timeView = holder.getView(R.id.tv_time);
        TextView userNameView = holder.getView(R.id.user_name);
        ImageView ivGrade = holder.getView(R.id.iv_grade);

        UpVoteView upVoteView = holder.getView(R.id.upvoteView);
        // The up-vote link uses type 0 for every row, not a type supplied by the host.
        upVoteView.setUpVoteViewLink(new UpVoteLinkData(false, 0, bean));

        // Content, name, avatar and time are each set only when non-empty. The content color is
        // applied together with the content: grey for status 0 and linchartset otherwise.
        if (!StringUtils.isEmpty(content)) {
            contentView.setText(content);
            if (bean.getStatus() == 0) {
                contentView.setTextColor(ResourceUtil.getColor(com.cybevel.cloudinstitute.R.color.tab_main_text_gray));
            } else {
                contentView.setTextColor(ResourceUtil.getColor(R.color.linchartset));
            }
        }

        if (!StringUtils.isEmpty(nickName)) {
            userNameView.setText(nickName);
        }

        if (!StringUtils.isEmpty(avatar)) {
            // The avatar path is appended to the API base URL and loaded through the Glide
            // wrapper.
            GlideImageLoader.load(mContext, ApiUrls.baseUrl + avatar, ivAvatar);
        }

        if (!StringUtils.isEmpty(time)) {
            // The raw creation time is reformatted for display by StringUtils.formatTime.
            timeView.setText(StringUtils.formatTime(time));
        }

        // The first matching role wins: certified teacher, then assistant, then VIP at 1 or above,
        // then plain. Every branch sets name color, badge and VIP icon, so recycled rows are fully
        // reset.
        if (bean.getIsCertifiedTeacher() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(com.cybevel.cloudinstitute.R.color.warning_text_red));
            ivMark.setBackground(ResourceUtil.getDrawable(com.cybevel.cloudinstitute.R.drawable.ellplise_red));
            ivMark.setTextColor(ResourceUtil.getColor(com.cybevel.cloudinstitute.R.color.white));
            ivMark.setText("认证教师");
            imgVip.setVisibility(View.GONE);
        } else if (bean.getIsAssistant() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(com.cybevel.cloudinstitute.R.color.tab_main_text_green));
            ivMark.setBackground(ResourceUtil.getDrawable(com.cybevel.cloudinstitute.R.drawable.ellplise_green));
            ivMark.setTextColor(ResourceUtil.getColor(com.cybevel.cloudinstitute.R.color.white));
            ivMark.setText("助理教师");
            imgVip.setVisibility(View.GONE);
        } else if (bean.getIsVip() >= 1) {
            //在符合条件情况下用户将会显示vip标志
            userNameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            ivMark.setBackground(null);
            ivMark.setText("");
            imgVip.setVisibility(View.VISIBLE);
        } else {
            userNameView.setTextColor(ResourceUtil.getColor(com.cybevel.cloudinstitute.R.color.text_nomarl));
            ivMark.setBackground(null);
            ivMark.setText("");
            imgVip.setVisibility(View.GONE);
        }
        int grade = bean.getLevel();
        // Levels below the icon table's length index into it; for example, level 3 uses
        // AvatarLevelIcons[3]. Higher levels use the last icon. A negative level throws.
        ivGrade.setImageResource(grade < GradeIcons.AvatarLevelIcons.length ? GradeIcons.AvatarLevelIcons[grade] : GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);

        // Staff roles replace the level icon with their badge.
        if (bean.getIsAssistant() == 1 || bean.getIsCertifiedTeacher() == 1) {
            ivGrade.setVisibility(View.GONE);
        } else {
            ivGrade.setVisibility(View.VISIBLE);
        }
        // Avatar and name both start UserHomeActivity with the author's id as uid.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", bean.getUser_id());
                mContext.startActivity(intent);
            }
        });
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", bean.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    private void bindClickListener(ItemViewHolder holder, final EvaluateMsgBean bean) {
        LinearLayout linearLayout = holder.getView(R.id.linearEvaluateRoot);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing outside CommentPaperListActivity or on other users' comments.
                // For example, viewer 7 tapping a comment by user 7 there calls
                // onCommentSelected(bean, true).
                if (mContext instanceof CommentPaperListActivity) {
                    if (bean.getUser_id() == BaseApplication.getInstance().getUserId()) {
                        listener.onCommentSelected(bean, true);
                    }
                }
            }
        });
    }
}
