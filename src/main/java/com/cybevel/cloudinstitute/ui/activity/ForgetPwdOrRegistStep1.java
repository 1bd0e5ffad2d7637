/*
 * First step of both the registration and the forgotten-password flows. The user enters a phone
 * number (plus an invite code when registering); it is checked by a local regex, then by the
 * server, and an SMS code is requested before ForgetPwdOrRegistStep2 opens. The category string,
 * "register" or "forget", comes from the launching Intent and can be changed later by setCategory.
 * It decides the title, which views show, the type sent to ForgetAndRegisterModel and how each
 * server reply is handled. requestSmsCode starts the chain, verifyPhoneBean receives the
 * registration check and may call getPhoneCode, and getPhoneCodeSuccess opens step 2. The activity
 * stays registered on EventBus for its lifetime and finishes when a ForgetPswEvent with code 1
 * arrives.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.Forgetpwd2Binding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.KeyboardHeightWatcher;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class ForgetPwdOrRegistStep1 extends DataBindingBaseActivity<Forgetpwd2Binding> implements ForgetAndRegisterModel.VerifyPhoneListener, ForgetAndRegisterModel.ForgetGetCodeInter {
    /**
     * Seeded from the Intent or setCategory, overwritten from the input field in requestSmsCode
     * and in the forget branch of code 10002, and shown in the dialogs.
     */
    private String phoneNumber;
    /**
     * Compared against "register" and "forget"; any other non-empty value leaves the layout as it
     * is and makes requestSmsCode send no verification call.
     */
    private String category;
    /**
     * Trimmed field text kept by phoneWatcher; it only decides whether the code button is enabled.
     */
    private String phone;
    /**
     * Opened by requestSmsCode and closed by the reply handlers or dismissProgress; null until the
     * first request.
     */
    private WaitDialog waitDialog4;
    /**
     * Trimmed invite code read in requestSmsCode; only the "register" verification call sends it.
     */
    private String inviteCode;
    /**
     * Built with this activity, which is also passed as the callback on each request.
     */
    private ForgetAndRegisterModel model;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgetpwd2;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers on EventBus so onEventMainThread can end the screen. readIntentExtras runs
        // before initViews, so a number from the Intent is already in phoneNumber when the field
        // is prefilled.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        createModel();
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void createModel() {
        model = new ForgetAndRegisterModel(this);
    }

    /**
     * 读取Intent数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("category");
            phoneNumber = intent.getStringExtra("phoneNumber");
            setCategory(category, phoneNumber);
        }
    }

    /**
     * Focuses the phone field, prefills any number from the Intent and leaves the code button
     * unclickable until phoneWatcher sees text. The keyboard watcher slides the form up when the
     * soft keyboard shows and back down when it hides.
     */
    public void initViews() {
        binding.editForgetPhoneNum.setFocusable(true);
        binding.editForgetPhoneNum.setFocusableInTouchMode(true);
        binding.editForgetPhoneNum.requestFocus();
        binding.editForgetPhoneNum.findFocus();
        if (!StringUtils.isEmpty(phoneNumber)) {
            binding.editForgetPhoneNum.setText(phoneNumber);
        }
        binding.btnForgetGetcode.setClickable(false);
        //软键盘弹出的监听
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                animateShift(binding.linearForget1Top, true);
            }

            @Override
            public void onKeyboardHidden() {
                animateShift(binding.linearForget1Top, false);
            }
        });
        registerListeners();
    }

    /**
     * 注册监听器
     */
    private void registerListeners() {
        binding.ivZhuce1Back.setOnClickListener(this);
        binding.tvRegistLogin.setOnClickListener(this);
        binding.btnForgetGetcode.setOnClickListener(this);
        binding.editForgetPhoneNum.addTextChangedListener(phoneWatcher);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so base-class handling applies to every click before the ids
        // below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                this.finish();
                break;
            case R.id.btn_forget_getcode:
                requestSmsCode();
                break;
            case R.id.tv_regist_login:
                onLoginLinkClick();
                break;
        }
    }

    /**
     * 设置类型
     */
    public void setCategory(String category, String phoneNumber) {
        if (!StringUtils.isEmpty(category)) {
            this.category = category;
        }
        if (!StringUtils.isEmpty(phoneNumber)) {
            this.phoneNumber = phoneNumber;
        }
        if (!StringUtils.isEmpty(this.category)) {
            if (this.category.equals("register")) {
                binding.tvTitle.setText("注册");
                binding.tvRegistLogin.setVisibility(View.VISIBLE);
                binding.imgLogoRegist2.setVisibility(View.VISIBLE);
                binding.relInviteCode.setVisibility(View.VISIBLE);
                // Colours the first five characters one way and the rest another; the link text
                // must have at least five characters, or setSpan throws an
                // IndexOutOfBoundsException.
                String loginText = binding.tvRegistLogin.getText().toString().trim();
                if (!StringUtils.isEmpty(loginText)) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(loginText);
                    int startColor = ResourceUtil.getColor(R.color.tab_main_text2);
                    int endColor = ResourceUtil.getColor(R.color.c_vallue_integration);
                    spannableString.setSpan(new ForegroundColorSpan(startColor), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(endColor), 5, loginText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvRegistLogin.setText(spannableString);
                }
                // Only the register branch sets the button text; the forget branch keeps whatever
                // text the button already has.
                binding.btnForgetGetcode.setText("下一步");
            } else if (this.category.equals("forget")) {
                binding.tvTitle.setText("忘记密码");
                binding.tvRegistLogin.setVisibility(View.INVISIBLE);
                binding.imgLogoRegist2.setVisibility(View.GONE);
                binding.relInviteCode.setVisibility(View.GONE);
            }
            //默认弹出软键盘
            binding.imgForgetpwdPhone.setFocusable(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 软键盘弹出的监听动画
     */
    private void animateShift(View bottomTxt, boolean up) {
        int d = -bottomTxt.getHeight() + DensityUtils.dip2px(6);
        float[] flo;
        if (up) {
            flo = new float[]{0, d};
        } else {
            flo = new float[]{d, 0};
        }
        ObjectAnimator tranAnim = ObjectAnimator.ofFloat(binding.relContent2, "translationY", flo);
        tranAnim.setDuration(100);
        tranAnim.start();

    }

    /**
     * Only afterTextChanged acts. A non-empty trimmed number gets the active background and makes
     * the button clickable, while empty or all-space input greys it out and disables it. The
     * format check waits for checkPhone.
     */
    TextWatcher phoneWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            String strPas = s.toString();
            phone = strPas.trim();
            if (!StringUtils.isEmpty(phone)) {
                Drawable d = ResourceUtil.getDrawable(R.drawable.shape_login_background);
                binding.btnForgetGetcode.setBackground(d);
                binding.btnForgetGetcode.setClickable(true);
            } else {
                Drawable d = ResourceUtil.getDrawable(R.drawable.shape_small_grey);
                binding.btnForgetGetcode.setBackground(d);
                binding.btnForgetGetcode.setClickable(false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * 注册页跳转登录页
     */
    private void onLoginLinkClick() {
        if (binding.tvRegistLogin.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmpty(category) && category.equals("register")) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
                this.finish();
            }
        }
    }

    // 获取短信验证码
    private void requestSmsCode() {
        if (checkPhone()) {
            phoneNumber = binding.editForgetPhoneNum.getText().toString().trim();
            inviteCode = binding.editInviteCode.getText().toString().trim();
            // 先验证手机号是否注册
            if (category.equals("forget")) {
                model.verifyCode("1", phoneNumber, "", this);
            } else if (category.equals("register")) {
                model.verifyCode("0", phoneNumber, inviteCode, this);
            }
            // UMeng统计点击获取验证码事件
            MobclickAgent.onEvent(activity, "action_get_smscode", "获取短信验证码");
            waitDialog4 = DialogHelper.getWaitDialog(this, "正在加载中...");
            waitDialog4.show();
        }
    }

    /**
     * 隐藏等待窗
     */
    @Override
    public void dismissProgress(boolean isDismiss) {
        if (isDismiss && waitDialog4 != null && waitDialog4.isShowing()) {
            waitDialog4.dismiss();
        }
    }

    // 校验手机号格式
    public boolean checkPhone() {
        boolean phoneType = false;
        // 获取手机号
        String phone = binding.editForgetPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.tvForget3Indicate.setVisibility(View.VISIBLE);
            binding.tvForget3Indicate.setText("请输入正确手机号！");
            phoneType = false;
        } else {
            if (!RegexUtils.isMobileExact(phone)) {
                binding.tvForget3Indicate.setVisibility(View.VISIBLE);
                binding.tvForget3Indicate.setText("请输入正确手机号！");
                phoneType = false;
            } else {
                phoneType = true;
            }
        }
        return phoneType;
    }

    @Override
    public void resetTimerCount(boolean isComplete) {

    }

    /**
     * 验证手机号码是否注册的回调
     */
    @Override
    public void verifyPhoneBean(VerifyBean verifyBean) {
        if (verifyBean != null) {
            // 根据返回值判断接口回调成功或失败
            int code = verifyBean.getCode();
            // getPhoneCode needs this server key; when it is empty, the chain stops and only the
            // wait dialog closes.
            String key = verifyBean.getKey();
            switch (code) {
                // 验证手机号是否注册接口请求错误
                case 0:
                case -1:
                    if (waitDialog4 != null && waitDialog4.isShowing()) {
                        waitDialog4.dismiss();
                    }
                    binding.tvForget3Indicate.setVisibility(View.VISIBLE);
                    binding.tvForget3Indicate.setText("请求错误!");
                    break;
                // 1、代表手机号未注册
                case 1:
                    // 类型为忘记密码时
                    if (category.equals("forget")) {
                        if (waitDialog4 != null && waitDialog4.isShowing()) {
                            waitDialog4.dismiss();
                        }
                        if (!StringUtils.isEmpty(phoneNumber)) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(
                                    this);
                            builder.setTitle("未注册");
                            builder.setMessage("手机号 " + phoneNumber
                                    + " 未注册");
                            builder.setPositiveButton("立即注册",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Switches this same screen into register mode with
                                            // the checked number and leaves the field text
                                            // unchanged.
                                            setCategory("register", phoneNumber);
                                        }
                                    });
                            builder.setNegativeButton("确定",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Clearing the field also disables the code button
                                            // through phoneWatcher, then refocuses it for another
                                            // number.
                                            binding.editForgetPhoneNum.setText("");
                                            binding.editForgetPhoneNum.setFocusable(true);
                                            binding.editForgetPhoneNum.setFocusableInTouchMode(true);
                                            binding.editForgetPhoneNum.requestFocus();
                                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                        }
                                    });
                            builder.create().show();
                        }
                    } else if (category.equals("register")) {
                        // 类型为注册时
                        if (checkPhone()) {
                            String currentPhone = binding.editForgetPhoneNum.getText().toString().trim();
                            String currentInviteCode = binding.editInviteCode.getText().toString().trim();
                            if (!StringUtils.isEmpty(key))
                                model.getPhoneCode(0, currentPhone, currentInviteCode, key, this);
                            else
                                dismissProgress(true);
                        } else {
                            if (waitDialog4 != null && waitDialog4.isShowing()) {
                                waitDialog4.dismiss();
                            }
                        }
                    }
                    break;
                // 10001代表参数为空
                case 10001:
                    if (waitDialog4 != null && waitDialog4.isShowing()) {
                        waitDialog4.dismiss();
                    }
                    AppToast.showToast(activity, "参数为空!");
                    break;
                // 10002代表手机号已注册
                case 10002:
                    if (!StringUtils.isEmpty(category)) {
                        switch (category) {
                            case "forget":
                                // Re-reads the field into phoneNumber, then requests the code with
                                // type 1 and no invite code.
                                phoneNumber = binding.editForgetPhoneNum.getText().toString().trim();
                                if (!StringUtils.isEmpty(key))
                                    model.getPhoneCode(1, phoneNumber, "", key, this);
                                else
                                    dismissProgress(true);
                                break;
                            case "register":
                                if (waitDialog4 != null && waitDialog4.isShowing()) {
                                    waitDialog4.dismiss();
                                }
                                CustomDialog.Builder builder = new CustomDialog.Builder(
                                        this);
                                // phoneNumber here is the value captured in requestSmsCode.
                                builder.setTitle("手机" + phoneNumber + "已注册");
                                builder.setMessage("您可直接登录");
                                builder.setPositiveButton("立即登录",
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Passes the number to LoginActivity when it is
                                                // known; finishing removes this screen from the back
                                                // stack.
                                                Intent intent = new Intent(ForgetPwdOrRegistStep1.this, LoginActivity.class);
                                                if (!StringUtils.isEmpty(phoneNumber)) {
                                                    intent.putExtra("phoneNumber", phoneNumber);
                                                }
                                                startActivity(intent);
                                                ForgetPwdOrRegistStep1.this.finish();
                                            }
                                        });
                                builder.setNegativeButton("换个手机号",
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                binding.editForgetPhoneNum.setText("");
                                                binding.editForgetPhoneNum.setFocusable(true);
                                                binding.editForgetPhoneNum.setFocusableInTouchMode(true);
                                                binding.editForgetPhoneNum.requestFocus();
                                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                            }
                                        });
                                builder.create().show();
                                break;
                            default:
                                if (waitDialog4 != null && waitDialog4.isShowing()) {
                                    waitDialog4.dismiss();
                                }
                                break;
                        }
                    }
                    break;
                // 30022邀请码验证失败
                case 30022:
                    if (waitDialog4 != null && waitDialog4.isShowing()) {
                        waitDialog4.dismiss();
                    }
                    //邀请码验证失败！
                    binding.tvForget3Indicate.setVisibility(View.VISIBLE);
                    binding.tvForget3Indicate.setText("邀请码错误!");
                    break;
                default:
                    break;
            }
        } else {
            if (waitDialog4 != null && waitDialog4.isShowing()) {
                waitDialog4.dismiss();
            }
        }
    }

    @Override
    public void getPhoneCodeSuccess(String phoneNumber, String inviteCode) {
        openStep2(phoneNumber, inviteCode);
    }

    /**
     * Does nothing for an empty number. The category extra is added only for "forget" or
     * "register". This activity stays open after starting step 2 until a ForgetPswEvent closes it.
     */
    private void openStep2(String phoneNumber, String inviteCode) {
        if (!StringUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(this, ForgetPwdOrRegistStep2.class);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("extend_invite_code", inviteCode);
            if (!StringUtils.isEmpty(category)) {
                if (category.equals("forget")) {
                    intent.putExtra("category", category);
                } else if (category.equals("register")) {
                    intent.putExtra("category", category);
                }
                intent.putExtra("phoneNumber", phoneNumber);
            }
            startActivity(intent);
        }
    }

    /**
     * EventBus delivers ForgetPswEvent here on the main thread; code 1 finishes this screen, and
     * other codes are ignored.
     */
    public void onEventMainThread(ForgetPswEvent forgetPswEvent) {
        if (forgetPswEvent.getCode() == 1) {
            this.finish();
        }
    }
}
