/*
 * Shows a list of asked questions, one recycled row per AskPage. getView inflates a row once and
 * caches its child views in an AnswerViewHolder kept in the view's tag. It then fills the row in a
 * fixed order: the question image, the bounty, the best answer as two-colour text, the user badge,
 * the question text, the time, the answer count and the avatar. Tapping the image opens
 * AskImageActivity, and tapping the avatar or name opens UserHomeActivity. The mode set through
 * setMode is read only by the avatar tap, which uses it to decide whether to track an analytics
 * event.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ImageScaleUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *  问题回答列表
 */
public class AnswerListAdapter extends BaseAdapter{
	/**
	 * Rows are read from this list by position. The constructor keeps the caller's list itself, so
	 * changes made to it show once the adapter is told the data changed.
	 */
	private List<AskPage> pages = new ArrayList<AskPage>();
	private Activity activity;
	/**
	 * Built once from img_user2 and shared by every row's avatar load.
	 */
	private DisplayImageOptions imageOptions;
	/**
	 * Read only inside the avatar click handler. A value of 4 tracks an analytics event before the
	 * user page opens, and the default 0 tracks nothing.
	 */
	private int mode = 0;

	public AnswerListAdapter(Activity activity, List<AskPage> pages) {
		this.activity= activity;
		this.pages = pages;
		imageOptions = ImageLoader2.getDisplayOptions(R.drawable.img_user2);
	}


	/**
	 * Passes the post's stored image height and width, with the view's layout params, to
	 * ImageScaleUtil so the view is sized before the image loads. The cast needs the image view's
	 * parent to be a LinearLayout; any other parent throws ClassCastException.
	 */
	private void scaleImage(AskPage page,ImageView view){
		DeliverImageScaleShow deliver = DeliverImageScaleShow.createDeliver(page.getImg_height(),
				page.getImg_width(),
				(LinearLayout.LayoutParams)view.getLayoutParams(),
				view);
		ImageScaleUtil.adjustImageScale(deliver);
	}

	/**
	 * Badges go by priority: certified teacher, then assistant, then VIP, then none. A user
	 * flagged as both teacher and VIP gets only the red teacher badge. Every branch sets the name
	 * colour, badge background and badge text, because a recycled row would otherwise keep the
	 * previous user's badge.
	 */
	private void bindUser(AskPage askpage,AnswerViewHolder holder){
		holder.nameText.setText(askpage.getUser_name());
		if(askpage.getIsCertifiedTeacher() == 1){
			holder.nameText.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
			holder.markText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
			holder.markText.setTextColor(ResourceUtil.getColor(R.color.white));
			holder.markText.setText("认证教师");
		}else if(askpage.getIsAssistant() == 1){
			holder.nameText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
			holder.markText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
			holder.markText.setTextColor(ResourceUtil.getColor(R.color.white));
			holder.markText.setText("助理教师");
		}else if(askpage.getIsVip() == 1){
			holder.nameText.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
			holder.markText.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
			holder.markText.setText("");
		}else{
			holder.nameText.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
			holder.markText.setBackground(null);
			holder.markText.setText("");
		}
	}

	/**
	 * With status 0 the bounty shows only when gold is above zero: gold 5 gives "悬赏5" and gold 0
	 * hides the label. Status 1 hides it.
	 */
	private void bindReward(AskPage askPage,AnswerViewHolder holder){
		int reward_status = askPage.getReward_status();
		if(reward_status == 0){
			holder.rewardText.setVisibility(View.VISIBLE);
			if(askPage.getReward_gold() > 0){
				holder.rewardText.setText("悬赏" + askPage.getReward_gold());
			}else{
				holder.rewardText.setVisibility(View.GONE);
			}
		}else if(reward_status == 1){
			holder.rewardText.setVisibility(View.GONE);
		}
	}

