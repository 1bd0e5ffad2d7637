/*
 * Shows questions on the private coach page, one recycled row per AskPage, cached through a
 * PageViewHolder in each row's tag. getView binds, in order: the question image, the best answer
 * as two-colour text, the user badge, the question text, the time, the answer count, the avatar
 * and the "来自考点:" source label. Tapping the image opens AskImageActivity, and tapping the avatar
 * or name opens UserHomeActivity with the user id. The buy button in every row calls openVipPage
 * on the hosting ExVipPrivateCoach activity, which the constructor takes from the same activity
 * argument.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.ExVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *  专属私教适配器
 */
public class PrivateCoachAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The constructor replaces this with the caller's own list, not a copy, and rows are read from
	 * it by position.
	 */
	private List<AskPage> pages = new ArrayList<AskPage>();
	private DisplayImageOptions imageOptions;
	/**
	 * The hosting activity seen as ExVipPrivateCoach; BuyClickListener calls openVipPage on it.
	 */
	private ExVipPrivateCoach coach;

	public PrivateCoachAdapter(Activity activity,List<AskPage> pages) {
		this.activity = activity;
		// The adapter must be created by an ExVipPrivateCoach. Any other activity makes this cast
		// throw ClassCastException during construction.
		this.coach = (ExVipPrivateCoach) activity;
		this.pages = pages;
		imageOptions = ImageLoader2.getDisplayOptions(R.drawable.img_user2);
	}

	/**
	 * Shows the question text, or hides the view when the text is empty. Both branches set
	 * visibility, so a recycled row never keeps the previous item's state.
	 */
	private void bindContent(AskPage askpage, TextView contentText){
		String content = askpage.getContent();
		if(!StringUtils.isEmpty(content)){
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(content);
		}else{
			contentText.setVisibility(View.GONE);
		}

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
		// The id is the position, not an id from the item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PageViewHolder holder;
		// Only a fresh row inflates view_home_menu81 and looks up its children. A recycled row
		// gets the same holder back from its tag.
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_home_menu81,null);
			holder = new PageViewHolder();
			holder.bestReplyLayout =(RelativeLayout) convertView.findViewById(R.id.rl_answer3);
			holder.sourceLayout =(RelativeLayout) convertView.findViewById(R.id.v_result_tag);
			holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_answer_header);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_answer_title);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_answer_name);
			holder.timeText =  (TextView) convertView.findViewById(R.id.tv_answer_time);
			holder.sourceText =(TextView) convertView.findViewById(R.id.tv_parse_txt);
			holder.answerCountText =  (TextView) convertView.findViewById(R.id.iv_answer_number);
			holder.bestReplyText = (TextView)convertView.findViewById(R.id.tv_beset_reply);
			holder.markText = (TextView) convertView.findViewById(R.id.iv_marke);
			holder.buyVipButton = (Button) convertView.findViewById(R.id.tv_buy_vip);
			holder.outsiderLayout =(RelativeLayout) convertView.findViewById(R.id.rl_outsider);
			holder.askImage =  (ImageView) convertView.findViewById(R.id.ask_img);
			convertView.setTag(holder);
		}else{
			holder = (PageViewHolder) convertView.getTag();
		}
		// For a null entry only the question image is hidden. The listeners below are still
		// attached.
		final AskPage askpage = pages.get(position);
		if(askpage != null){
			String img = askpage.getImg();
			// A path is turned into a full URL with ApiUrls.baseUrl. That URL is loaded by Glide
			// and also opened full size on tap. An empty path hides the image.
			if(!StringUtils.isEmpty(img)){
				holder.askImage.setVisibility(View.VISIBLE);
				final String url = ApiUrls.baseUrl + img;
				GlideImageLoader.load(activity,url, holder.askImage);
				holder.askImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AskImageActivity.start(activity, url);
					}
				});
			}else{
				holder.askImage.setVisibility(View.GONE);
			}

			if(askpage.getBestAskMsg() != null){
				SpannableString s;
				// 最佳回答
				if(askpage.getBestAskMsg().getFollow_id() == 0){
					String str = askpage.getBestAskMsg().getUser_name()+":"
							+ askpage.getBestAskMsg().getContent();
					int i = str.indexOf(":");
					s = new SpannableString(str);
					//设置字体颜色
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), i, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.bestReplyLayout.setVisibility(View.VISIBLE);
					holder.bestReplyText.setText(s);
				}else{

					// Any null part becomes the text "null", so the search below never receives a
					// null argument.
					String userName = String.valueOf(askpage.getBestAskMsg().getUser_name());
					String content = String.valueOf(askpage.getBestAskMsg().getContent());
					String str =  userName + ": " +
							"@"+askpage.getBestAskMsg().getTo_user_name() +" " + content;
					// For "Ann: @Bob ok", i = 10, so only "ok" is dark; the split is taken from the
					// last match, which is the trailing content.
					int i = str.lastIndexOf(content);
					s = new SpannableString(str);
					//设置字体颜色
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.exame_answer_text_light_gray)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					s.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), i, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.bestReplyLayout.setVisibility(View.VISIBLE);
					holder.bestReplyText.setText(s);
				}
				// A certified teacher's best answer shows one line, and any other shows up to two.
				if(askpage.getBestAskMsg().getIsCertifiedTeacher() == 1){
					holder.bestReplyText.setSingleLine();
				}else{
					holder.bestReplyText.setSingleLine(false);
					holder.bestReplyText.setMaxLines(2);
				}
			}else{
				// With no best answer, the answer block and the outsider block are both hidden.
				holder.bestReplyLayout.setVisibility(View.GONE);
				holder.outsiderLayout.setVisibility(View.GONE);
			}
			holder.nameText.setText(askpage.getUser_name());

			// Priority is teacher, then assistant, then VIP. Here any isVip of 1 or more counts as
			// VIP. Each branch resets the name colour, badge background and text for recycled
			// rows.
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
			}else if(askpage.getIsVip() >= 1){
				holder.nameText.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
				holder.markText.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
				holder.markText.setText("");
			}else{
				holder.nameText.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
				holder.markText.setBackground(null);
				holder.markText.setText("");
			}
			bindContent(askpage, holder.titleText);
			String time = StringUtils.formatTime(askpage.getCreate_time());
			holder.timeText.setText(time);
			// Zero or fewer answers shows "回答". A positive count shows the number and five spaces,
			// so 7 gives "7     ".
			holder.answerCountText.setText(String.valueOf(askpage.getAsk_count() <= 0   ? "回答" : askpage.getAsk_count()+"     "));
			//加载头像
			String picUrl = ApiUrls.baseUrl + askpage.getUser_img();
			ImageLoader.getInstance().displayImage(picUrl,holder.headerImage, imageOptions);

			// The source row shows "来自考点:" followed by the test item name, and is hidden when that
			// name is null or empty.
			if (!TextUtils.isEmpty(askpage.getTestitemsName())){
				holder.sourceLayout.setVisibility(View.VISIBLE);
				holder.sourceText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
				holder.sourceText.setText("来自考点:"+askpage.getTestitemsName());
			}else{
				holder.sourceLayout.setVisibility(View.GONE);
			}
		}else{
			holder.askImage.setVisibility(View.GONE);
		}
		
		// A new listener is made on each bind. It does not depend on the row, so every buy tap
		// does the same thing.
		BuyClickListener listener = new BuyClickListener();
		holder.buyVipButton.setOnClickListener(listener);

		// The avatar and name taps both start UserHomeActivity with this row's user id in the
		// "uid" extra.
		holder.headerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,UserHomeActivity.class);
				intent.putExtra("uid", askpage.getUser_id());
				activity.startActivity(intent);
			}
		});
		holder.nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,UserHomeActivity.class);
				intent.putExtra("uid", askpage.getUser_id());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Child views of one row, looked up once per inflated row.
	 */
	class PageViewHolder{
		private TextView bestReplyText;
		private RelativeLayout bestReplyLayout,sourceLayout;
		private ImageView headerImage,askImage;
		private TextView titleText,nameText,timeText,sourceText,answerCountText,markText;
		private Button buyVipButton;
		private RelativeLayout outsiderLayout;
	}


	/**
	 * Forwards a buy tap to the host activity's openVipPage.
	 */
	class BuyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			coach.openVipPage();
		}
	}
}
