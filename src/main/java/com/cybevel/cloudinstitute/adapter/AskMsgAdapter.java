/*
 * Binds one comment or reply entry into a list row: avatar, name coloured by role, a role badge, a
 * level icon, the message text and its formatted time. convert reads the fields it needs from the
 * item and builds the message as small HTML rendered through Html.fromHtml. It then picks the
 * badge and level icon from the certified-teacher and assistant flags. Tapping the avatar opens
 * UserHomeActivity for the item's user id, and the row view is tagged with the item so code
 * holding the row can read it back.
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
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AskMsgAdapter extends BaseListAdapter<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> {
    public AskMsgAdapter(Context context, List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Each visible property is set in both branches of every check, so a row that shows one item
     * after another carries no badge, colour or icon over from the earlier item.
     */
    @Override
    public void convert(ItemViewHolder holder, TimelineUpdatingCommentBean.AskMsgPageBean.ListBean item) {

        String nickname = item.getUser_name();
        String imgurl = item.getUser_img();
        final int userid = item.getUser_id();
        RoundedImageView iv_avatar = (RoundedImageView) holder.getView(R.id.iv_avatar);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        ImageView tv_vip = (ImageView) holder.getView(R.id.tv_vip);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView data = (TextView) holder.getView(R.id.tv_data);
        ImageView iv_grade = (ImageView) holder.getView(R.id.iv_grade);
        View view = holder.getView(R.id.btn_follow);
        // The follow button in this row layout is always hidden for these entries.
        view.setVisibility(View.GONE);
        String content= item.getContent();
        // A non-zero to_user_id marks a reply: the target's name is shown as a grey "@name" prefix
        // before the black content, otherwise only the black content is shown. htmlEncode escapes
        // markup characters in both name and content, so user text is displayed literally instead
        // of being read as font tags.
        if (item.getTo_user_id()!=0){
            content= "<font color=\"#c8c8c8\"> @"+TextUtils.htmlEncode(String.valueOf(item.getTo_user_name()))+"  </font><font color=\"#000000\">" +TextUtils.htmlEncode(String.valueOf(content))+ "</font>";
            tv_content.setText(Html.fromHtml(content));
        }else {
            content= "<font color=\"#000000\">"+TextUtils.htmlEncode(String.valueOf(content))+"</font>";
            tv_content.setText(Html.fromHtml(content));
        }
        // The avatar is centre-cropped into an oval with a border width of 1.0 in the divider
        // colour, and the image path from the item is appended to ApiUrls.baseUrl.
        iv_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_avatar.setBorderWidth(1.0F);
        iv_avatar.setBorderColor(ResourceUtil.getColor(R.color.divider_line_color));
        iv_avatar.setOval(true);
        GlideImageLoader.loadImage(mContext, ApiUrls.baseUrl+imgurl, iv_avatar);
        tv_name.setText(nickname);
        // Certified teacher is checked first, so a user with both flags gets the red name and the
        // teacher badge. Users with neither flag get the normal text colour and no badge.
        if (item.getIsCertifiedTeacher() == 1) {
            //认证教师显示v
            tv_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            tv_vip.setVisibility(View.VISIBLE);
            tv_vip.setImageResource(R.drawable.icon_teacher);
        } else if (item.getIsAssistant() == 1) {
            tv_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            //助教显示
            tv_vip.setVisibility(View.VISIBLE);
            tv_vip.setImageResource(R.drawable.icon_assistant);
        } else {
            tv_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            tv_vip.setVisibility(View.GONE);
        }
        // The level icon is shown only for users who are neither teacher nor assistant.
        if (item.getIsAssistant() == 1||item.getIsCertifiedTeacher()==1){
            iv_grade.setVisibility(View.GONE);
        }else {
            iv_grade.setVisibility(View.VISIBLE);
        }
        // The string levels takes priority over the int level. levels must parse as an integer,
        // since Integer.valueOf throws NumberFormatException otherwise. For example, with a
        // ten-icon table, levels "12" falls to index 9.
        int level = item.getLevel();
        final int finalUserid = userid;
        String levels = item.getLevels();
        if (!StringUtils.isEmpty(levels)) {
            int gradeIndex = Integer.valueOf(levels);
            // Indexes below the table length pick an icon from GradeIcons.AvatarLevelIcons. Larger
            // values use the last icon.
            if (gradeIndex < GradeIcons.AvatarLevelIcons.length) {
                iv_grade.setImageResource(GradeIcons.AvatarLevelIcons[gradeIndex]);
            } else {
                iv_grade.setImageResource(GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);
            }
        } else {
            if (level < GradeIcons.AvatarLevelIcons.length) {
                iv_grade.setImageResource(GradeIcons.AvatarLevelIcons[level]);
            } else {
                iv_grade.setImageResource(GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);
            }
        }
        // The listener captures finalUserid and passes it as the "uid" extra to UserHomeActivity.
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", finalUserid);
                mContext.startActivity(intent);
            }
        });
        // Stored under R.string.tag_key so code holding only the row view can get this item back.
        holder.getConvertView().setTag(R.string.tag_key,item);
        String timeStr = StringUtils.formatTime(item.getCreate_time());
        data.setText(timeStr);

    }}
