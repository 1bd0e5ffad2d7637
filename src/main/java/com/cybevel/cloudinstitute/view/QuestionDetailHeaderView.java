/*
 * Builds the header of a question detail screen from a question object and an optional best-answer
 * object. The constructor inflates the layout, binds the views, links the upvote widget and fills
 * the question fields. Clicks are handled by this view's own onClick, which starts activities,
 * sends a share event, or asks AttentionModel to follow or unfollow. The model reports back
 * through attentionOrCancelAttentionSuccess. The best-answer block is filled only when
 * setCommentData receives an accepted answer, and setHeaderViewListener attaches its listener only
 * if that block is already visible, so callers must call setCommentData first.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.event.QuestionDetailShareEvent;
import com.cybevel.cloudinstitute.model.ResultsModel.AttentionModel;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageScaleUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * Serves as the click listener for its own buttons and as the callback target for AttentionModel,
 * so all follow results come back through this instance.
 */
public class QuestionDetailHeaderView extends LinearLayout implements View.OnClickListener, AttentionModel.AttentionOrCancelAttentionListener {

	/**
	 * Avatar display options with the default user placeholder; setBest uses them when it loads
	 * the best-answer avatar.
	 */
	private DisplayImageOptions options;
	private Context mContext;
	private AskInfoData askInfoData;
	private AskCommentData mCommentData;
	private AttentionModel mAttentionModel;
	/**
	 * Id of the signed-in user, compared with the question owner's id. It is re-read from the
	 * application on every click and in setEditStatus, so a login after construction is seen; a
	 * value of 0 or less is treated as not logged in.
	 */
	private int uid;

	//头部
	private ImageView avatar, ask_img;
	private TextView user_name, iv_marke, answer_count;
	private ImageView v_rect, imgSuo;
	private TextView tv_parse_txt;
	private LinearLayout btn_answer;
	private LinearLayout btn_attention;
	private LinearLayout btn_share;
	private LinearLayout v_result_tag;
	private TextView content, tv_question_detail_coins;
	private ImageView iv_attention, iv_grade;
	private TextView tv_attention;
	private TextView majorTView;
	private ImageView img_vip, img_vip1;

	/**
	 * 最佳回答类型头部
	 */
	private LinearLayout mInclude_question_header;
	private TextView mTv_BestIndicator;
	private TextView mTv_Username;
	private TextView mTv_Content;
	private TextView mTv_marke;
	private TextView mTv_Accept_Answer;
	private TextView mTv_Time;
	private ImageView mImg_adavar;
	private UpVoteView mUpVoteView;
	private TextView mTv_Best_Ask;

	/**
	 * @param mContext
	 * @param askdata 问题对象
	 * @param askCommentData 最佳回答对象
	 */
	public QuestionDetailHeaderView(Context mContext, AskInfoData askdata, AskCommentData askCommentData) {
		super(mContext);
		this.mContext = mContext;
		this.askInfoData = askdata;
		this.mCommentData = askCommentData;
		mAttentionModel = new AttentionModel(this.mContext);
		uid = BaseApplication.getInstance().getUserId();
		// Inflating with this view as the root attaches the layout's children here, which must
		// happen before initView can find them with findViewById.
		LayoutInflater.from(mContext).inflate(R.layout.header_question_detail_layout, this);
		initView();
		// Runs after initView because it needs mUpVoteView to be bound already.
		initUpVote();
		setData();
		// Set after setData; only setBest reads it, and setBest runs only from setCommentData
		// after construction, so the options are ready by then.
		options = ImageLoader2.getOptions(R.drawable.img_user2);

	}

