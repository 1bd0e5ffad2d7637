/*
 * Lets the user post a new question, or edit an existing one when an AskInfoData extra is passed
 * in, with a type picked from four radio buttons and an optional picture. onCreate wires the
 * models, reads the intent, prepares the photo dialog and views, then registers a "FINISH"
 * receiver that onDestroy unregisters. On submit, edit mode posts directly through Volley. New
 * questions first upload any chosen image through UploadImgModel, whose success callback stores
 * the returned URL and hands off to VipAddAskModel. A success from that model is delayed two
 * seconds through resultHandler, which broadcasts the result, posts an EventBus event and closes
 * the screen.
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
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverCommitVipAddAsk;
import com.cybevel.cloudinstitute.databinding.AddAskVipBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.VipAddAskModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提问页面
 */

public class AddQuestionVipActivity extends DataBindingBaseActivity<AddAskVipBinding> implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, UploadImgModel.UploadImgListener, VipAddAskModel.CommitAddQuestionVipListener {

	private ImageView backView;
	private ContainsEmojiEditText contentEdit;
	private TextView tipView;
	private TextView wordCountView;
	private TextView submitView;
	private TextView titleView;
	private TextView hintView;
	private RadioButton answerRadio;
	private RadioButton examRadio;
	private RadioButton interestRadio;
	private RadioButton otherRadio;
	private QuickOptionDialog1 photoDialog;
	private LocalMedia localMedia;
	private UploadImgModel uploadModel;
	private VipAddAskModel addAskModel;

	/**
	 * Holds 0 to 3 from the checked radio button, or from the edited question's type; it stays -1
	 * until one of those sets it, and is sent as is.
	 */
	private int askType = -1; //提问类型
	/**
	 * Set only by uploadImgSuccess and cleared with the picture, so commitNewQuestion sends null
	 * when no image was uploaded.
	 */
	private String imageUrl;
	/**
	 * Non-null switches the whole screen into edit mode: title, prefilled text and the
	 * editQuestion path on submit.
	 */
	private AskInfoData askInfo;

	/**
	 * 初始化Model
	 */
	private void initModels() {
		uploadModel = new UploadImgModel(this);
		addAskModel = new VipAddAskModel();
	}

	/**
	 * 上传图片
	 */
	private void uploadMedia(final LocalMedia localMedia) {
		// With a picture the upload runs first and uploadImgSuccess continues to
		// commitNewQuestion; without one the question is committed at once.
		if (localMedia != null) {
			showWaitDialog("正在提交...");
			File file = UploadImgModel.createImgFile(localMedia);
			uploadModel.uploadImg(file, this);
		} else {
			commitNewQuestion();
		}
	}

	/**
	 * 显示tips
	 */
	private void showTip(String message) {
		tipView.setVisibility(View.VISIBLE);
		tipView.setText(message);
	}

	/**
	 * 注册广播
	 */
	private void registerFinishReceiver() {
		// The same "FINISH" action is broadcast by resultHandler, so a successful post also
		// reaches this screen's own receiver.
		IntentFilter filter = new IntentFilter("FINISH");
		registerReceiver(finishReceiver, filter);
	}

	/**
	 * 初始化照片选择框
	 */
	private void initPhotoDialog() {
		photoDialog = new QuickOptionDialog1(this);
		photoDialog.initCameraAndPhoto(this, false);
	}

