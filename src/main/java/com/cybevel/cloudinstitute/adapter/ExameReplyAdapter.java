/*
 * Binds comment replies into list rows, reusing each inflated row through a ReplyViewHolder kept
 * as the row's tag. getView marks a row as liked when UserLinkModel holds the pair of current user
 * id and comment id. Otherwise it attaches a like handler that passes the comment and position to
 * the AskCommentItemListener and then blocks further likes through the shared canZan flag.
 * updateLikeView reopens that flag and bumps the stored and shown count of a visible row without
 * rebinding it. The constructor casts the activity to ExameVipReply, whose membership checks
 * decide whether teacher replies are replaced by the outsider panel.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.listener.AskCommentItemListener;
import com.cybevel.cloudinstitute.listener.AskCommentListener;
import com.cybevel.cloudinstitute.model.UserLinkModel;
import com.cybevel.cloudinstitute.ui.activity.ExameVipReply;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExameReplyAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's list reference, so setTop_count and setIs_zan calls below
	 * change the caller's elements as well.
	 */
	private List<AskCommentData> comments = new ArrayList<>();
	private Activity activity;
	/**
	 * Same object as activity; the constructor throws ClassCastException when the activity is not
	 * an ExameVipReply.
	 */
	private ExameVipReply vipActivity;
	private AskCommentListener replyListener;
	private DisplayImageOptions imageOptions;
	private AskCommentItemListener zanListener;
	private String logTag=ExameReplyAdapter.class.getSimpleName();
	/**
	 * Shared by all rows: cleared when a like is sent and set again only in updateLikeView, so
	 * while one like is pending no row can send another.
	 */
	private boolean canZan=true;
	public ExameReplyAdapter(Activity activity, List<AskCommentData> comments) {
		this.activity = activity;
		vipActivity=(ExameVipReply) activity;
		this.comments = comments;
		this.imageOptions = ImageLoader2.getDisplayOptions(R.drawable.img_user2);
	}
    /**
     * Throws IndexOutOfBoundsException for an index outside the list; getItem relies on this too.
     */
    public AskCommentData getComment(int i){
        return comments.get(i);
    }

	/**
	 * itemIndex is a data index, so the header count is added to get the list position. For
	 * example, itemIndex 3 with one header and first visible position 2 gives list position 4 and
	 * child 2. When the row is off screen, only canZan is reset and the stored count stays
	 * unchanged.
	 */
	public void updateLikeView(int itemIndex, ListView view) {
		int visiblePosition = view.getFirstVisiblePosition();
		int lastPosition = view.getLastVisiblePosition();
		// Reset before the visibility check, so liking reopens whether or not the row can be
		// updated.
		canZan=true;
		int listPosition = itemIndex + view.getHeaderViewsCount();
		if(listPosition - visiblePosition >= 0&&listPosition<=lastPosition){
			LogUtils.log(logTag,"updateView --itemIndex - visiblePosition >= 0");
			// The child index is the list position, header views included, minus the first visible position.
			View itemView = view.getChildAt(listPosition - visiblePosition);
			ReplyViewHolder holder = (ReplyViewHolder) itemView.getTag();
            AskCommentData comment=comments.get(itemIndex);
            // Blocks this row's click handler from sending again until getView rebinds the holder
            // and clears the flag.
            holder.zanDone=true;
            // A count of 5 is shown and stored as 6; a zero or negative count becomes 1.
            if (comment.getTop_count()>0) {
                holder.zanCountView.setText(String.valueOf(comment.getTop_count()+1));
                comments.get(itemIndex).setTop_count(comment.getTop_count()+1);
            }else {
                holder.zanCountView.setText("1");
                comments.get(itemIndex).setTop_count(1);
            }
			holder.zanIcon.setImageResource(R.drawable.icon_fabulous2);
        }
	}

	public void setReplyListener(AskCommentListener replyListener) {
		this.replyListener = replyListener;
	}

	public void setZanListener(AskCommentItemListener zanListener) {
		this.zanListener = zanListener;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int i) {
		return getComment(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ReplyViewHolder holder;
		// A fresh row is inflated and its views looked up once; a recycled row reuses the tag's
		// holder, and zanDone is cleared so it does not carry a liked state from another item.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_home_menu91, null);
			holder = new ReplyViewHolder();
            holder.zanDone=false;
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_answer_header);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_answer_title);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_answer_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_answer_time);
			holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_reply);
			holder.replyLayout.setVisibility(View.GONE);
			holder.zanLayout = (RelativeLayout) convertView.findViewById(R.id.rl_dianzan);
			holder.zanCountView = (TextView) convertView.findViewById(R.id.iv_answer_number2);
			holder.markView = (TextView) convertView.findViewById(R.id.iv_marke);
			holder.vipButton= (Button) convertView.findViewById(R.id.tv_buy_vip);
			holder.outsiderLayout= (RelativeLayout) convertView.findViewById(R.id.rl_outsider);
            holder.zanIcon= (ImageView) convertView.findViewById(R.id.iv_tiezi2);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
			holder.zanDone=false;
		}
		final AskCommentData comment=comments.get(position);
		if(comment!=null) {
		    int local_id=comment.getId();

		    //判断本地是否点赞
            int uid=BaseApplication.getInstance().getUserId();
            UserLinkBean like =new UserLinkBean(uid,local_id);
            // A hit means this user already liked the comment: the icon is filled, is_zan is set
            // and the click handler is removed, so the row cannot send a second like.
            if (UserLinkModel.isContain(like)) {
                holder.zanIcon.setImageResource(R.drawable.icon_fabulous2);
                comments.get(position).setIs_zan(true);
                holder.zanLayout.setOnClickListener(null);
            }else{
                holder.zanIcon.setImageResource(R.drawable.icon_fabulous);
                comments.get(position).setIs_zan(false);
                // Copied into a final local so the anonymous listener can capture it.
                final ReplyViewHolder finalHolder = holder;
                holder.zanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (zanListener != null) {
                            if (BaseApplication.getInstance().checkLoggedIn()){
                                // Sends only if this row is not marked done and no other like is
                                // pending; clip-children is turned off only on this sending path,
                                // and every blocked path turns it back on.
                                if (!finalHolder.zanDone&&canZan) {
                                    canZan=false;
                                    zanListener.onAskCommentItem(comment,position);
                                    finalHolder.zanLayout.setClipChildren(false);
                                }else{
                                    finalHolder.zanLayout.setClipChildren(true);
                                }
                            }else{
                                finalHolder.zanLayout.setClipChildren(true);
                                AppToast.showToastRes(activity,R.string.unlogin);
                                ActivityJumpUtil.startLoginActivity(activity);
                            }
                        }
                    }
                });
            }
			holder.nameView.setText(comment.getUser_name());
			if (comment.getFollow_id() != 0) {
				// A nonzero follow_id marks a reply to another user: "@" + to_user_name + " " +
				// content. With "Li" and "ok" this gives "@Li ok", index 3, "@Li" gray and " ok"
				// in the main color. A space inside the target name ends the gray part early.
				String name = "@" + comment.getTo_user_name() + " " + comment.getContent();
				int index = name.indexOf((" "));
				SpannableString ss = new SpannableString(name);
				ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), index, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(ss);
			} else {
				holder.contentView.setText(comment.getContent());
			}
			// Teacher replies are hidden behind the outsider layout unless the activity reports
			// VIP, access or paid membership; other authors' replies are always shown.
			if (comment.getIsCertifiedTeacher()==1){
						//教师
                if (vipActivity.isVip()||vipActivity.hasAccess()||vipActivity.isPaidMember()) {
                    //VIP
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.outsiderLayout.setVisibility(View.GONE);
                }else{
                    //外部用户
                    holder.contentView.setVisibility(View.GONE);
                    holder.outsiderLayout.setVisibility(View.VISIBLE);
                }
           }else{
                    //学生
                holder.contentView.setVisibility(View.VISIBLE);
                holder.outsiderLayout.setVisibility(View.GONE);
            }
			String time = StringUtils.formatCreateTime(comment.getCreate_time());
			holder.timeView.setText(time);
			// user_img is taken as a server-relative path and appended to BASE_URL.
			String avatar= ApiUrls.BASE_URL+comment.getUser_img();
			ImageLoader.getInstance().displayImage(avatar,holder.avatarView, imageOptions);

			// Zero or negative counts show the "点赞" placeholder instead of a number.
			if (comment.getTop_count()>0) {
				holder.zanCountView.setText(String.valueOf(comment.getTop_count()));
			}else {
				holder.zanCountView.setText("点赞");
			}
			//找老师问问回复老师
            holder.replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (replyListener != null) {
                        if (BaseApplication.getInstance().checkLoggedIn()) {
                            replyListener.onAskCommentSelected(comment);
                        } else {
                            AppToast.showToastRes(activity, R.string.unlogin);
                            ActivityJumpUtil.startLoginActivity(activity);
                        }
                    }
                }
            });

			// Runs after the like setup and overrides its visibility: status 0 grays the text and
			// hides the reply and like areas, and any other status shows both.
			if (comment.getStatus() == 0) {
				holder.contentView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
				holder.replyLayout.setVisibility(View.GONE);
				holder.zanLayout.setVisibility(View.GONE);
			} else {
				holder.contentView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text1));
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.zanLayout.setVisibility(View.VISIBLE);
			}
			// Badge order: certified teacher, then assistant, then isVip of 1 or more, else no
			// badge. Each branch sets name color, badge background and text, so a recycled row
			// never keeps an earlier badge.
			if (comment.getIsCertifiedTeacher()==1) {
				holder.nameView.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
				holder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
				holder.markView.setTextColor(ResourceUtil.getColor(R.color.white));
				holder.markView.setText("认证教师");
			} else if (comment.getIsAssistant()==1) {
				holder.nameView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                holder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
                holder.markView.setTextColor(ResourceUtil.getColor(R.color.white));
				holder.markView.setText("助理教师");
				LogUtils.log(logTag,"助理教师");
			} else if (comment.getIsVip()>=1) {
				holder.nameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
				holder.markView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
				holder.markView.setText("");
			} else {
			    holder.nameView.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                holder.markView.setBackground(null);
                holder.markView.setText("");
            }
		}
		// Attached even for a null comment; the button only forwards to the activity's buyVip.
		BuyVipClickListener listener=new BuyVipClickListener();
		holder.vipButton.setOnClickListener(listener);
        // Avatar and name both open UserHomeActivity with the author's user id under the "uid"
        // extra.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,UserHomeActivity.class);
                intent.putExtra("uid",comment.getUser_id());
                activity.startActivity(intent);

            }
        });
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,UserHomeActivity.class);
                intent.putExtra("uid",comment.getUser_id());
                activity.startActivity(intent);
            }
        });
		return convertView;
	}
    class BuyVipClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            vipActivity.buyVip();
        }
    }
	/**
	 * Caches the row's views. zanDone starts true, but getView sets it to false on every bind.
	 */
	static class ReplyViewHolder {
		private ImageView avatarView;
		private TextView contentView;
		private TextView nameView;

		private TextView timeView;
		private RelativeLayout replyLayout;
		private RelativeLayout zanLayout;
		private RelativeLayout outsiderLayout;
        private ImageView zanIcon;
		private TextView zanCountView;
		private TextView markView;
		private Button vipButton;
		private boolean zanDone=true;
	}
}
