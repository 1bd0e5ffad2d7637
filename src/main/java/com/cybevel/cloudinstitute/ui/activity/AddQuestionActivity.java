/*
 * Lets the user post a new question or edit an existing one, with a question type, an optional
 * image and an optional coin reward. The intent's "AskInfoData" extra picks the mode: without it,
 * a submit checks the user's coins, uploads the selected image if there is one, and then sends the
 * question through DynamicModel; with it, the edited text goes straight to the edit endpoint
 * through Volley. The coin balance in userGold is loaded in onCreate and again in onRestart, and
 * both submit paths compare it with rewardCost. On a successful new post, resultHandler waits one
 * second, then broadcasts, posts EventBus events and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityAddAskBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.LessStudyCoinDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 提问 */
public class AddQuestionActivity extends DataBindingBaseActivity<ActivityAddAskBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DynamicModel.AddQuestionAddAskListener,
		UploadImgModel.UploadImgListener, UserInfoModel.GetUserInfoListener {

	/**
	 * Found by the same id as binding.etTab11Lsv, so the two names refer to one view.
	 */
	private ContainsEmojiEditText contentEdit; // 内容
	private RadioButton answerRadio; // 求答案
	private RadioButton examRadio; // 考点
	private RadioButton interestRadio; // 趣味
	private RadioButton otherRadio; // 其他
	private TextView submitButton; // 发送
	private ImageView backButton; // 返回

	/**
	 * First item returned by the picture selector; null when no image is chosen, which lets
	 * text-only questions pass checkSubmittable and skip the upload.
	 */
	private LocalMedia selectedMedia;
	/**
	 * Set only by uploadImgSuccess and cleared when the image is deleted; sent with the new
	 * question.
	 */
	private String uploadedImageUrl = "";
	/**
	 * 0 to 3, matching answerRadio, examRadio, interestRadio and otherRadio in that order; carried
	 * in AddMsgEvent after a successful post.
	 */
	private int questionType = 0; // 问题种类
	String category; // 问题的type

	private DynamicModel dynamicModel;
	private UploadImgModel uploadImgModel;
	private UserInfoModel userInfoModel;

	/**
	 * Stays 0 until getUserInfoSuccess runs, so before that any positive reward opens the low-coin
	 * dialog.
	 */
	private int userGold; // 用户的金币

	//修改问题
	private AskInfoData askInfo;
	/**
	 * The title text and the image area both depend on whether askInfo was passed.
	 */
	private TextView titleText;
	private TextView goldValueText; //金币数量
	private QuickOptionDialog1 photoDialog;
	//金币
	private int rewardCost; // 奖励金币数量
	private CheckBox rewardCheck5;
	private CheckBox rewardCheck10;
	private CheckBox rewardCheck15;
	/**
	 * Filled in 5, 10, 15 order by initViews, so list index i stands for (i + 1) * 5 coins in
	 * selectReward.
	 */
	private ArrayList<CheckBox> rewardBoxes = new ArrayList<>();

	@Override
	protected boolean hasCustomTitleBar() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_add_ask;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readAskInfo must run before initViews, which branches on askInfo, and initModels before
		// loadUserGold, which uses userInfoModel.
		readAskInfo(); // 获取传递的问题信息
		initPhotoDialog(); // 初始化选择图片的对话框
		initModels(); //初始化Model
		loadUserGold(); //加载用户金币
		initViews(); //初始化界面数据
		// Unregistered in onDestroy, so the receiver lives exactly as long as the activity.
		registerFinishReceiver(); // 注册结束广播
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("");
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("");
		MobclickAgent.onResume(activity);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the balance when the user comes back, for example from the recharge screen.
		loadUserGold();
	}

	/** 提交问题 */
	@Override
	public void addQuestionAddAskSuccess(final Base bean) {
		// what = 1 is the only case resultHandler acts on; the one-second delay comes before the
		// broadcasts and finish.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = bean;
		resultHandler.sendMessageDelayed(message, 1000);
	}

	/** 提交问题后接受结果 */
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Also broadcasts "FINISH", which this activity's own finishReceiver receives as well
			// as any other receiver registered for that action.
			switch (msg.what) {
				case 1:
					Base bean = (Base) msg.obj;
					hideWaitDialog();
					Intent intent = new Intent("ADD_QUESTION");
					sendBroadcast(intent);
					Intent intent1 = new Intent("FINISH");
					sendBroadcast(intent1);
					reportQuestionSubmitted();
					//上传成功后判断状态
					if (bean.getCode() == 1){
						AppToast.showSignToast(activity,"",bean);
						EventBus.getDefault().post(new AddMsgEvent(questionType, category));
					}
					hideWaitDialog();
					EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(1, bean));
					finish();
					break;

				default:
					break;
			}
		}
	};

	/** 注册结束当前活动的广播 */
	private void registerFinishReceiver() {
		// Matches the action sent by resultHandler, so any sender of "FINISH" closes this screen.
		IntentFilter intentFilter = new IntentFilter("FINISH");
		registerReceiver(finishReceiver, intentFilter);
	}

	/** 接受广播关闭当前活动的广播接受器 */
	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("FINISH")) {
				finish();
			}
		}
	};

	/** 获取传递的数据-问题 */
	private void readAskInfo(){
		// Null when the launching intent has no such extra, which selects the new-question mode
		// everywhere else.
		askInfo = (AskInfoData) getIntent().getSerializableExtra("AskInfoData");
	}

	/** 初始化选择图片的对话框 */
	private void initPhotoDialog() {
		photoDialog = new QuickOptionDialog1(this);
		photoDialog.initCameraAndPhoto(this, false);
	}

	/** 初始化Model */
	private void initModels() {
		uploadImgModel = new UploadImgModel(this);
		dynamicModel = new DynamicModel(this);
		userInfoModel = new UserInfoModel(this);
	}

	/** 初始化界面显示 */
	private void initViews() {
		// Added to rewardBoxes in ascending amount order, which the index arithmetic in
		// selectReward depends on.
		rewardCheck5 = (CheckBox) findViewById(R.id.checkReward5);
		rewardCheck10 = (CheckBox) findViewById(R.id.checkReward10);
		rewardCheck15 = (CheckBox) findViewById(R.id.checkReward15);
		rewardBoxes.add(rewardCheck5);
		rewardBoxes.add(rewardCheck10);
		rewardBoxes.add(rewardCheck15);
		// 初始化界面显示
		goldValueText = (TextView) findViewById(R.id.tv_addask_golds_value);
		contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
		submitButton = (TextView) findViewById(R.id.iv_singup);
		titleText = (TextView) findViewById(R.id.tv_title);
		submitButton.setText("");
		backButton = (ImageView) findViewById(R.id.zhuce1_back);
		answerRadio = (RadioButton) findViewById(R.id.rb_answer);
		examRadio = (RadioButton) findViewById(R.id.rb_exam);
		interestRadio = (RadioButton) findViewById(R.id.rb_interest);
		otherRadio = (RadioButton) findViewById(R.id.rb_other);

		// Edit mode hides the image area. For a type outside 0 to 3, no radio is checked,
		// questionType keeps its initial 0 and category stays null.
		if (askInfo != null){ //修改问题的界面显示
			titleText.setText("");
			contentEdit.setText(askInfo.getContent());
			binding.includeUploadImg.uploadImgLayout.setVisibility(View.GONE);
			// The radios are set before bindClickListeners, so onCheckedChanged does not fire here
			// and the fields have to be set by hand.
			switch (askInfo.getType()) {
				case 0:
					answerRadio.setChecked(true);
					questionType = 0;
					category = "";
					break;
				case 1:
					examRadio.setChecked(true);
					questionType = 1;
					category = "";
					break;
				case 2:
					interestRadio.setChecked(true);
					questionType = 2;
					category = "";
					break;
				case 3:
					otherRadio.setChecked(true);
					questionType = 3;
					category = "";
					break;
				default:
					break;
			}
		}else { //默认未求答案
			answerRadio.setChecked(true);
			questionType = 0;
			category = "";
			binding.includeUploadImg.uploadImgLayout.setVisibility(View.VISIBLE);
			titleText.setText("");
		}

		// Re-evaluates the submit button after every edit.
		binding.etTab11Lsv.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				checkSubmittable();
			}
		});

		bindClickListeners();
		// Sets the first state, so prefilled edit text enables submit at once and an empty new
		// form disables it.
		checkSubmittable();
	}

	/** 检测是否是可提交的状态 */
	private boolean checkSubmittable() {
		// Trimmed, so whitespace alone does not count: "   " with no image disables submit, while
		// "   " plus a picked image enables it.
		String content = binding.etTab11Lsv.getText().toString().trim();
		boolean submittable;
		if (!StringUtils.isEmpty(content)) {
			setSubmitEnabled(true);
			submittable = true;
		} else if (selectedMedia != null) {
			setSubmitEnabled(true);
			submittable = true;
		} else {
			setSubmitEnabled(false);
			submittable = false;
		}
		return submittable;
	}


	/** 绑定控件的点击事件 */
	private void bindClickListeners() {
		answerRadio.setOnCheckedChangeListener(this);
		examRadio.setOnCheckedChangeListener(this);
		interestRadio.setOnCheckedChangeListener(this);
		otherRadio.setOnCheckedChangeListener(this);
		binding.includeUploadImg.imgDynamicUpload.setOnClickListener(this);
		binding.includeUploadImg.delImg.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Uses click rather than check-change listeners; a CheckBox toggles before onClick runs,
		// so selectReward reads the new state.
		binding.checkReward5.setOnClickListener(this);
		binding.checkReward10.setOnClickListener(this);
		binding.checkReward15.setOnClickListener(this);
	}

	/** 提交按钮弹起 */
	private void setSubmitEnabled(boolean enabled) {
		// Clickability, not just color, blocks the submit click while disabled.
		if (enabled) {
			submitButton.setClickable(true);
			submitButton.setTextColor(ResourceUtil.getColor(R.color.black));
		} else {
			submitButton.setClickable(false);
			submitButton.setTextColor(ResourceUtil.getColor(R.color.gray));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.zhuce1_back:
				finish();
				break;

			case R.id.iv_singup://提交问题
				EventTracker.track("bkt_community_Postaquestion_Publish_click");
				onSubmitClicked();
				break;
			//选择悬赏金币
			case R.id.checkReward5:
				EventTracker.track("bkt_community_Postaquestion_Reward_click");
				selectReward(0);
				break;
			case R.id.checkReward10:
				EventTracker.track("bkt_community_Postaquestion_Reward_click");
				selectReward(1);
				break;
			case R.id.checkReward15:
				EventTracker.track("bkt_community_Postaquestion_Reward_click");
				selectReward(2);
				break;
			case R.id.img_dynamic_upload: // 添加图片
				EventTracker.track("bkt_community_Postaquestion_addimage_click");
				photoDialog.show();
				break;
			case R.id.del_img:// 删除图片
				// Restores the add icon and clears both the pending media and any uploaded URL, so
				// the next post carries no image.
				binding.includeUploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
				binding.includeUploadImg.delImg.setVisibility(View.GONE);
				uploadedImageUrl = "";
				selectedMedia = null;
				break;

			default:
				break;
		}
	}

	/** 选择提交问题金币 */
	public void selectReward(int index) {
		// Makes the boxes act as single-choice: every box but index is unchecked. Example: ticking
		// box 1 gives rewardCost 10, unticking it gives 0; with userGold 8 the dialog opens, but
		// the box and rewardCost 10 remain, so onSubmitClicked checks the balance again.
		int n = rewardBoxes.size();
		for (int i = 0; i < n; i++) {
			CheckBox checkbox = rewardBoxes.get(i);
			if (i == index) {
				if (checkbox.isChecked()) {
					rewardCost = (index + 1) * 5;
				} else {
					rewardCost = 0;
				}

				if (userGold < rewardCost && rewardCost > 0) { //让用户充值
					final LessStudyCoinDialog dialog = new LessStudyCoinDialog(AddQuestionActivity.this, userGold);
					dialog.setCancelListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setRechargeListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Stores a "recharge_amount" preference before opening
							// RechargeGoldCoin.
							SpUtils.putString(AddQuestionActivity.this, "recharge_amount", "recharge_amount", "");
							Intent intent = new Intent(AddQuestionActivity.this, RechargeGoldCoin.class);
							startActivity(intent);
							startActivityForResult(intent, 1);
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			} else {
				checkbox.setChecked(false);
			}
		}
	}

	/** 点击提交按钮事件 */
	private void onSubmitClicked() {
		trackSubmitClick();
		// Edit mode skips the image step and sends the edit request directly; new questions go
		// through uploadSelectedImage.
		if (askInfo != null) { //编辑掉用此方法
			if (userGold >= rewardCost) {
				submitQuestion();
				showWaitDialog();
			} else { //让用户进行充值
				showLessCoinDialog();
			}
		}else {
			if (userGold >= rewardCost) {
				uploadSelectedImage(selectedMedia);
			} else { //让用户进行充值
				showLessCoinDialog();
			}
		}
	}

	/** 点击发送按钮的统计 */
	private void trackSubmitClick() {
		// Single-entry parameter map for the Umeng submit-click event.
		HashMap<String, String> map = new HashMap<>();
		map.put("click-submit", "");
		MobclickAgent.onEvent(this, "event_selected_subimt_button", map);
	}

	/** 金币不足时弹出金币不足提示框 */
	private void showLessCoinDialog() {
		final LessStudyCoinDialog dialog = new LessStudyCoinDialog(AddQuestionActivity.this, userGold);
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRechargeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SpUtils.putString(AddQuestionActivity.this, "recharge_amount", "recharge_amount","");
				Intent intent = new Intent(AddQuestionActivity.this, RechargeGoldCoin.class);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** 上传图片 */
	private void uploadSelectedImage(LocalMedia selectedMedia) {
		// With an image, the question is sent only after the upload callback; without one it is
		// sent at once.
		if (selectedMedia != null) {
			showWaitDialog("");
			File imgFile = UploadImgModel.createImgFile(selectedMedia);
			uploadImgModel.uploadImg(imgFile, this);
		} else {
			submitDeliverRequest();
		}
	}

	/** 上传图片返回成功 */
	@Override
	public void uploadImgSuccess(String msg, String uploadImgUrl) {
		hideWaitDialog();
		// The server URL returned here is what submitDeliverRequest sends, so the question request
		// always follows the upload.
		uploadedImageUrl = uploadImgUrl;
		submitDeliverRequest();
	}

	/** 上传图片返回失败 */
	@Override
	public void uploadImgFailure() {
		hideWaitDialog();
		// The question is not sent, but selectedMedia is kept, so pressing submit again re-uploads
		// the same image.
		String errorTip = getResources().getString(R.string.error_network_request);
		AppToast.showToast(activity, errorTip);
	}

	/** 提交发布请求 */
	private void submitDeliverRequest() {
		String content = contentEdit.getText().toString();
		// Uses untrimmed text, unlike checkSubmittable; returns silently when neither text nor an
		// uploaded image URL exists.
		if (StringUtils.isEmpty(content) && StringUtils.isEmpty(uploadedImageUrl)) {
			return;
		}
		showWaitDialog("");
		// Sends the content, the reward amount and the image URL (empty when there is no image).
		DeliverExamPointAddAnswer questionRequest = DeliverExamPointAddAnswer.createDeliverExamPointAddAnsweer(content, "0", rewardCost, uploadedImageUrl);
		dynamicModel.addAsk(questionRequest, this);
	}

	/** 提交动态请求失败 */
	@Override
	public void addQuestionAddAskFailure() {
		hideWaitDialog();
		String errorTip = getResources().getString(R.string.error_network_request);
		AppToast.showToast(activity, errorTip);
	}

	/** 选择问题种类 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A radio being unchecked also calls this; only the newly checked button updates the
		// fields.
		if (!isChecked) {
			return;
		}
		switch (buttonView.getId()) {
			case R.id.rb_answer :
				questionType = 0;
				category = "";
				break;
			case R.id.rb_exam :
				questionType = 1;
				category = "";
				break;
			case R.id.rb_interest :
				questionType = 2;
				category = "";
				break;
			case R.id.rb_other :
				questionType = 3;
				category = "";
				break;
			default :
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves any earlier selection in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// 图片选择结果回调
				case PictureConfig.CHOOSE_REQUEST:
					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
					// Keeps only the first picked item; an empty list leaves selectedMedia as it
					// was.
					if (selectList != null && selectList.size() > 0) {
						selectedMedia = selectList.get(0);
					}
					if (selectedMedia != null) {
						// The preview is drawn from the compressed file path.
						GlideImageLoader.loadImage(this, selectedMedia.getCompressPath(), binding.includeUploadImg.imgDynamicUpload);
					}
					binding.includeUploadImg.uploadHint.setVisibility(View.GONE);
					binding.includeUploadImg.delImg.setVisibility(View.VISIBLE);
					checkSubmittable();
					break;
				default:
					break;
			}
		}
	}

	/** 统计提问成功及悬赏金币数 */
	public void reportQuestionSubmitted() {
		// The reward amount is reported as a string label, "0" when no reward was chosen.
		AnalyticsHelper.reportEventWithUserTag(activity, "action_sucess_putQuestions_answerCommunity", "" + rewardCost);
	}

	/** 获取用户金币 */
	public void loadUserGold() {
		userInfoModel.getUserInfo(0, this);
	}
	/** 个人资料获取成功 */
	@Override
	public void getUserInfoSuccess(UserInfo userInfo) {
		// Updates the balance used by selectReward and onSubmitClicked and shows it on screen.
		userGold = userInfo.getUser().getUserGold();
		goldValueText.setText("" + userGold + "");
	}
	/** 个人资料获取失败 */
	@Override
	public void getUserInfoFailure() {

	}

	/** 提交修改后的问题 */
	private void submitQuestion() {
		// The edit request carries the user id, the question id, the untrimmed text and a type of
		// 0.
		int userid = BaseApplication.getInstance().getUserId();
		final RequestQueue queue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", String.valueOf(userid));
		params.put("", String.valueOf(askInfo.getId()));
		params.put("content", contentEdit.getText().toString());
		params.put("type", String.valueOf(0));
		// Posted to the ask-edit endpoint, with the JSON reply parsed into Base.
		GsonRequest<Base> gsonRequest = new GsonRequest<Base>(Request.Method.POST,
				ApiUrls.baseUrl + ApiUrls.askEditUrl, Base.class, params,
				new Response.Listener<Base>() {

					@Override
					public void onResponse(Base requestCall) {
						handleResult(requestCall);
					}

					public void handleResult(Base mData) {
						int resultCode = mData.getCode();
						// Only code 1 closes the screen; any other code keeps it open so the user
						// can submit again.
						if (resultCode == 1) {
							hideWaitDialog();
							AppToast.showSignToast(activity, "", mData);
							finish();
						} else {
							hideWaitDialog();
							AppToast.showNetworkErrorToast("提交失败", "请稍后重新提交");
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the activity stays open with the edited text intact.
						hideWaitDialog();
						AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
					}
				}
		);
		//网络请求重连
		gsonRequest.setRetryPolicy(new LongTimeoutRetryPolicy());
		//添加当请求队列
		queue.add(gsonRequest);
	}
}