	/**
	 * Sets the label, clickability, colours and icon of the follow/edit button from two flags.
	 * When isAttention is true the button reads "关注", is always clickable, and the second flag
	 * picks the filled or outline collection icon; setEditStatus passes whether the question is
	 * already followed. When isAttention is false the button reads "编辑" and is clickable with a
	 * white background only if isEdit is true, otherwise grey and not clickable.
	 */
	public void changeAttentionOrEdit(boolean isAttention, boolean isEdit) {
		int colorInt;
		int textColorInt;
		int attentionOrEditImg;
		String attentionOrEditStr;
		boolean isClick;
		if (isAttention) {
			isClick = true;
			attentionOrEditStr = "关注";
			colorInt = R.color.white;
			textColorInt = R.color.tab_main_text_gray;
			attentionOrEditImg = isEdit ? R.drawable.icon_collection2
					: R.drawable.icon_collection;
		} else {
			if (isEdit) {
				isClick = true;
				attentionOrEditStr = "编辑";
				colorInt = R.color.white;
				textColorInt = R.color.transparent_black_tip;
				attentionOrEditImg = R.drawable.icon_answer_edit;
			} else {
				isClick = false;
				attentionOrEditStr = "编辑";
				colorInt = R.color.text_light_gray;
				textColorInt = R.color.tab_main_text_gray;
				attentionOrEditImg = R.drawable.icon_answer_edit;
			}
		}
		tv_attention.setText(attentionOrEditStr);
		btn_attention.setClickable(isClick);
		btn_attention.setBackgroundColor(ResourceUtil.getColor(colorInt));
		tv_attention.setTextColor(ResourceUtil.getColor(textColorInt));
		iv_attention.setImageResource(attentionOrEditImg);
	}

