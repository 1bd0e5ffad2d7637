/*
 * Lets the signed-in user change their password using three inputs: old, new and confirm. Each
 * input shows a clear button while it holds text. Watchers on the new and confirm fields keep the
 * passwordValid flag and a tip view in step with a 6–14 character length rule. Tapping save does
 * anything only when that flag is set; it then checks the network, snapshots the fields, runs
 * validateInputs, shows a wait dialog and posts uid plus the three passwords through ApiClient.
 * The JSON reply is parsed as UserInfo, and its code picks a toast; code 1 logs out, opens the
 * login screen and finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.request.ApiClient;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改密码页
 */
public class ModifyPasswordActivity extends BaseActivity {

    private EditText oldPwdInput, newPwdInput, confirmPwdInput;
    /**
     * Snapshots of the three fields taken in attemptModify right before validation and sending;
     * typing does not update them.
     */
    private String oldPassword, newPassword, confirmPassword;
    private ImageView clearPasswordButton, clearOldButton, clearConfirmButton;
    private TextView tipView;
    private TextView saveView;
    /**
     * Starts false, so save does nothing until a watcher has seen a length of 6–14. Both the new
     * and confirm watchers write it, so it reflects whichever of those two fields was edited last.
     */
    private boolean passwordValid;

    /**
     * Only toggles the old-password clear button; no length rule is applied to the old password
     * here.
     */
    private final TextWatcher oldPwdWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearOldButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };
    /**
     * Length gate for the new password: beforeTextChanged captures the sequence, and
     * afterTextChanged checks its length. For example, 5 characters shows the tip and clears
     * passwordValid, 6 or 14 hide the tip and set it, and 15 shows the tip again.
     */
    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {
        private CharSequence text;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = newPwdInput.getSelectionStart();
            selectionEnd = newPwdInput.getSelectionEnd();
            if (text.length() >= 6 && text.length() <= 14) {
                tipView.setVisibility(View.GONE);
                passwordValid = true;
            } else {
                tipView.setVisibility(View.VISIBLE);
                passwordValid = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            text = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearPasswordButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };
    /**
     * Applies the same 6–14 rule to the confirm field, sharing tipView and passwordValid with
     * passwordWatcher; whether the two fields match is checked later in validateInputs.
     */
    private final TextWatcher confirmWatcher = new SimpleTextWatcher() {
        private CharSequence text;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = newPwdInput.getSelectionStart();
            selectionEnd = newPwdInput.getSelectionEnd();
            if (text.length() >= 6 && text.length() <= 14) {
                tipView.setVisibility(View.GONE);
                passwordValid = true;
            } else {
                tipView.setVisibility(View.VISIBLE);
                passwordValid = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            text = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearConfirmButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        getWindow().setBackgroundDrawable(null);

        // Translucent status and navigation bars let the layout draw behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        initViews();
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // The activity is the click listener for back, save and the three clear buttons; onClick
        // dispatches on the view id.
        findViewById(R.id.iv_modify_back).setOnClickListener(this);
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tv_tip);
        clearOldButton = (ImageView) findViewById(R.id.iv_clear_old);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_clear_password);
        clearConfirmButton = (ImageView) findViewById(R.id.iv_confirm_clear_password);
        clearOldButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);
        oldPwdInput = (EditText) findViewById(R.id.et_old_pwd);
        newPwdInput = (EditText) findViewById(R.id.et_password);
        confirmPwdInput = (EditText) findViewById(R.id.et_confirm_password);
        oldPwdInput.addTextChangedListener(oldPwdWatcher);
        newPwdInput.addTextChangedListener(passwordWatcher);
        confirmPwdInput.addTextChangedListener(confirmWatcher);
    }

    /**
     * 请求修改密码操作
     */
    private void attemptModify() {
        // When there is no network, checkNetwork has already shown a toast, so this branch only
        // logs.
        if (!checkNetwork())
            LogUtils.log(TAG, "prepareForLogin");
        else {
            oldPassword = oldPwdInput.getText().toString();
            newPassword = newPwdInput.getText().toString();
            confirmPassword = confirmPwdInput.getText().toString();
            if (validateInputs()) {
                // The dialog opens only after the inputs pass, and both requestModify callbacks
                // close it through hideWaitDialog.
                _waitDialog = DialogHelper.getWaitDialog(this, R.string.progress_modify_pwd);
                _waitDialog.show();
                requestModify();
            }
        }
    }

    /**
     * 网络是否可用
     */
    private boolean checkNetwork() {
        boolean isValid = true;

        // Returns true unless NetworkUtils2 reports no connection, in which case it also shows the
        // no-internet toast.
        if (!NetworkUtils2.isNetworkAvailable()) {
            AppToast.showToastRes(ModifyPasswordActivity.this, R.string.tip_no_internet);
            isValid = false;
        }
        return isValid;
    }

    /**
     * 提交数据
     */
    private void requestModify() {
        String url = ApiUrls.baseUrl + ApiUrls.updatePasswordUrl;
        // The uid from the application singleton picks whose password changes; the form keys
        // oldpwd, pwd and rpwd carry old, new and confirm.
        int uid = BaseApplication.getInstance().getUserId();
        ApiClient client = new ApiClient();

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("oldpwd", String.valueOf(oldPassword));
        params.put("pwd", String.valueOf(newPassword));
        params.put("rpwd", String.valueOf(confirmPassword));
        client.sendRequest(url, params);
        client.setCallback(new ApiClient.ApiCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error ends the wait and shows the same no-network toast, whatever the
                // cause.
                hideWaitDialog();
                AppToast.showToast(mContext, "当前无可用的网络连接!");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    LogUtils.log(TAG, response.toString());
                    // The dialog is hidden before parsing, so it is already closed when a parse
                    // failure lands in the catch below.
                    hideWaitDialog();
                    Gson gs = new Gson();
                    UserInfo loginUser = gs.fromJson(response.toString(), UserInfo.class);
                    // A null parse result shows no toast at all.
                    if (loginUser != null) {
                        switch (loginUser.getCode()) {
                            // On success the session is cleared with logout, the login screen is
                            // opened and this activity is finished, so the user signs in again
                            // with the new password.
                            case 1:
                                AppToast.showToast(mContext, "修改密码成功!");
                                BaseApplication.getInstance().logout();
                                ActivityJumpUtil.startLoginActivity(ModifyPasswordActivity.this);
                                finish();
                                break;
                            // Code 0 gives an invalid-password toast and 30014 a
                            // wrong-old-password toast; every other code gets the generic failure
                            // toast.
                            case 0:
                                AppToast.showToast(mContext, "您输入的密码有误,请重试!");
                                break;
                            case 30014:
                                AppToast.showToast(mContext, "原密码错误!");
                                break;
                            default:
                                AppToast.showToast(mContext, "修改密码失败,请稍后重试!");
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from logging, parsing or the switch ends in the generic
                    // failure toast.
                    e.printStackTrace();
                    AppToast.showToast(mContext, "修改密码失败,请稍后重试!");
                }
            }
        });
    }

    /**
     * 验证输入
     */
    private boolean validateInputs() {
        // Checks run in order and stop at the first empty field or mismatch, so only one toast
        // appears. For example, empty old and empty new give only the old-password message. Length
        // is not checked here; passwordValid covers that.
        boolean cancel = false;
        if (TextUtils.isEmpty(oldPassword)) {
            AppToast.showToast(mContext, "原密码不能为空!");
            cancel = true;
        } else if (TextUtils.isEmpty(newPassword)) {
            AppToast.showToast(mContext, "密码不能为空!");
            cancel = true;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            AppToast.showToast(mContext, "确认密码不能为空!");
            cancel = true;
        } else if (!newPassword.equals(confirmPassword)) {
            AppToast.showToast(mContext, "两次新密码不一致!");
            cancel = true;
        }
        return !cancel;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // A tap while passwordValid is false is ignored; the tip view is the only
                // feedback.
                if (passwordValid) {
                    attemptModify();
                }
                break;
            case R.id.iv_modify_back:
                finish();
                break;
            case R.id.iv_clear_password:
                // Clearing an input empties it, so its watcher hides the clear button. For the new
                // and confirm fields, the watcher also sets passwordValid false.
                newPwdInput.getText().clear();
                newPwdInput.requestFocus();
                break;
            case R.id.iv_clear_old:
                oldPwdInput.getText().clear();
                oldPwdInput.requestFocus();
                break;
            case R.id.iv_confirm_clear_password:
                confirmPwdInput.getText().clear();
                confirmPwdInput.requestFocus();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page end and pause pair with the page start and resume in onResume, keyed by TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }
}
