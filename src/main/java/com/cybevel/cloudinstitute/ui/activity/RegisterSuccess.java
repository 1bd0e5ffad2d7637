/*
 * Shows the invitation-code page that follows registration, with commit, skip and back buttons.
 * Commit opens MemberInfoActivity with type 1 and closes this page. Skip and back show a
 * login-success toast and close it. However the page closes, onDestroy posts a LoginSuccessEvent
 * on EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.util.AppToast;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class RegisterSuccess extends BaseActivity {

    private EditText invitationCodeEdit;
    private Button commitButton;
    private Button skipButton;
    private ImageView backView;
    private TextView tipTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        initViews();

    }

    /**
     * The back, commit and skip buttons route their clicks to onClick.
     */
    private void initViews() {
        backView = (ImageView) findViewById(R.id.zhuce1_back);
        backView.setOnClickListener(this);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        skipButton = (Button) findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(this);
        invitationCodeEdit = (EditText) findViewById(R.id.et_invitation_code);
        tipTextView = (TextView) findViewById(R.id.tv_tip);
    }

    private void goToMemberInfo() {
        Intent intent = new Intent(this, MemberInfoActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        // Closed right after starting MemberInfoActivity, so pressing back there does not return
        // to this page.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                // The back button shows the success message through both showSuccess and showToast
                // before closing.
                AppToast.showSuccess(mContext, "登录成功！");
                AppToast.showToast(mContext, "登录成功！");
                finish();
                break;
            case R.id.btn_commit:
                goToMemberInfo();
                break;
            case R.id.btn_skip:
                AppToast.showSuccess(mContext, "登录成功！");
                finish();
                // Logged after finish(), which only schedules the close, so the event is still
                // sent.
                MobclickAgent.onEvent(mContext, "action_skips", "跳过");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every destroy of this activity, whichever button closed
        // it.
        EventBus.getDefault().post(new LoginSuccessEvent());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page and session tracking, paired with the calls in onResume.
        MobclickAgent.onPageEnd("注册成功邀请页面");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册成功邀请页面");
        MobclickAgent.onResume(mContext);
    }
}