	/**
	 * Owner case: shows the edit icon and text, and enables the button only when edit status is 1.
	 * Non-owner case: only the icon changes, filled when followed, so the text, background and
	 * clickability keep whatever state they already had.
	 */
	public void changeAttentOrEdit(AskInfoData info) {
		if(info.getUser_id() == uid){
			iv_attention.setImageResource(R.drawable.icon_answer_edit);
			tv_attention.setText("编辑");
			if (info.getEditStatus() == 1) {
				btn_attention.setClickable(true);
				btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.white));
				tv_attention.setTextColor(ResourceUtil.getColor(R.color.transparent_black_tip));
			} else {
				btn_attention.setClickable(false);
				btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.text_light_gray));
				tv_attention.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
			}
		}else{
			if (info.getIsAttention() == 1) {
				iv_attention.setImageResource(R.drawable.icon_collection2);
			} else {
				iv_attention.setImageResource(R.drawable.icon_collection);
			}
		}
	}

	/**初始化点赞*/
	private void initUpVote() {
		// With no best answer the upvote widget is left unlinked; setBest links it later if an
		// accepted answer arrives.
		if (mCommentData != null) {
			int to_user_id = mCommentData.getId();
			UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, to_user_id, mCommentData);
			mUpVoteView.setUpVoteViewLink(upVoteLinkData);
		}
	}

	private void initView() {
		avatar = (ImageView) findViewById(R.id.avatar);
		ask_img = (ImageView) findViewById(R.id.ask_img);
		user_name = (TextView) findViewById(R.id.user_name1);
		v_rect = (ImageView) findViewById(R.id.v_rect);
		iv_marke = (TextView) findViewById(R.id.iv_marke1);
		tv_parse_txt = (TextView) findViewById(R.id.tv_parse_txt);
		imgSuo = (ImageView) findViewById(R.id.imgSuo);
		// The lock icon is always hidden in this header.
		imgSuo.setVisibility(View.GONE);
		answer_count = (TextView) findViewById(R.id.answer_count);
		btn_answer = (LinearLayout) findViewById(R.id.btn_answer);
		btn_attention = (LinearLayout) findViewById(R.id.btn_attention);
		btn_share = (LinearLayout) findViewById(R.id.btn_share);
		v_result_tag = (LinearLayout) findViewById(R.id.v_result_tag);
		content = (TextView) findViewById(R.id.content1);
		iv_attention = (ImageView) findViewById(R.id.iv_attention);
		tv_attention = (TextView) findViewById(R.id.tv_attention);
		tv_question_detail_coins = (TextView) findViewById(R.id.tv_question_detail_coins);
		iv_grade = (ImageView) findViewById(R.id.iv_grade);

		/*******************findViewById最佳回答头部********************/
		mInclude_question_header = (LinearLayout) findViewById(R.id.include_question_header);
		mTv_BestIndicator = (TextView) findViewById(R.id.tv_best_indicator);
		mTv_Username = (TextView) findViewById(R.id.user_name);
		mTv_Content = (TextView) findViewById(R.id.content);
		mTv_marke = (TextView) findViewById(R.id.iv_marke);
		mTv_Accept_Answer = (TextView) findViewById(R.id.tv_accept_answer);
		mTv_Time = (TextView) findViewById(R.id.tv_time);
		mImg_adavar = (ImageView) findViewById(R.id.iv_avatar);
		majorTView = (TextView) findViewById(R.id.tv_major);

		img_vip = (ImageView) findViewById(R.id.img_vip);
		img_vip1 = (ImageView) findViewById(R.id.img_vip1);

		mTv_Best_Ask = (TextView) findViewById(R.id.tv_answer_detail_ask);
		// The best-answer "ask" label is always hidden in this header.
		mTv_Best_Ask.setVisibility(View.GONE);

		/**
		 * 点赞
		 */
		mUpVoteView = (UpVoteView) findViewById(R.id.upvoteView);

		btn_answer.setOnClickListener(this);
		btn_attention.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		ask_img.setOnClickListener(this);
		v_result_tag.setOnClickListener(this);

		avatar.setOnClickListener(this);
		user_name.setOnClickListener(this);
		// The best-answer avatar shares this listener and is told apart by its id in onClick.
		mImg_adavar.setOnClickListener(this);
	}

	/**设置数据*/
	private void setData() {
		// With null question data every field keeps the look it has in the layout.
		if(askInfoData != null){
			String mCollege = askInfoData.getCollege_name();
			String mMajor = askInfoData.getMajor_name();
			// 二级科目名
			String mSecondCategory = askInfoData.getSecond_category();

			// 设置学校专业或者学科名
			if (TextUtils.isEmpty(mMajor) && TextUtils.isEmpty(mCollege)
					&& TextUtils.isEmpty(mSecondCategory)) {

				// The subject line is hidden when college, major and second category are all
				// empty.
				majorTView.setVisibility(GONE);
				majorTView.setText("");

			} else {
				majorTView.setVisibility(VISIBLE);
				// Builds the subject line with college taking precedence. Example: college "A" and
				// major "B" give "报考A - B"; college "A" alone gives "报考A"; no college but category
				// "C" gives "学科:C".
				final StringBuffer mBuffer = new StringBuffer(20);

				// 拼接大学和专业
				if (!TextUtils.isEmpty(mCollege)) {

					mBuffer.append("报考");
					mBuffer.append(mCollege);

					if (!TextUtils.isEmpty(mMajor)) {
						mBuffer.append(" - ");
						mBuffer.append(mMajor);
					}
				} else if (!TextUtils.isEmpty(mSecondCategory)) {
					// 拼接二级科目
					mBuffer.append("学科");
					mBuffer.append(":");
					mBuffer.append(mSecondCategory);
				} else {
					// Reached when only the major is set: a major without a college is not shown,
					// and the buffer stays empty.
					majorTView.setVisibility(GONE);
				}

				majorTView.setText(mBuffer);
			}

			int reward = askInfoData.getReward_gold();
			// A reward of 0 or less hides the coin label; this method never makes it visible
			// again, so it keeps its layout visibility when the reward is positive.
			if (reward > 0) {
				tv_question_detail_coins.setText("悬赏" + reward);
			} else {
				tv_question_detail_coins.setVisibility(GONE);
			}

			String mNickName = askInfoData.getUser_name();
			mNickName = StringUtils.getDisplayName(mNickName);
			user_name.setText(mNickName);

			/**
			 * 显示用户等级
			 */
			int mLevel = askInfoData.getLevel();

			// Levels below the icon table length map to a table entry; larger values use the last icon.
			iv_grade.setImageResource(mLevel < GradeIcons.AvatarLevelIcons.length ? GradeIcons.AvatarLevelIcons[mLevel] : GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);

			// Certified teachers and assistants get a text badge further down, so their level icon
			// is hidden.
			if (askInfoData.getIsAssistant() == 1 || askInfoData.getIsCertifiedTeacher() == 1) {
				iv_grade.setVisibility(View.GONE);
			} else {
				iv_grade.setVisibility(View.VISIBLE);
			}

			//问题内容
			String str = askInfoData.getContent();
			if (!StringUtils.isBlank(str)) {
				content.setVisibility(VISIBLE);
				content.setText(str);
			} else {
				content.setVisibility(GONE);
			}

			//回答数量
			answer_count.setText("(" + String.valueOf(askInfoData.getAsk_count() + ")"));

			//加载头像
			ImageLoader2.getInstance().displayAvatar(ApiUrls.baseUrl + askInfoData.getUser_img(), avatar);

			//加载问题图片并做缩放处理
			initAskImg();

			// This first tag setup is overridden by the block after changeAttentOrEdit, which
			// decides the final text, icon and visibility of the tag.
			if (askInfoData.getTestitems_id() != 0) {
				v_result_tag.setVisibility(VISIBLE);
				tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
				tv_parse_txt.setText("来自考点 :" + askInfoData.getTestitemsName());
			} else {
				v_result_tag.setVisibility(GONE);
			}

			// Sets the follow/edit button for the current user before the badges are drawn.
			changeAttentOrEdit(askInfoData);

			// The tag shows the exam point name first, then the paper name if there is no exam
			// point, and is hidden if neither name is set. This does not depend on the exam point
			// id checked above.
			if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {//考点标签
				v_result_tag.setVisibility(VISIBLE);
				tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
				tv_parse_txt.setText("来自考点:" + askInfoData.getTestitemsName());
				v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.ic_group));
			} else if (!TextUtils.isEmpty(askInfoData.getTestpaperName())) {//试卷标签
				v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.icon_form_questions));
				v_result_tag.setVisibility(VISIBLE);
				tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
				tv_parse_txt.setText("来自试题:" + askInfoData.getTestpaperName());
			} else {
				v_result_tag.setVisibility(GONE);
			}

			//教师标志
			if (askInfoData.getIsCertifiedTeacher() == 1) {
				user_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
				iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
				iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
				iv_marke.setText("认证教师");
				img_vip1.setVisibility(View.GONE);
			} else if (askInfoData.getIsAssistant() == 1) {
				user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
				iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
				iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
				iv_marke.setText("助理教师");
				img_vip1.setVisibility(View.GONE);
			} else {
				if (askInfoData.getIsVip() >= 1) {
					user_name.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
					iv_marke.setBackground(null);
					iv_marke.setText("");
					img_vip1.setVisibility(View.VISIBLE);
				}else {
					user_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
					iv_marke.setBackground(null);
					iv_marke.setText("");
					img_vip1.setVisibility(View.GONE);
				}
			}
		}
	}

	private void initAskImg() {
		// Expects a non-null small image path; an empty path hides the image view.
		if (!askInfoData.getSmall_img().equals("")) {
			ask_img.setVisibility(VISIBLE);
			// Resizes the view's layout params from the image's height and width before loading,
			// so the space is reserved at the right aspect ratio.
			ImageScaleUtil.adjustImageScale(
					DeliverImageScaleShow.createDeliver(askInfoData.getImg_height(), askInfoData.getImg_width(),
							(LayoutParams) ask_img.getLayoutParams(), ask_img));
			ImageLoader2.getInstance().display(ApiUrls.baseUrl + askInfoData.getSmall_img(), ask_img);
		} else {
			ask_img.setVisibility(GONE);
		}
	}

	/**关注按钮*/
	public void doAttention() {
		if (askInfoData != null) {
			mAttentionModel.doAttention(true, askInfoData.getId(), this);
		}
	}

	private void delAttention() {
		if (askInfoData != null) {
			// Passing false asks the model to cancel the follow.
			mAttentionModel.doAttention(false, askInfoData.getId(), this);
		}
	}

	@Override
	public void attentionOrCancelAttentionSuccess(int bAttention) {
		// A result of 1 shows the filled icon and 0 the outline icon; any other value leaves res
		// at 0, so no icon resource is set.
		int res = 0;
		if (bAttention == 1) {
			res = R.drawable.icon_collection2;
		} else if (bAttention == 0) {
			res = R.drawable.icon_collection;
		}
		// Storing the new state lets the next tap on the button pick the opposite action in
		// onClick.
		askInfoData.setIsAttention(bAttention);
		iv_attention.setImageResource(res);
	}

	/**改变赞个数，图片设置*/
	public void changeHeaderUpvote() {
		String text = mUpVoteView.getUpVoteText();
		// "点赞" is the placeholder shown when there are no votes, so the first vote turns it into
		// "1". Otherwise the text is parsed as a count, so "4" becomes "5"; text that is neither
		// the placeholder nor a number makes Integer.valueOf throw NumberFormatException.
		if (text.equals("点赞")) {
			mUpVoteView.setUpVoteText("1");
		} else {
			//点赞数目
			int num = Integer.valueOf(text);
			num++;
			mUpVoteView.setUpVoteText("" + num);
		}
		//更改图片
		mUpVoteView.setUpVoteImg(R.drawable.icon_fabulous2);

	}

	@Override
	public void onClick(View v) {

		// Refreshed on each click so the branches below see the current login state.
		uid = BaseApplication.getInstance().getUserId();
		Intent intent;
		
		switch (v.getId()) {
			// The best-answer avatar opens the answer author's home page, and does so only if a
			// best answer is set.
			case R.id.iv_avatar:
				if (mCommentData != null) {
					int user2 = mCommentData.getUser_id();
					intent = new Intent(mContext,UserHomeActivity.class);
					intent.putExtra("uid", user2);
					mContext.startActivity(intent);
				}
				break;
			case R.id.btn_attention:
				uid = BaseApplication.getInstance().getUserId();
				// Logged in: a non-owner follows or unfollows according to the stored follow
				// state. The edit check after it is separate from the owner test, so it opens the
				// question editor whenever the edit status is 1.
				if (uid > 0) {
					if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 0) {
						doAttention();
					} else if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 1) {
						delAttention();
					}
					if (askInfoData.getEditStatus() == 1) {
						intent = new Intent(mContext, AddQuestionActivity.class);
						intent.putExtra("AskInfoData",askInfoData);
						mContext.startActivity(intent);
					}
				} else {
					ActivityJumpUtil.startLoginActivity(mContext);
				}
				break;
			case R.id.avatar:
			case R.id.user_name1:
				//用户头像和昵称跳转到用户主页
				intent = new Intent(mContext, UserHomeActivity.class);
				intent.putExtra("uid",askInfoData.getUser_id());
				mContext.startActivity(intent);
				break;
			case R.id.ask_img:
				//问题图片跳转到图片详情
				intent = new Intent(mContext, AskImageActivity.class);
				// Passes the full image path, not the small one shown in the header.
				intent.putExtra("img", askInfoData.getImg());
				mContext.startActivity(intent);
				break;
			case R.id.btn_answer:
				uid = BaseApplication.getInstance().getUserId();
				
				if (uid > 0) {
					//回答
					intent = new Intent(mContext, AddMsgActivity.class);
					intent.putExtra("AskInfoData",askInfoData);
					intent.putExtra("contain_upload_img",false);
					mContext.startActivity(intent);
				} else {
					ActivityJumpUtil.startLoginActivity(mContext);
				}
				break;
			case R.id.btn_share:
				// Sharing is not handled here; the share event is posted on the default EventBus
				// for a subscriber elsewhere to act on.
				EventBus.getDefault().post(new QuestionDetailShareEvent());
				break;
			case R.id.v_result_tag:
				intent = new Intent(mContext, ToExamPoActivity.class);
				Bundle bundle1 = new Bundle();
				// The exam point screen receives the question's test item id under the key "id".
				bundle1.putInt("id", askInfoData.getTestitems_id());
				intent.putExtras(bundle1);
				mContext.startActivity(intent);
				break;

		}
	}

	/**
	 * 设置数据---->最佳回答
	 */
	public void setBest() {
		// Fills the best-answer block; it does nothing when no answer is set.
		if (mCommentData != null) {
		/*
		 * 设置链接
		 */
			int to_user_id = mCommentData.getId();
			// Re-links the upvote widget, since the answer may have been replaced after
			// construction.
			UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, to_user_id, mCommentData);
			mUpVoteView.setUpVoteViewLink(upVoteLinkData);
			String mNickname = mCommentData.getUser_name();
			mTv_Username.setText(mNickname);
			// A non-zero target user id marks a reply, so the content is prefixed with a grey
			// "@name". String.valueOf turns a null name or content into the text "null" before it
			// is escaped.
			if (mCommentData.getTo_user_id() != 0) {
				String mTpUser = mCommentData.getTo_user_name();
				String mContent = mCommentData.getContent();
				// The name and content are escaped before they are placed inside HTML markup, so any
				// tags they contain are shown as text.
				String temp = "<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(mTpUser))
						+ "  </font><font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(mContent)) + "</font>";
				mTv_Content.setText(Html.fromHtml(temp));
			} else {
				String mContent = mCommentData.getContent();
				String temp = "<font color=\"#000000\">"
						+ TextUtils.htmlEncode(String.valueOf(mContent)) + "</font>";
				mTv_Content.setText(Html.fromHtml(temp));
			}

		/*
         * 设置最佳回答
		 */
			mTv_Accept_Answer.setVisibility(VISIBLE);
			mTv_Accept_Answer.setText("最佳答案");
			mTv_Accept_Answer.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
			mTv_Accept_Answer.setBackground(null);

			// 设置时间
			mTv_Time.setText(StringUtils.formatTime(mCommentData.getCreate_time()));
			// Status 0 draws the answer text grey; any other status uses the alternate colour.
			if (mCommentData.getStatus() == 0) {
				// 设置字的颜色
				mTv_Content.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
			} else {
				// 设置字的颜色
				mTv_Content.setTextColor(ResourceUtil.getColor(R.color.linchartset));
			}

			// 设置是否为老师,普通用户
			if (mCommentData.getIsCertifiedTeacher() == 1) {

				mTv_Username.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
				mTv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
				mTv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
				mTv_marke.setText("认证教师");
				img_vip.setVisibility(View.GONE);

			} else if (mCommentData.getIsAssistant() == 1) {
				mTv_Username.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
				mTv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
				mTv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
				mTv_marke.setText("助理教师");
				img_vip.setVisibility(View.GONE);
			} else {

				if (mCommentData.getIsVip() >= 1) {

					mTv_Username.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
					mTv_marke.setBackground(null);
					mTv_marke.setText("");
					img_vip.setVisibility(View.VISIBLE);

				} else {
					mTv_Username.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
					mTv_marke.setBackground(null);
					mTv_marke.setText("");
					img_vip.setVisibility(View.GONE);
				}
			}
			// Loads the avatar with the placeholder options set in the constructor, not with
			// ImageLoader2.displayAvatar as the question header does.
			ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + mCommentData.getUser_img(), mImg_adavar, options);
		}

	}


	public AskCommentData getCommentData() {
		return mCommentData;
	}

	/**
	 * Replaces the stored answer. An accepted answer (is_accept 1) shows and fills the best-answer
	 * block, and 0 or null hides it. Any other is_accept value leaves the block's visibility as it
	 * was.
	 */
	public void setCommentData(AskCommentData askCommentData) {
		this.mCommentData = askCommentData;
		if(mCommentData!=null){
			int isAccept = mCommentData.getIs_accept();
			if (isAccept == 1) {
				mInclude_question_header.setVisibility(VISIBLE);
				mTv_BestIndicator.setVisibility(VISIBLE);
				setBest();
			} else if (isAccept == 0) {
				mInclude_question_header.setVisibility(GONE);
				mTv_BestIndicator.setVisibility(GONE);
			}
		}else{
			mInclude_question_header.setVisibility(GONE);
			mTv_BestIndicator.setVisibility(GONE);
		}
	}

	//设置问题内容
	public void setContent(AskInfoData askInfoData) {
		// Replaces the stored question but refreshes only the content text; the other fields keep
		// the values from earlier data.
		this.askInfoData = askInfoData;
		String str = askInfoData.getContent();
		if (!StringUtils.isBlank(str)) {
			content.setVisibility(VISIBLE);
			content.setText(str);
		} else {
			content.setVisibility(GONE);
		}
	}


	//刷新答案数目
	public void setCount(int count) {

		// Example: 12 shows "(12)".
		answer_count.setText("(" + String.valueOf(count) + ")");

	}

	/**
	 * Maps the question onto changeAttentionOrEdit. The owner gets "编辑", enabled only when edit
	 * status is 1; others get "关注" with the icon chosen by the follow state. Example: an owner
	 * whose edit status is 0 sees a grey edit button that cannot be clicked.
	 */
	public void setEditStatus(AskInfoData askInfoData){
		this.askInfoData = askInfoData;
		uid = BaseApplication.getInstance().getUserId();
		if(askInfoData.getUser_id() == uid){
			if(askInfoData.getEditStatus() == 1){
				changeAttentionOrEdit(false, true);
			}else{
				changeAttentionOrEdit(false, false);
			}
		}else{
			if(askInfoData.getIsAttention() == 1){
				changeAttentionOrEdit(true, true);
			}else{
				changeAttentionOrEdit(true, false);
			}
		}
	}

	/**
	 * 为Header头部布局设置点击事件监听
	 *
	 * @param onClickListener
	 */
	public void setHeaderViewListener(OnClickListener onClickListener) {
		if (mInclude_question_header != null) {
			// The listener is attached only while the best-answer block is visible, so calling
			// this before an accepted answer is set attaches nothing; a later call checks the
			// visibility again.
			if (mInclude_question_header.getVisibility() == VISIBLE) {
				mInclude_question_header.setOnClickListener(onClickListener);
			}
		}
	}

}
