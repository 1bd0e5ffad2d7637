/*
 * Binds each evaluation message into a list row. Each row gets an up-vote control, the author's
 * nickname and time, the message content coloured by its status, a role badge or VIP icon, a level
 * icon, an avatar, and handlers that open the author's home screen. The constructor builds an
 * UpVoteModel and the avatar display options once, and every row reuses them. convert binds the
 * up-vote control before the user information.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.model.UpVoteModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EvaluateMsgAdapter2 extends BaseListAdapter<EvaluateMsg.EvaluateMsgBean> {
    private final UpVoteModel upVoteModel;
    private DisplayImageOptions avatarOptions;

    public EvaluateMsgAdapter2(Context context, List<EvaluateMsg.EvaluateMsgBean> data, int layoutId) {
        super(context, data, layoutId);
        upVoteModel = new UpVoteModel(mContext);
        // The display options are built from the img_user2 drawable and passed to every avatar
        // load in bindUserInfo.
        avatarOptions = ImageLoader2.getDisplayOptions(R.drawable.img_user2);
    }

    @Override
    public void convert(ItemViewHolder holder, final EvaluateMsg.EvaluateMsgBean bean) {
        bindUpVote(holder, bean);
        bindUserInfo(holder, bean);
    }

    private void bindUserInfo(ItemViewHolder holder, final EvaluateMsg.EvaluateMsgBean bean) {
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        TextView userNameView = holder.getView(R.id.user_name);
        TextView contentView = holder.getView(R.id.content);
        TextView ivMark = holder.getView(R.id.iv_marke);
        TextView ivTime = holder.getView(R.id.tv_time);
        ImageView ivGrade = holder.getView(R.id.iv_grade);
        ImageView ivVip = holder.getView(R.id.img_vip);

        userNameView.setText(bean.getNick_name());

        ivTime.setText(StringUtils.formatTime(bean.getCreate_time()));

        //根据状态设置内容颜色
        if (bean.getStatus() == 0) {
            contentView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        } else {
            contentView.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }
        contentView.setText(bean.getContent());

        //设置名字颜色和图标
        if (bean.getIsCertifiedTeacher() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            ivMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));

            ivMark.setTextColor(ResourceUtil.getColor(R.color.white));
            ivMark.setText("认证教师");
            ivVip.setVisibility(View.GONE);
        } else if (bean.getIsAssistant() == 1) {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            ivMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            ivMark.setTextColor(ResourceUtil.getColor(R.color.white));
            ivMark.setText("助理教师");
            ivVip.setVisibility(View.GONE);
        } else if (bean.getIsVip() >= 1) {
            //VIP
            userNameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            ivMark.setBackground(null);
            ivMark.setText("");
            ivVip.setVisibility(View.VISIBLE);
        } else {
            userNameView.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            ivMark.setBackground(null);
            ivMark.setText("");
            ivVip.setVisibility(View.GONE);
        }


        //等级图标
        int level = bean.getLevel();
        // Levels at or beyond the end of the icon array use the last icon. For example, with five
        // icons, level 7 uses index 4.
        ivGrade.setImageResource(level < GradeIcons.AvatarLevelIcons.length ? GradeIcons.AvatarLevelIcons[level] : GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);
        // The level icon is set for every row but hidden for assistants and certified teachers.
        if (bean.getIsAssistant() == 1 || bean.getIsCertifiedTeacher() == 1) {
            ivGrade.setVisibility(View.GONE);
        } else {
            ivGrade.setVisibility(View.VISIBLE);
        }

        //头像
        String userAvatar = ApiUrls.baseUrl + bean.getAvatar();
        ImageLoader.getInstance().displayImage(userAvatar, avatarView, avatarOptions);

        // The row view carries its message under R.string.tag_key, so code holding only the view
        // can recover the bean.
        holder.getConvertView().setTag(R.string.tag_key, bean);
        // The name and the avatar both start UserHomeActivity with the author's id under the extra
        // "uid". Each handler captures this row's bean.
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", bean.getUser_id());
                mContext.startActivity(intent);
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", bean.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 点赞
     */
    private void bindUpVote(ItemViewHolder holder, EvaluateMsg.EvaluateMsgBean data) {
        UpVoteView upVoteView = holder.getView(R.id.upvoteView);
        // A new link object wrapping this message is built on every bind and handed to the row's
        // UpVoteView.
        UpVoteLinkData upVoteLinkData = new UpVoteLinkData(false, 0, data);
        upVoteView.setUpVoteViewLink(upVoteLinkData);
    }

}
