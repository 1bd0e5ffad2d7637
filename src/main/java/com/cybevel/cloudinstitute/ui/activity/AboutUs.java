/*
 * Shows the about screen with a fixed version string and closes it when the back image is tapped.
 * onResume and onPause bracket the page for Umeng analytics under the page name "关于我们".
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 *
 */
public class AboutUs extends BaseActivity {
    private TextView versionText;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // 获取控件
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        // The version text is hard-coded below, so it must be edited by hand for each release.
        versionText = (TextView) findViewById(R.id.tv_qq);
        // 设置控件内容
        versionText.setText("V1.3.0.3");
        // 设置监听

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so other ids fall through to
        // default.
        switch (view.getId()) {
            // 返回键
            case R.id.zhuce1_back:
                finish();
                break;

            default:
                break;
        }
    }

    /*
    * Umeng统计分析
    * */
    public void onPause() {
        super.onPause();
        // The page end is logged before the session pause so that both use the same page name as
        // onResume.
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(mContext);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关于我们");
        MobclickAgent.onResume(mContext);
    }
}
