/*
 * Shows a two-button dialog that cannot be dismissed by tapping outside it. Confirm opens the
 * login screen before closing, and cancel only closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;

/**
 * 登录失效提示：服务器判定登录凭证无效（30020）时已退出登录，这里提示用户重新登录或以游客身份继续。
 */
public class ReLoginDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_login_dialog);
        setFinishOnTouchOutside(false);
        findViewById(R.id.btn_relogin_cancel).setOnClickListener(this);
        findViewById(R.id.btn_relogin_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_relogin_confirm) {
            ActivityJumpUtil.startLoginActivity(this);
        }
        // Runs for both buttons, so the dialog closes whichever one is pressed.
        finish();
    }
}