	/**
	 * The image path is joined to ApiUrls.baseUrl, and that full URL is used both to load the
	 * image and to open it on tap. With no path the view is hidden, so a recycled row does not
	 * show the previous item's picture.
	 */
	private void bindImage(final AskPage askPage,final AnswerViewHolder holder){
		String img = askPage.getImg();
		if(!StringUtils.isEmpty(img)){
			holder.contentImage.setVisibility(View.VISIBLE);
			scaleImage(askPage,holder.contentImage);
			final String url = ApiUrls.baseUrl + img;
			GlideImageLoader.load(activity,url, holder.contentImage);
			// Setting a new listener replaces the one left by the row's previous item, so the tap
			// opens this item's URL.
			holder.contentImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {			
					AskImageActivity.start(activity, url);
				}
			});
		}else{
			holder.contentImage.setVisibility(View.GONE);
		}
	}
	/**
	 *  设置当前查看状态
	 */
	public void setMode(int mode){
		// Takes effect on the next avatar tap, because the handler reads the field when it is
		// clicked, not when the row is bound.
		this.mode = mode;
	}
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id does not stay with its item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position,View convertView,final ViewGroup parent) {
		AnswerViewHolder holder;
		// A fresh row has its child views looked up once and stored in a holder in its tag.
		// Recycled rows take the holder back and skip findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_home_menu8,null);
			holder = new AnswerViewHolder();		
			holder.bestReplyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_answer3);		
			holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_answer_header);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_answer_title);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_answer_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_answer_time);
			holder.markText = (TextView) convertView.findViewById(R.id.iv_marke);
			holder.answerCountText = (TextView) convertView.findViewById(R.id.iv_answer_number);
			holder.bestReplyText = (TextView) convertView.findViewById(R.id.tv_beset_reply);
			holder.rewardText = (TextView) convertView.findViewById(R.id.tv_question_award_exam);
			holder.contentImage = (ImageView) convertView.findViewById(R.id.img_answer_img);
			convertView.setTag(holder);
		}else{
			holder = (AnswerViewHolder) convertView.getTag();
		}
		// A null entry skips all binding except hiding the content image, and its click handlers
		// return without doing anything.
		final AskPage askpage = pages.get(position);
		if(askpage != null){
			bindImage(askpage,holder);
			bindReward(askpage,holder);
			if(askpage.getBestAskMsg() != null){
				SpannableString s;
				// 最佳回答
				if(askpage.getBestAskMsg().getFollow_id() == 0){
					String str =  askpage.getBestAskMsg().getUser_name()+":"
									+ askpage.getBestAskMsg().getContent();
					int i = str.indexOf(":");
					s = new SpannableString(str);
					//设置字体颜色
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), i, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.bestReplyLayout.setVisibility(View.VISIBLE);
					holder.bestReplyText.setText(s);
				}else{

					// String.valueOf turns a null name or content into the text "null", so the
					// join and the lastIndexOf search below always get a string.
					String userName = String.valueOf(askpage.getBestAskMsg().getUser_name());
					String content = String.valueOf(askpage.getBestAskMsg().getContent());
					String str =  userName + ": " + 
					"@"+askpage.getBestAskMsg().getTo_user_name() +" " + content;					
					// The content is the tail of str, so its last match is the split. For
					// "Ann: @Bob ok", i = 10 and only "ok" is dark.
					int i = str.lastIndexOf(content);
					s = new SpannableString(str);
					//设置字体颜色
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), i, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.bestReplyLayout.setVisibility(View.VISIBLE);
					holder.bestReplyText.setText(s);	
				}
				// Certified-teacher answers are cut to one line, and others wrap to at most two.
				// Both branches set this because the holder is reused.
				if(askpage.getBestAskMsg().getIsCertifiedTeacher() == 1){
					holder.bestReplyText.setSingleLine();
				}else{
					holder.bestReplyText.setSingleLine(false);
					holder.bestReplyText.setMaxLines(2);
				}
			}else{
				holder.bestReplyLayout.setVisibility(View.GONE);
			}
			
			bindUser(askpage,holder);
			// The question text is hidden when empty, and visibility is set both ways for recycled
			// rows.
			if(!StringUtils.isEmpty(askpage.getContent())){
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(askpage.getContent());
			}else{
				holder.titleText.setVisibility(View.GONE);
			}
			String time = StringUtils.formatTime(askpage.getCreate_time());
			holder.timeText.setText(time);
			// A count of zero or less shows the word "回答". Otherwise the number is followed by
			// five spaces, so 3 gives "3     ".
			holder.answerCountText.setText( String.valueOf (askpage.getAsk_count() <= 0   ? "回答" :  askpage.getAsk_count()+"     "));
			//加载头像
			String picUrl = ApiUrls.baseUrl + askpage.getUser_img();
			ImageLoader.getInstance().displayImage(picUrl,holder.headerImage, imageOptions);
		}else{
			holder.contentImage.setVisibility(View.GONE);
		}

		// Handlers are set again on every bind and capture this position's item, so a recycled row
		// opens the right user. The user id goes in the "uid" extra.
		holder.headerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(askpage == null){
					return;
				}
				if(mode == 4){
					EventTracker.track("bkt_study_studytestingcentre_question_userpic_click");
				}
				Intent intent = new Intent(activity, UserHomeActivity.class);
				intent.putExtra("uid", askpage.getUser_id());
				activity.startActivity(intent);
			}
		});
		// Same as the avatar tap, but without the tracking event.
		holder.nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(askpage == null){
					return;
				}
				Intent intent = new Intent(activity, UserHomeActivity.class);
				intent.putExtra("uid", askpage.getUser_id());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}	
	
	/**
	 * Child views of one row, found once when the row is inflated and kept in its tag.
	 */
	class AnswerViewHolder{
		private TextView bestReplyText;
		private RelativeLayout bestReplyLayout; 
		private ImageView headerImage;
		private TextView titleText;
		private TextView nameText;
		private TextView timeText;
		private TextView markText;
		private TextView answerCountText;
		private TextView rewardText;
		private ImageView contentImage;
	}
}
