/*
 * Adapts a list of answer records into rows of a ListView built from item_ask_answer_vip_layout.
 * getView reuses recycled rows through a VipViewHolder tag and rebinds each field: name, time,
 * content, comment count, avatar, attached image, best reply, source tag, role badge and divider.
 * The attached image is sized by scaleImage, loaded with Glide in bindImage and made clickable by
 * bindImageClick. Tapping the whole row opens QuestionDetailVipActivity with the answer record.
 * Tapping the name or the avatar opens the user's home screen.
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
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ImageScaleUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AskAnswerVipAdapter extends BaseAdapter {
	/**
	 * Read on every bind to show or hide each row's divider; a change affects rows already on
	 * screen only after they are bound again, for example after notifyDataSetChanged.
	 */
	boolean showDivider = true;
	private Context context;
	private List<AskContentData> answers;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions avatarOptions;

	/**
	 * The list is stored by reference as a List, so later changes to it by the caller are what
	 * getCount and getView see.
	 */
	public AskAnswerVipAdapter(Context context, ArrayList<AskContentData> answers) {
		this.context = context;
		this.answers = answers;
		this.avatarOptions = ImageLoader2.getAvatarOptions(R.drawable.img_user2);
		imageOptions = ImageLoader2.getDefaultOptions(R.drawable.img_bg);
	}

	/**
	 * The listener is replaced on each bind so that a recycled row opens the current answer's
	 * image. The extra is the full URL, already prefixed with IMAGE_HOST.
	 */
	private void bindImageClick(VipViewHolder holder, final String imageUrl){
		holder.ivAskImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,AskImageActivity.class);
				intent.putExtra("img", imageUrl);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Sizes the view from the record's stored image height and width. The cast requires the image
	 * view's parent to be a LinearLayout.
	 */
	private void scaleImage(AskContentData answer,ImageView imageView){
		ImageScaleUtil.adjustImageScale(DeliverImageScaleShow
				.createDeliver(answer.getImg_height(),
						answer.getImg_width(), (LinearLayout.LayoutParams)imageView
								.getLayoutParams(), imageView));
	}

	/**
	 * Whether an image is shown depends on the small image path, but the URL that is loaded and
	 * opened is built from getImg(). Scaling runs before loading so the view already has its
	 * target size.
	 */
	private void bindImage(AskContentData answer,VipViewHolder holder){
		String imgUrl = answer.getSmall_img();
		if (StringUtils.isEmpty(imgUrl)) {
			holder.ivAskImg.setVisibility(View.GONE);
		} else {
			holder.ivAskImg.setVisibility(View.VISIBLE);
			scaleImage(answer,holder.ivAskImg);
			final String bigImageUrl = ApiUrls.IMAGE_HOST + answer.getImg();
			bindImageClick(holder,bigImageUrl);
			GlideImageLoader.loadImage(context,bigImageUrl,holder.ivAskImg);
		}
	}

	public AskContentData getAnswerAt(int position) {
		return answers.get(position);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Final so that the name and avatar listeners keep this row's answer.
		final AskContentData answer = answers.get(position);
		VipViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_ask_answer_vip_layout, null);
			holder = new VipViewHolder();
			holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.viewLine = convertView.findViewById(R.id.view_line);
			holder.ivRect = (ImageView) convertView.findViewById(R.id.v_rect);
			holder.ivAskImg = (ImageView) convertView.findViewById(R.id.ask_img);
			holder.tvUserName = (TextView) convertView.findViewById(R.id.user_name);
			holder.tvMark = (TextView) convertView.findViewById(R.id.iv_marke);
			holder.tvParseTxt = (TextView) convertView.findViewById(R.id.tv_parse_txt);
			holder.tvCreateTime = (TextView) convertView.findViewById(R.id.create_time);
			holder.tvCommentCount = (TextView) convertView.findViewById(R.id.comment_count);
			holder.tvToUserName = (TextView) convertView.findViewById(R.id.to_user_name);
			holder.tvReplyComment = (TextView) convertView.findViewById(R.id.reply_comment);
			holder.rlResultTag = (RelativeLayout) convertView
					.findViewById(R.id.v_result_tag);
			holder.llComment = (LinearLayout) convertView
					.findViewById(R.id.comment_layout);
			holder.llReplyComment = (LinearLayout) convertView
					.findViewById(R.id.reply_comment_layout);
			holder.tvContent = (TextView) convertView.findViewById(R.id.content);
			holder.llComment.setOnClickListener(new VipItemClickListener(answer));
			holder.llItem =  (LinearLayout) convertView
					.findViewById(R.id.linear_item_ask_anservip);
			holder.ivVip = (ImageView) convertView.findViewById(R.id.img_vip);
			convertView.setTag(holder);
		} else {
			holder = (VipViewHolder) convertView.getTag();
		}
		holder.tvUserName.setText(answer.getUser_name());
		holder.tvCreateTime.setText(StringUtils.formatTime(answer.getCreate_time()));

		if (!StringUtils.isEmpty(answer.getContent())) {
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.tvContent.setText(answer.getContent());
		} else {
			holder.tvContent.setVisibility(View.GONE);
		}
		holder.tvCommentCount.setText(String.valueOf(answer.getAsk_count()));

		// An empty avatar path cancels any pending load on the reused view, so an earlier row's
		// download cannot replace the default avatar.
		if (!StringUtils.isEmpty(answer.getUser_img())) {
			ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + answer.getUser_img(), holder.ivAvatar,
					avatarOptions);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.ivAvatar);
			holder.ivAvatar.setImageResource(R.drawable.answer_img_user_answer_user);
		}
		bindImage(answer,holder);

		// Both names and the content are black here. A nonzero follow_id adds "@" and the
		// addressed user's name, and every user-supplied part is HTML-escaped first.
		if (answer.getBestAskMsg() != null) {
			holder.llReplyComment.setVisibility(View.VISIBLE);
			if (answer.getBestAskMsg().getFollow_id() != 0) {
				String grade = "<font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getUser_name())) + " : @"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getTo_user_name()))
						+ " </font><font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getContent())) + "</font>";
				holder.tvReplyComment.setText(Html.fromHtml(grade));
			} else {
				String grade = "<font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getUser_name()))
						+ " : </font><font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(answer.getBestAskMsg().getContent())) + "</font>";
				holder.tvReplyComment.setText(Html.fromHtml(grade));
			}
			// Replies from certified teachers are shown on a single line, and other replies on up
			// to two lines. Both branches set the mode, so a recycled row never keeps the previous
			// one.
			if (answer.getBestAskMsg().getIsCertifiedTeacher() == 1) {
				holder.tvReplyComment.setSingleLine();
			}else {
				holder.tvReplyComment.setSingleLine(false);
				holder.tvReplyComment.setMaxLines(2);
			}

		} else {
			holder.llReplyComment.setVisibility(View.GONE);
		}
		// A test point name takes precedence over a test paper name: a record with both shows 来自考点
		// with the ic_group icon. A record with neither hides the tag.
		if (!TextUtils.isEmpty(answer.getTestitemsName())) {
			holder.rlResultTag.setVisibility(View.VISIBLE);
			holder.tvParseTxt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
			holder.tvParseTxt.setText("来自考点:"+answer.getTestitemsName());
			holder.ivRect.setBackground(ResourceUtil.getDrawable(R.drawable.ic_group));
		}else if(!TextUtils.isEmpty(answer.getTestpaperName())){
			holder.ivRect.setBackground(ResourceUtil.getDrawable(R.drawable.icon_form_questions));
			holder.rlResultTag.setVisibility(View.VISIBLE);
			holder.tvParseTxt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
			holder.tvParseTxt.setText("来自试题:" + answer.getTestpaperName());
		} else{
			holder.rlResultTag.setVisibility(View.GONE);
		}
		// The badge priority is certified teacher, then assistant, then VIP (value 1 or more),
		// then plain. Each branch resets the name color, the mark and the VIP icon for reused
		// rows.
		if (answer.getIsCertifiedTeacher() == 1) {
			holder.tvUserName.setTextColor(ResourceUtil
					.getColor(R.color.warning_text_red));
			holder.tvMark.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
			holder.tvMark.setTextColor(ResourceUtil.getColor(R.color.white));
			holder.tvMark.setText("认证教师");
			holder.ivVip.setVisibility(View.GONE);
		} else if (answer.getIsAssistant() == 1) {
			holder.tvUserName.setTextColor(ResourceUtil
					.getColor(R.color.tab_main_text_green));
			holder.tvMark.setBackground(ResourceUtil
					.getDrawable(R.drawable.ellplise_green));
			holder.tvMark.setTextColor(ResourceUtil.getColor(R.color.white));
			holder.tvMark.setText("助理教师");
			holder.ivVip.setVisibility(View.GONE);
		} else if (answer.getIsVip()>=1){
			holder.tvUserName.setTextColor(ResourceUtil
					.getColor(R.color.c_vallue_integration));
			holder.tvMark.setBackground(null);
			holder.tvMark.setText("");
			holder.ivVip.setVisibility(View.VISIBLE);
		}else {
			holder.tvUserName.setTextColor(ResourceUtil
					.getColor(R.color.text_nomarl));
			holder.tvMark.setBackground(null);
			holder.tvMark.setText("");
			holder.ivVip.setVisibility(View.GONE);
		}

		// The answer is looked up by position when the tap happens, not when the row is bound. The
		// list must still hold that position at that moment, and the record must be Serializable
		// or Parcelable to go into the Intent.
		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AskContentData answerData = answers.get(position);
				Intent intent = new Intent(context, QuestionDetailVipActivity.class);
				intent.putExtra("AskContentData",answerData);
				context.startActivity(intent);
			}
		});
		// Replaced on every bind so that reused rows open the profile of the answer now shown.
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
		// Set on every bind so that each row follows the current value of showDivider.
		holder.viewLine.setVisibility(showDivider  ? View.VISIBLE:View.GONE);
		return convertView;
	}

	/**
	 * Caches the row's child views for reuse through the view tag; it is filled once, when the row
	 * is inflated.
	 */
	class VipViewHolder {
		private ImageView ivAvatar;
		private ImageView ivAskImg;
		private ImageView ivRect;
		private ImageView ivVip;
		private TextView tvUserName;
		private TextView tvParseTxt;
		private TextView tvCreateTime;
		private TextView tvCommentCount;
		private TextView tvToUserName;
		private TextView tvReplyComment;
		private TextView tvContent;
		private TextView tvMark;
		private LinearLayout llComment;
		private LinearLayout llReplyComment;
		private LinearLayout llItem;
		private RelativeLayout rlResultTag;
		private View viewLine;
		
	}
  
	public class VipItemClickListener implements View.OnClickListener{
		public AskContentData answer;
		public VipItemClickListener(AskContentData answer){
			this.answer = answer;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				default:
					return;
			}
		}
		
	}

}
