/*
 * Runs the second step of both password recovery and registration, chosen by the "category" extra
 * ("forget" or "register") that onCreate reads along with the phone number and invite code. Two
 * text watchers keep the commit button clickable only while both the code field and the password
 * field hold text. Commit runs checkInput and then asks ForgetAndRegisterModel to reset the
 * password or to register. The resend link asks the model to verify the phone, and verifyPhoneBean
 * then requests a new SMS code or reports the error, while a 60-second ResendCodeTimer locks the
 * link. A response code of 1 binds the push alias, opens the success screen and finishes with
 * RESULT_OK.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.Forgetpwd3Binding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.ChangedStateEvent;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute.model.UMAliasAndTagModel;
import com.cybevel.cloudinstitute.util.KeyboardHeightWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

public class ForgetPwdOrRegistStep2 extends DataBindingBaseActivity<Forgetpwd3Binding> implements
		ForgetAndRegisterModel.ForgetGetCodeInter,ForgetAndRegisterModel.RegistInter, ForgetAndRegisterModel.VerifyPhoneListener {
	public String tag;
	/**
	 * Holds "forget" or "register"; any other non-empty value leaves the layout defaults, skips
	 * analytics and makes commit and resend send no request to the model.
	 */
	private String category;
	private String phoneNumber;
	/**
	 * The watchers keep trimmed copies of the code and password here only to decide whether commit
	 * is enabled; the commit path reads the fields again.
	 */
	private String code;
	private String password;
	private String inviteCode;
	/**
	 * Shown on each resend; dismissed by dismissProgress, or by verifyPhoneBean when no further
	 * request follows.
	 */
	private WaitDialog waitDialog5;
	/**
	 * Starts false to match the masking that initInputs applies to the password field.
	 */
	private boolean passwordVisible;
	/**
	 * Created and started in initInputs, restarted on resend and on resetTimerCount(true), and
	 * cancelled in onDestroy.
	 */
	private ResendCodeTimer countDownTimer;
	private ForgetAndRegisterModel model;

	private PushAgent pushAgent;

	private final int flag = 0;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_forgetpwd3;
	}

	@Override
	protected boolean hasCustomTitleBar() {
		return true;
	}

	/*
	 * 验证码监听
	 */
	TextWatcher codeWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

		@Override
		public void afterTextChanged(Editable s) {
			// Both watchers store a trimmed value and then recompute the button from both fields,
			// so either field can flip the state, and text made only of spaces counts as empty.
			String str = s.toString();
			code = str.trim();
			if (StringUtils.isEmpty(code) || StringUtils.isEmpty(password)) {
				Drawable grey = ResourceUtil.getDrawable(R.drawable.shape_small_grey);
				binding.btnForget3Commit.setBackground(grey);
				binding.btnForget3Commit.setClickable(false);
			} else {
				Drawable background = ResourceUtil
						.getDrawable(R.drawable.shape_login_background);
				binding.btnForget3Commit.setBackground(background);
				binding.btnForget3Commit.setClickable(true);
			}
		}
	};
	TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			password = str.trim();
			if (StringUtils.isEmpty(code) || StringUtils.isEmpty(password)) {
				Drawable grey = ResourceUtil.getDrawable(R.drawable.shape_small_grey);
				binding.btnForget3Commit.setBackground(grey);
				binding.btnForget3Commit.setClickable(false);
			} else {
				Drawable background = ResourceUtil
						.getDrawable(R.drawable.shape_login_background);
				binding.btnForget3Commit.setBackground(background);
				binding.btnForget3Commit.setClickable(true);
			}
		}
	};
	/**
	 * The offset is the negative height of the given view plus 6 dp, but it is applied to
	 * relForget3Contain over 100 ms. For example, a 200 px view where 6 dp is 18 px gives a slide
	 * from 0 to -182 px, and the reverse when the keyboard hides. A view with height 0 yields +18
	 * px, a small downward shift.
	 */
	private void animateTip(View view, boolean isUp) {
		float root = -view.getHeight();
		root += DensityUtils.dpToPx(6.0f);
		float[] fs = isUp ? new
				float[]{0f, root} : new float[]{root, 0f};
		ObjectAnimator anim = ObjectAnimator.ofFloat(binding.relForget3Contain, "translationY", fs);
		anim.setDuration(100);
		anim.start();
	}

	private void initModel() {
		model = new ForgetAndRegisterModel(this);
	}

	private void bindListeners() {
		binding.ivZhuce3Back.setOnClickListener(this);
		binding.tvIndicateLaw.setOnClickListener(this);
		binding.btnForget3Commit.setOnClickListener(this);
		binding.imgForget3Closeeye.setOnClickListener(this);
		binding.tvForget3Reget.setOnClickListener(this);
		binding.relForget3Code.setOnClickListener(this);
		binding.editForget3Newpas.addTextChangedListener(passwordWatcher);
		binding.editForget3Code.addTextChangedListener(codeWatcher);
	}

	/**
	 * 注册完成发送 注册完成 EventBus和 发送广播
	 */
	private void finishWithResult() {
		ChangedStateEvent changedStateEvent = new ChangedStateEvent(9001);
		EventBus.getDefault().post(changedStateEvent);
		Intent intent = new Intent();
		intent.putExtra("BUNDLE_KEY_REQUEST_CODE", 0);
		// setResult has to come before finish so that the caller's onActivityResult sees RESULT_OK
		// and the request-code extra.
		setResult(RESULT_OK, intent);
		sendBroadcast(new Intent("USER_CHANGE"));
		sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));
		sendBroadcast(new Intent("UPDATA_EXAME_REPLY"));
		sendBroadcast(new Intent("BOOK_CHANGE_GOLD"));
		EventBus.getDefault().post(new WebViewRefreshEvent());
		finish();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case  R.id.zhuce3_back:
				finish();
				break;
			case R.id.rel_forget3_code:
				// Tapping the row around the code field makes that field focusable and gives it
				// focus.
				binding.editForget3Code.setFocusable(true);
				binding.editForget3Code.setFocusableInTouchMode(true);
				binding.editForget3Code.requestFocus();
				binding.editForget3Code.findFocus();
				break;
			case R.id.tv_indicate_law:
				CommonWebViewActivity.start(this, "", "同意隐私条款","http://app.example/private.html");
				break;
			case R.id.btn_forget3_commit:
				String newPassword = binding.editForget3Newpas.getText().toString().trim();
				String verifyCode = binding.editForget3Code.getText().toString().trim();
				if (checkInput()) {
					// Forget mode sends phone, password and code. Register mode first logs an
					// analytics event, then also passes the invite code and this activity as
					// callback.
					if (category.equals("forget")) {
						model.getPassWordCommit(phoneNumber, newPassword, verifyCode);
					}else if (category.equals("register")) {
						MobclickAgent.onEvent(activity, "action_regist_commit", "注册");
						model.commitRegist(phoneNumber, newPassword, verifyCode, inviteCode, this);
					}
				}
				break;
			case R.id.img_forget3_closeeye:
				if (!passwordVisible) {
					binding.editForget3Newpas.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					binding.imgForget3Closeeye.setBackground(ResourceUtil.getDrawable(R.drawable.login_open_your_eyes));
					passwordVisible = true;
				}else {
					binding.editForget3Newpas.setTransformationMethod(PasswordTransformationMethod.getInstance());
					binding.imgForget3Closeeye.setBackground(ResourceUtil.getDrawable(R.drawable.login_close_your_eyes));
					passwordVisible = false;
				}
				// After the transformation changes, the selection is set to the end so that the
				// cursor sits after the text.
				CharSequence text = binding.editForget3Newpas.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				break;
			case R.id.tv_forget3_reget:
				// Type "1" with an empty invite code is used for recovery and type "0" with the
				// invite code for registration; the reply arrives in verifyPhoneBean.
				if (category.equals("forget")) {
					model.verifyCode("1",phoneNumber,"",this);
				}else if (category.equals("register")){
					model.verifyCode("0",phoneNumber,inviteCode,this);
				}
				// The countdown and wait dialog start at once, before any reply; resetTimerCount
				// restarts the count when the model reports success.
				countDownTimer.start();
				MobclickAgent.onEvent(activity, "action_regist_reget_sms", "重新获取验证码");
				waitDialog5 = DialogHelper.getWaitDialog(this, "正在加载中...");
				waitDialog5.show();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getActivityName2();

		Intent intent = getIntent();
		if (intent != null) {
			category = intent.getStringExtra("category");
			phoneNumber = intent.getStringExtra("phoneNumber");
			inviteCode = intent.getStringExtra("extend_invite_code");

			// Tells the user which number the code was sent to.
			binding.tvForgetIndicate.setText("验证码已发送至手机" + phoneNumber + "，请注意查收");
			if (!StringUtils.isEmpty(category)) {
				if (category.equals("forget")) {
					MobclickAgent.onEvent(this, "action_retrieve_passwor", "找回密码");
					binding.tvTitle3.setText("找回密码");
					binding.editForget3Newpas.setHint("请设置新密码");
					binding.imgLogoRegist3.setVisibility(View.GONE);
					binding.tvIndicateLaw.setVisibility(View.GONE);
				} else if (category.equals("register")) {
					binding.tvTitle3.setText("注册");
					binding.editForget3Newpas.setHint("密码");
					binding.imgLogoRegist3.setVisibility(View.VISIBLE);
					binding.tvIndicateLaw.setVisibility(View.VISIBLE);
					// Gives the first 11 characters of the terms text one color and the rest
					// another. The text must hold at least 11 characters, since setSpan rejects an
					// end past its length.
					String complete = binding.tvIndicateLaw.getText().toString().trim();
					//创建一个SpannableStringBuilder对象，以要显示的内容complete作为构造参数
					SpannableStringBuilder style = new SpannableStringBuilder(complete);
					int colorBefor = ResourceUtil.getColor(R.color.tab_main_text2);
					int colorAfter = ResourceUtil.getColor(R.color.c_vallue_integration);
					//根据颜色创建相应的样式对象
					ForegroundColorSpan redSpanBefore = new ForegroundColorSpan(colorBefor);
					ForegroundColorSpan redSpanAfter = new ForegroundColorSpan(colorAfter);
					//利用setSpan方法为样式对象和对应的字符创建映射关系
					style.setSpan(redSpanBefore, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(redSpanAfter, 11, complete.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					binding.tvIndicateLaw.setText(style);
					binding.btnForget3Commit.setText("注册");
				}
			}
		}
		// The model must exist before initInputs binds the click listeners, because a click
		// can call into it.
		initModel();
		initInputs();
	}

	/**
	 * Focuses the code field and keeps commit unclickable until both watchers see input. It masks
	 * the password, starts the resend countdown, moves the form with the keyboard, and binds
	 * listeners before marking commit unclickable again.
	 */
	public void initInputs() {
		binding.editForget3Code.setFocusable(true);
		binding.editForget3Code.setFocusableInTouchMode(true);
		binding.editForget3Code.requestFocus();
		binding.editForget3Code.findFocus();

		binding.btnForget3Commit.setClickable(false);
		binding.editForget3Newpas.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Uses 60 000 ms in total with 1 000 ms ticks, so the resend link stays locked for about a
		// minute after this screen opens.
		countDownTimer = new ResendCodeTimer(60000, 1000);
		countDownTimer.start();
		KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {

			@Override
			public void onKeyboardShown() {
				animateTip(binding.linearAnimator, true);
			}

			@Override
			public void onKeyboardHidden() {
				animateTip(binding.linearAnimator, false);
			}
		});
		bindListeners();
		// setOnClickListener makes a view clickable, so this call makes commit unclickable again
		// after bindListeners; only the watchers enable it later.
		binding.btnForget3Commit.setClickable(false);
	}


	/**
	 * Checks in order and stops at the first failure, showing the error in tvForget3Indicate. The
	 * password fails if it is empty, if it is outside 6 to 14 characters after trimming, if the
	 * raw text has a space, or if StringUtils.isInvalidPassword rejects it; then an empty code
	 * fails. For example, "abc12" fails on length 5, and " abcdef" trims to 6 but fails the space
	 * check, which reads the untrimmed text. Returns true only when every check passes.
	 */
	public boolean checkInput() {
		boolean result = false;
		String yourPassword = binding.editForget3Code.getText().toString().trim();
		String newPassword = binding.editForget3Newpas.getText().toString();
		newPassword = newPassword.trim();
		if (TextUtils.isEmpty(newPassword)) {
			binding.tvForget3Indicate.setVisibility(View.VISIBLE);
			binding.tvForget3Indicate.setText(R.string.password_error_indication);
			return result;
		} else {
			int lenth = newPassword.length();
			if (lenth > 14 || lenth < 6) {
				binding.tvForget3Indicate.setVisibility(View.VISIBLE);
				binding.tvForget3Indicate.setText(R.string.password_error_indication);
				return result;
			} else {
				if (binding.editForget3Newpas.getText().toString().contains(" ")) {
					binding.tvForget3Indicate.setVisibility(View.VISIBLE);
					binding.tvForget3Indicate.setText(R.string.password_error_indication);
					return result;
				}
				if (StringUtils.isInvalidPassword(newPassword)) {
					binding.tvForget3Indicate.setVisibility(View.VISIBLE);
					binding.tvForget3Indicate.setText(R.string.password_error_indication);
					return result;
				}
				if (TextUtils.isEmpty(yourPassword)) {
					binding.tvForget3Indicate.setVisibility(View.VISIBLE);
					binding.tvForget3Indicate.setText(R.string.verification_code_error_indication);
					return result;
				}
				result = true;
			}
		}
		return result;
	}

	protected void bindPushAlias() {
		// pushAgent must be set before enablePush, which reads it. The alias is the current user
		// id as text (42 gives "42") with type "PSYC".
		pushAgent = PushAgent.getInstance(activity);
		int userId = BaseApplication.getInstance().getUserId();
		enablePush();
		new UMAliasAndTagModel(pushAgent).addAlias(String.valueOf(userId), "PSYC");
	}

	public void enablePush() {
		pushAgent.enable(new IUmengCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(String s, String s1) {
			}
		});
	}

	//重发验证码Timer
	class ResendCodeTimer extends CountDownTimer {
		/**
		 * Passes the total time and tick interval straight to CountDownTimer; this activity uses
		 * 60 000 ms and 1 000 ms.
		 */
		public ResendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the count ends, the link gets the active background and white text and becomes
			// clickable.
			binding.tvForget3Reget.setBackground(ResourceUtil.getDrawable(R.drawable.shape_login_background));
			binding.tvForget3Reget.setTextColor(ResourceUtil.getColor(R.color.white));
			binding.tvForget3Reget.setText("重新获取");
			binding.tvForget3Reget.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the link unclickable and shows whole seconds left; integer division
			// truncates, so 59 400 ms shows "(59s)".
			binding.tvForget3Reget.setClickable(false);
			binding.tvForget3Reget.setBackground(ResourceUtil.getDrawable(R.drawable.shape_small_white_grey));
			binding.tvForget3Reget.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
			binding.tvForget3Reget.setText("重新获取" + "(" + millisUntilFinished / 1000 + "s)");
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// The page names ended here match those started in onResume; an empty or unknown category
		// records nothing.
		if (!StringUtils.isEmpty(category)) {
			if (category.equals("forget")) {
				MobclickAgent.onPageEnd("找回密码");
				MobclickAgent.onPause(activity);
			} else if (category.equals("register")) {
				MobclickAgent.onPageEnd("注册页面");
				MobclickAgent.onPause(activity);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!StringUtils.isEmpty(category)) {
			if (category.equals("forget")) {
				MobclickAgent.onPageStart("找回密码");
				MobclickAgent.onResume(activity);
			} else if (category.equals("register")) {
				MobclickAgent.onPageStart("注册页面");
				MobclickAgent.onResume(activity);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps ticks and onFinish from updating the views after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void response(int code) {
		// Only code 1 acts. It binds the push alias, hides the wait dialog, opens RegisterSuccess,
		// posts ForgetPswEvent(1), then finishes with the result; other codes leave the screen
		// open.
		if (code == 1) {
			bindPushAlias();
			hideWaitDialog();
			startActivity(new Intent(activity, RegisterSuccess.class));
			EventBus.getDefault().post(new ForgetPswEvent(1));
			finishWithResult();
		}
	}

	@Override
	public void resetTimerCount(boolean success) {
		// Cancelling first makes start count again from the full 60 seconds.
		if (success) {
			countDownTimer.cancel();
			countDownTimer.start();
		}
	}

	@Override
	public void dismissProgress(boolean success) {
		// Dismisses whether or not the request succeeded; the check skips a dialog that was never
		// created or is already hidden.
		if (waitDialog5 != null && waitDialog5.isShowing()){
			waitDialog5.dismiss();
		}
	}

	@Override
	public void verifyPhoneBean(VerifyBean bean) {
		// Code 1 in register mode with a phone number requests the SMS code with type 0 and the
		// returned key, leaving the dialog up. Code 1 in forget mode only closes it. Codes 0 and
		// -1 close it and show a request error; 10001 closes it and toasts that a parameter is
		// empty. Code 10002 in forget mode requests type 1 with no invite code; otherwise it
		// closes the dialog. Any other code changes nothing and leaves the dialog open.
		if (bean != null){
			int code = bean.getCode();
			String phoneKey = bean.getKey();
			switch (code){
				case 1:
					if (category.equals("register")){
						if (!StringUtils.isEmpty(phoneNumber)){
							model.getPhoneCode(0,phoneNumber,inviteCode,phoneKey,this);
						}
					}else {
						if (waitDialog5 != null && waitDialog5.isShowing()){
							waitDialog5.dismiss();
						}
					}
					break;
				case 0:
				case -1:
					if (waitDialog5 != null && waitDialog5.isShowing()){
						waitDialog5.dismiss();
					}
					binding.tvForget3Indicate.setVisibility(View.VISIBLE);
					binding.tvForget3Indicate.setText("请求错误!");
					break;
				case 10001:
					if (waitDialog5 != null && waitDialog5.isShowing()){
						waitDialog5.dismiss();
					}
					AppToast.show(activity, "参数为空!");
					break;
				case 10002:
					if (!StringUtils.isEmpty(category)){
						if (category.equals("forget")){
							if (!StringUtils.isEmpty(phoneNumber)){
								model.getPhoneCode(1,phoneNumber,"",phoneKey,this);
							}
						}else {
							if (waitDialog5 != null && waitDialog5.isShowing()){
								waitDialog5.dismiss();
							}
						}
					}
					break;
			}
		}else {
			// A null result only closes the wait dialog.
			if (waitDialog5 != null && waitDialog5.isShowing()){
				waitDialog5.dismiss();
			}
		}
	}

	@Override
	public void getPhoneCodeSuccess(String phoneNum, String code) {

	}
}
