/*
 * Edits the user's nickname. The field starts with the name from the intent, and a text watcher
 * tracks its length and toggles a clear button. Save runs network, empty, unchanged-name and
 * pattern checks before posting the nickname to the user-update endpoint. The length flag set by
 * the watcher is shared state that the Save handler reads. On success the new name and the server
 * response are returned with result code 300 and the screen closes. A name that is already taken
 * shows a red hint instead.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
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
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ModifyNameActivity extends BaseActivity {

    private EditText nameInput;
    private ImageView clearButton;
    private String nickname;
    /**
     * Set by nameWatcher after every edit: true for 2 to 16 characters, false for fewer.
     */
    private boolean nameValid;
    /**
     * Name passed in the intent. If Save finds the text unchanged, the screen closes without
     * sending a request.
     */
    private String originalName;
    private TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setBackgroundDrawable(null);
        originalName = getIntent().getStringExtra("name");
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_modify_back:
                finish();
                break;
            case R.id.tv_save:
                // validateName must pass before nameValid is consulted. The wait dialog is shown
                // before the 2 to 16 length check, and submitName's callbacks hide it.
                if (validateName()) {
                    if (nameValid) {
                        _waitDialog = DialogHelper.getWaitDialog(this, R.string.progress_modify_pwd);
                        _waitDialog.show();
                        if (nickname.length() <= 16 && nickname.length() >= 2) {
                            submitName();
                        } else {
                            AppToast.showToast(this, "请检查输入格式是否有误");
                        }
                    }
                }
                break;
            case R.id.iv_clear_name:
                nameInput.getText().clear();
                nameInput.requestFocus();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    private void initViews() {
        findViewById(R.id.tv_save).setOnClickListener(this);
        hintText = (TextView) findViewById(R.id.tv_hint_text);
        findViewById(R.id.iv_modify_back).setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.et_modify_name);
        // The watcher is attached before the initial setText below, so the pre-filled name already
        // sets nameValid and the clear button's visibility.
        nameInput.addTextChangedListener(nameWatcher);
        clearButton = (ImageView) findViewById(R.id.iv_clear_name);
        clearButton.setOnClickListener(this);
        if (!StringUtils.isEmpty(originalName)) {
            nameInput.setText(originalName);
        }
    }

    private boolean validateName() {

        // The checks run in order. No network blocks everything, and an empty name shows a
        // warning. An unchanged name closes the screen and still returns false, so nothing is
        // sent.
        nickname = nameInput.getText().toString();
        if (checkNetwork()) {
            if (StringUtils.isEmpty(nickname)) {
                AppToast.showToast(mContext, "请输入昵称!");
            } else if (nickname.equals(originalName)) {
                finish();
            } else if (!nickname.matches("[\u4e00-\u9fa5\\w]{2,12}")) {
                AppToast.showToast(mContext, "请输入符合规则的昵称!");
            } else {
                return true;
            }
        }
        return false;
    }

    // 网络连接是否有效
    private boolean checkNetwork() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            AppToast.showToastRes(this, R.string.tip_no_internet);
            return false;
        }
        return true;
    }

    private void submitName() {
        String url = ApiUrls.updateUserUrl;
        int userId = BaseApplication.getInstance().getUserId();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(userId));
        params.put("nickname", nickname);
        // Posts uid and nickname. Both outcome paths hide the wait dialog first.
        HttpRequests.requestPost(url, params, new HttpRequests.ResponseCallback<Base>() {
            public void handleResult(Base bases) {
                hideWaitDialog();
                // 修改状态
                switch (bases.getCode()) {
                    case 0:
                        AppToast.showToast(mContext, "修改失败,请重试!");
                        break;
                    case 1:
                        // Returns the new name and the full Base to the caller under result code
                        // 300.
                        AppToast.showSignToast(ModifyNameActivity.this, "修改成功", bases);
                        Intent result = new Intent();
                        result.putExtra("Base", bases);
                        result.putExtra("name", nickname);
                        setResult(300, result);
                        finish();
                        break;
                    case 20003:
                        // For code 20003 the hint line turns red with a name-taken message, and
                        // the screen stays open for another try.
                        hintText.setText("昵称已存在，你更适合一个特别的名字");
                        hintText.setTextColor(ResourceUtil.getColor(R.color.liji_material_red_500));
                        break;
                    default:
                        AppToast.showToast(mContext, "修改失败,请稍后重试!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                AppToast.showToast(mContext, "当前无可用的网络连接!");
            }

            @Override
            public void onResponse(Base response) {
                handleResult(response);
            }

        });
    }

    private final TextWatcher nameWatcher = new SimpleTextWatcher() {
        private int selectionEnd;
        private int selectionStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is visible only when the field has text.
            clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cursor positions are read first, so an overflow can cut exactly the character just
            // typed.
            selectionStart = nameInput.getSelectionStart();
            selectionEnd = nameInput.getSelectionEnd();

            if (s.length() >= 2 && s.length() <= 16) {
                nameValid = true;
            } else if (s.length() > 16) {
                AppToast.showToast(mContext, "昵称字数已经超过了限制！");
                // Removes the character before the cursor. Typing a 17th character at the end
                // gives start 17, so delete(16, 17) drops it. The deletion fires this watcher
                // again with length 16, which sets nameValid true.
                s.delete(selectionStart - 1, selectionEnd);
                nameValid = true;
            } else {
                // Fewer than 2 characters, including a field emptied by the clear button, shows a
                // toast and marks the name invalid.
                AppToast.showToast(mContext, "昵称字数至少为2个！");
                nameValid = false;
            }
        }
    };
}
