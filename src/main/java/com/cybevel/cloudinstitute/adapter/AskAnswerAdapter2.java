/*
 * Adapts a list of answer records into rows of a ListView built from item_ask_answer_layout.
 * getView inflates a row only when no recycled view is offered, caches its child views in a
 * ViewHolder2 kept as the row's tag, and then rebinds every field for the current position.
 * Because rows are reused, each branch sets visibility, text and colors explicitly, so no state
 * from an earlier answer stays on screen. Taps on the share area go to the ShareListener given to
 * setListener, which must be set before such a tap, because ItemClickListener calls it without
 * checking. Taps on the name, the avatar and the attached image start other activities through the
 * adapter's Context.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ImageScaleUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AskAnswerAdapter2 extends BaseAdapter {
	private Context context;

	/**
	 * The caller's list object itself, not a copy; getCount and getView read it live, so changes
	 * to it show after the host calls notifyDataSetChanged.
	 */
	private List<AskContentData> answers;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions avatarOptions;
	private ShareListener listener;

	public AskAnswerAdapter2(Context context, List<AskContentData> answers) {
		this.context = context;
		this.answers = answers;
		// Both option sets are built once per adapter and shared by all rows; the drawables given
		// are what the options show while an image loads or when it fails.
		this.avatarOptions = ImageLoader2.getAvatarOptions(R.drawable.img_user2);
		imageOptions = ImageLoader2.getDefaultOptions(R.drawable.img_bg);
	}

	public AskContentData getAnswerAt(int position) {
		return answers.get(position);
	}
	public void setListener(ShareListener listener){
		this.listener = listener;
	}



	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return getAnswerAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so that the anonymous click listeners below keep this row's answer.
		final AskContentData answer = answers.get(position);
		ViewHolder2 holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_ask_answer_layout, null);
			holder = new ViewHolder2();
			holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.ivAskImg = (ImageView) convertView.findViewById(R.id.ask_img);
			holder.tvUserName = (TextView) convertView.findViewById(R.id.user_name);
			holder.tvMark = (TextView) convertView.findViewById(R.id.iv_marke);
			holder.tvParseTxt = (TextView) convertView.findViewById(R.id.tv_parse_txt1);
			holder.tvCreateTime = (TextView) convertView.findViewById(R.id.create_time);

			holder.tvCommentCount = (TextView) convertView.findViewById(R.id.comment_count);
			holder.tvToUserName = (TextView) convertView.findViewById(R.id.to_user_name);
			holder.tvReplyComment = (TextView) convertView.findViewById(R.id.reply_comment);
			holder.rlResultTag = (RelativeLayout) convertView
					.findViewById(R.id.v_result_tag1);

			holder.llComment = (LinearLayout) convertView
					.findViewById(R.id.comment_layout);
			holder.llReplyComment = (LinearLayout) convertView
					.findViewById(R.id.reply_comment_layout);

			holder.tvContent = (TextView) convertView.findViewById(R.id.content);
			holder.llComment.setOnClickListener(new ItemClickListener(answer));
			holder.tvQuestionAward = (TextView) convertView
					.findViewById(R.id.tv_question_award);

			holder.ivGrade = (ImageView) convertView.findViewById(R.id.iv_grade);
			holder.ivVip = (ImageView) convertView.findViewById(R.id.img_vip);

			holder.llShare = (LinearLayout) convertView
					.findViewById(R.id.share_layout);


			// The holder is stored as the tag so that a recycled view can skip every findViewById
			// call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// 复用的条目也要分享当前数据
		holder.llShare.setOnClickListener(new ItemClickListener(answer));

		String name = StringUtils.formatUserName(answer.getUser_name());
		holder.tvUserName.setText(name);
		holder.tvCreateTime.setText(StringUtils.formatTime(answer.getCreate_time()));

		// Both branches set visibility; otherwise a recycled row could keep the content view
		// hidden or shown from its previous answer.
		if (!StringUtils.isEmpty(answer.getContent())) {
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.tvContent.setText(answer.getContent());
		} else {
			holder.tvContent.setVisibility(View.GONE);
		}
		holder.tvCommentCount.setText(String.valueOf(answer.getAsk_count()));
		int reward_status = answer.getReward_status();
		// Status 0 shows the reward only when the gold is positive: gold 20 gives the text 悬赏20,
		// and gold 0 hides the tag. Status 1 hides it, and any other status leaves the visibility
		// from the row's previous binding.
		if (reward_status == 0) {
			holder.tvQuestionAward.setVisibility(View.VISIBLE);
			if (answer.getReward_gold() > 0) {
				holder.tvQuestionAward.setText("悬赏" + answer.getReward_gold());
			} else {
				holder.tvQuestionAward.setVisibility(View.GONE);
			}
		} else if (reward_status == 1) {
			holder.tvQuestionAward.setVisibility(View.GONE);
		}
		// Avatar paths are relative and are prefixed with ApiUrls.IMAGE_HOST before loading.
		if (!StringUtils.isEmpty(answer.getUser_img())) {
			ImageLoader.getInstance().displayImage(
					ApiUrls.IMAGE_HOST
							+ answer.getUser_img(), holder.ivAvatar,
					avatarOptions);
		} else {
			// Cancelling the pending load stops a slow download started for an earlier answer on
			// this reused view from replacing the default avatar.
			ImageLoader.getInstance().cancelDisplayTask(holder.ivAvatar);
			holder.ivAvatar.setImageResource(R.drawable.answer_img_user_answer_user);
		}
		if (StringUtils.isEmpty(answer.getImg())) {
			holder.ivAskImg.setVisibility(View.GONE);

		} else {
			holder.ivAskImg.setVisibility(View.VISIBLE);
			// Resizes the view from the stored height and width before loading; the cast means the
			// image view's parent must be a LinearLayout, or this throws ClassCastException.
			ImageScaleUtil.adjustImageScale(DeliverImageScaleShow
					.createDeliver(answer.getImg_height(),
							answer.getImg_width(), (LinearLayout.LayoutParams) holder.ivAskImg
									.getLayoutParams(), holder.ivAskImg));
			ImageLoader.getInstance().displayImage(
					ApiUrls.IMAGE_HOST + answer.getImg(),
					holder.ivAskImg, imageOptions);
			holder.ivAskImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, AskImageActivity.class);
					// The extra carries the relative path from the record, without IMAGE_HOST.
					intent.putExtra("img", answer.getImg());
					context.startActivity(intent);
				}
			});
		}
		
		// A nonzero follow_id marks a reply addressed to someone: user A replying to B with "hi"
		// renders as "A : @B hi", with the names gray and the content black. Each part is
		// HTML-escaped so that user text cannot add markup, and String.valueOf turns a null part
		// into the text "null".
		if (answer.getBestAskMsg() != null) {
			holder.llReplyComment.setVisibility(View.VISIBLE);
			if (answer.getBestAskMsg().getFollow_id() != 0) {
				String grade = "<font color=\"#c8c8c8\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getUser_name())) + " : @"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getTo_user_name()))
						+ " </font><font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getContent())) + "</font>";
				holder.tvReplyComment.setText(Html.fromHtml(grade));
			} else {
				String grade = "<font color=\"#c8c8c8\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getUser_name()))
						+ " : </font><font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getContent())) + "</font>";
				holder.tvReplyComment.setText(Html.fromHtml(grade));
			}

		} else {
			holder.llReplyComment.setVisibility(View.GONE);
		}

		//来源考点
		if (!TextUtils.isEmpty(answer.getTestitemsName())) {
			holder.rlResultTag.setVisibility(View.VISIBLE);
			holder.tvParseTxt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
			holder.tvParseTxt.setText("来自考点:" + answer.getTestitemsName());
		}else{
			holder.rlResultTag.setVisibility(View.GONE);
		}

		//V 标签
		if (answer.getIsCertifiedTeacher() == 1) {
			holder.tvUserName.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
			holder.tvMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
			holder.tvMark.setTextColor(ResourceUtil.getColor(R.color.white));
			holder.tvMark.setText("认证教师");
			holder.ivVip.setVisibility(View.GONE);
		} else if (answer.getIsAssistant() == 1) {
			holder.tvUserName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
			holder.tvMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
			holder.tvMark.setTextColor(ResourceUtil.getColor(R.color.white));
			holder.tvMark.setText("助理教师");
			holder.ivVip.setVisibility(View.GONE);
		} else if (answer.getIsVip() >= 1) {
			holder.tvUserName.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
			holder.tvMark.setBackground(null);
			holder.tvMark.setText("");
			holder.ivVip.setVisibility(View.VISIBLE);
		} else {
			holder.tvUserName.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
			holder.tvMark.setBackground(null);
			holder.tvMark.setText("");
			holder.ivVip.setVisibility(View.GONE);
		}
		
		// 用户等级+级图标
		int level = answer.getLevel();
		holder.ivGrade
				.setImageResource(level < GradeIcons.AvatarLevelIcons.length ? GradeIcons.AvatarLevelIcons[level]
						: GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);

		// Teachers and assistants show their text badge instead of the level icon.
		if (answer.getIsAssistant() == 1
				|| answer.getIsCertifiedTeacher() == 1) {
			holder.ivGrade.setVisibility(View.GONE);

		} else {
			holder.ivGrade.setVisibility(View.VISIBLE);
		}

		// The name and avatar listeners are replaced on every bind so that a recycled row opens
		// the profile of the user now shown.
		holder.tvUserName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						UserHomeActivity.class);
				intent.putExtra("uid", answer.getUser_id());
				context.startActivity(intent);
			}
		});
		holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						UserHomeActivity.class);
				intent.putExtra("uid", answer.getUser_id());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * Caches the row's child views; it is created once per inflated row and reused through the
	 * view tag.
	 */
	class ViewHolder2 {
		private ImageView ivAvatar;
		private ImageView ivAskImg;
		private ImageView ivGrade;
		private ImageView ivVip;
		private TextView tvUserName;
		private TextView tvParseTxt;
		private TextView tvCreateTime;
		private TextView tvCommentCount;
		private TextView tvToUserName;
		private TextView tvReplyComment;
		private TextView tvContent;
		private TextView tvMark;
		private TextView tvQuestionAward;
		private LinearLayout llComment;
		private LinearLayout llReplyComment;
		private LinearLayout llShare;
		private RelativeLayout rlResultTag;
	}

	/**
	 * Keeps the answer it was built with. Only a tap on share_layout reacts, by passing that
	 * answer to the adapter's listener.
	 */
	public class ItemClickListener implements View.OnClickListener{
		public AskContentData answer;
		public ItemClickListener(AskContentData answer){
			this.answer = answer;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.share_layout:
					listener.onShare(answer);
					break;
				default:
					break;
			}
		}
	}
	/**
	 * Implemented by the host screen to share a given answer.
	 */
	public interface ShareListener{
		void onShare(AskContentData answer);
	}
}