	/**
	 * 读取传递过来的数据
	 */
	private void readIntentData() {
		// Null when the screen is opened to ask a new question.
		askInfo = (AskInfoData) getIntent().getSerializableExtra("AskInfoData");
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
		tipView = (TextView) findViewById(R.id.tv_ip);
		wordCountView = (TextView) findViewById(R.id.tv_total);
		submitView = (TextView) findViewById(R.id.iv_singup);
		hintView = (TextView) findViewById(R.id.hint);
		titleView = (TextView) findViewById(R.id.tv_title);
		submitView.setText("提交");
		backView = (ImageView) findViewById(R.id.zhuce1_back);
		answerRadio = (RadioButton) findViewById(R.id.rb_answer);
		examRadio = (RadioButton) findViewById(R.id.rb_exam);
		interestRadio = (RadioButton) findViewById(R.id.rb_interest);
		otherRadio = (RadioButton) findViewById(R.id.rb_other);
		if (askInfo != null) {
			titleView.setText("编辑问题");
			contentEdit.setText(askInfo.getContent());
			// A type outside 0 to 3 checks no button and leaves askType at -1.
			switch (askInfo.getType()) {
				case 0:
					answerRadio.setChecked(true);
					askType = 0;
					break;
				case 1:
					examRadio.setChecked(true);
					askType = 1;
					break;
				case 2:
					interestRadio.setChecked(true);
					askType = 2;
					break;
				case 3:
					otherRadio.setChecked(true);
					askType = 3;
					break;
			}
		} else {
			titleView.setText("提问");
		}
		// Listeners are attached only after the prefill, so the setText and setChecked calls above
		// fire neither afterTextChanged nor onCheckedChanged, which is why askType is assigned by
		// hand in each case.
		bindListeners();
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {
		answerRadio.setOnCheckedChangeListener(this);
		examRadio.setOnCheckedChangeListener(this);
		interestRadio.setOnCheckedChangeListener(this);
		otherRadio.setOnCheckedChangeListener(this);
		contentEdit.addTextChangedListener(this);
		binding.includeUploadImg.uploadImageView.setOnClickListener(this);
		binding.includeUploadImg.deleteImageView.setOnClickListener(this);
		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	/**
	 * 提交点击量统计
	 */
	private void trackSubmitClick() {
		HashMap<String, String> value = new HashMap<>();
		value.put("click-submit", "点击提问提交按钮");
		MobclickAgent.onEvent(this, "event_selected_subimt_button", value);
	}

	/**
	 * 提交问题
	 */
	private void submitQuestion() {
		trackSubmitClick();
		// Returns true on any problem and has already shown the tip, so submission simply stops.
		boolean error = validateContent();
		if (error) {
			return;
		}
		// Edit mode never uploads an image; only text and type are sent.
		if (askInfo != null) {
			showWaitDialog("正在提交...");
			editQuestion();
		} else {
			uploadMedia(localMedia);
		}
	}

	/**
	 * 检查内容部分
	 */
	private boolean validateContent() {
		boolean error = false;
		// Length is measured after trimming, so surrounding spaces don't count toward the limits.
		String content = contentEdit.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			error = true;
			showTip("问题长度至少超过10字");
		} else {
			int length = content.length();
			// Accepted lengths are 11 to 50: "abc" (3) and a 10-character text fail with the
			// minimum message, 11 passes, 51 fails with the maximum message.
			if (length > 0 && length <= 10) {
				error = true;
				showTip("问题长度至少超过10字");
			} else if (length > 50) {
				error = true;
				showTip("问题长度不能超过50字");
			}
		}

		return error;
	}

	/**
	 * 编辑问题
	 */
	private void editQuestion() {
		int uid = BaseApplication.getInstance().getUserId();
		RequestQueue queue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", String.valueOf(uid));
		params.put("askId", String.valueOf(askInfo.getId()));
		// Content goes out untrimmed even though validation measured the trimmed text.
		params.put("content", contentEdit.getText().toString());
		params.put("type", String.valueOf(askType));
		GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.askEditUrl, Base.class, params, new Response.Listener<Base>() {
			@Override
			public void onResponse(Base base) {
				// Code 1 means success. Any other code closes the dialog and shows a failure message.
				if (base.getCode() == 1) {
					hideWaitDialog();
					AppToast.showSuccessToast(AddQuestionVipActivity.this, "编辑成功！");
					AddQuestionVipActivity.this.finish();
				} else {
					hideWaitDialog();
					AppToast.showNetworkErrorToast("提交失败", "请稍后重新提交");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				hideWaitDialog();
				AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
			}
		});
		// Replaces Volley's default retry policy with LongTimeoutRetryPolicy before the request is
		// queued.
		request.setRetryPolicy(new LongTimeoutRetryPolicy());
		queue.add(request);
	}

	/**
	 * 提交新提问
	 */
	private void commitNewQuestion() {
		String title = "";
		String content = contentEdit.getText().toString();

		String progMsg = getResources().getString(R.string.progress_postdata);
		showWaitDialog(progMsg);
		// The title is always empty here; the type, content and optional image URL carry the
		// question.
		DeliverCommitVipAddAsk deliver = DeliverCommitVipAddAsk.createDeliver(askType, content, title, imageUrl);
		addAskModel.commitAddQuestinVip(deliver, this);
	}

	@Override
	public void commitAddQuestionVipFailure() {
		hideWaitDialog();
		AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
	}

	@Override
	public void commitAddQuestionVipSuccess(Base base) {
		Message message = Message.obtain();
		message.what = 1;
		message.obj = base;
		// The handler runs two seconds later on the main thread; only what == 1 is handled there.
		resultHandler.sendMessageDelayed(message, 2000);
	}

	@Override
	protected boolean hasCustomTitleBar() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_add_ask_vip;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readIntentData must precede initViews, which chooses between edit and new mode from
		// askInfo.
		initModels();
		readIntentData();
		initPhotoDialog();
		initViews();
		registerFinishReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerFinishReceiver in onCreate.
		unregisterReceiver(finishReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// 图片选择结果回调
				case 188:
					// Only the first selected item is kept; its compressed path is what the
					// preview loads.
					ArrayList<LocalMedia> images = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
					localMedia = images.get(0);
					GlideImageLoader.loadImage(this, localMedia.getCompressPath(), binding.includeUploadImg.uploadImageView);
					binding.includeUploadImg.uploadPlaceholder.setVisibility(View.GONE);
					binding.includeUploadImg.deleteImageView.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The tip is hidden as soon as any text exists and reappears when the field is emptied.
		if (editable.length() > 0) {
			tipView.setVisibility(View.GONE);
		} else {
			tipView.setVisibility(View.VISIBLE);
		}
		// Counts raw characters including spaces, unlike validateContent.
		wordCountView.setText(String.valueOf(editable.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Unchecked events are ignored, so switching buttons updates askType once, from the newly
		// checked one.
		if (b) {
			switch (compoundButton.getId()) {
				case R.id.rb_answer:
					askType = 0;
					break;
				case R.id.rb_exam:
					askType = 1;
					break;
				case R.id.rb_interest:
					askType = 2;
					break;
				case R.id.rb_other:
					askType = 3;
					break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.zhuce1_back:
				finish();
				break;
			case R.id.iv_singup:
				submitQuestion();
				break;
			case R.id.img_dynamic_upload:
				photoDialog.show();
				break;
			case R.id.del_img:
				// Clearing both localMedia and imageUrl makes the next submit skip the upload and
				// send no image.
				binding.includeUploadImg.uploadImageView.setImageResource(R.drawable.icon_add);
				binding.includeUploadImg.deleteImageView.setVisibility(View.GONE);
				localMedia = null;
				imageUrl = null;
				break;
		}
	}

	@Override
	public void uploadImgSuccess(String id, String url) {
		hideWaitDialog();
		// The wait dialog is closed here, then commitNewQuestion opens its own with the progress
		// text.
		imageUrl = url;
		commitNewQuestion();
	}

	@Override
	public void uploadImgFailure() {
		hideWaitDialog();
		AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
	}

	/**
	 * Receives the delayed success from commitAddQuestionVipSuccess; the Base response travels in
	 * msg.obj.
	 */
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					Base base = (Base) msg.obj;
					hideWaitDialog();
					// These broadcasts go out whatever the response code; only the success toast
					// and "UPDATA_ANSWER" depend on code 1.
					Intent intent = new Intent("ADD_QUESTION");
					sendBroadcast(intent);
					Intent finishIntent = new Intent("FINISH");
					sendBroadcast(finishIntent);
					if (base.getCode() == 1) {
						AppToast.showSignToast(AddQuestionVipActivity.this, "提问成功", base);
						Intent updateIntent = new Intent("UPDATA_ANSWER");
						sendBroadcast(updateIntent);
					}
					hideWaitDialog();
					// Posted with 5 and the response for every result that reaches this handler.
					EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(5, base));
					finish();
					break;
			}
		}
	};

	/**
	 * 广播接收器
	 */
	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any "FINISH" broadcast closes this screen, including the one resultHandler sends.
			if (intent.getAction().equals("FINISH")) {
				finish();
			}
		}
	};
}
