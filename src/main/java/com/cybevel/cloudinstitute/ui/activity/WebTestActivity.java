/*
 * Test screen that opens a typed URL in CommonWebViewActivity, after checking that the URL is not
 * empty and starts with "http".
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityWebTestBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.util.AppToast;

public class WebTestActivity extends DataBindingBaseActivity<ActivityWebTestBinding> {
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_web_test;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding.btnGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = binding.etTest.getText().toString();
				if (TextUtils.isEmpty(url)) {
					AppToast.showToast(activity, "不能为空");
				} else if (!url.startsWith("http")) {
					AppToast.showToast(activity, "要加http://");
				} else {
					CommonWebViewActivity.start(activity, "", "test", url);
				}
			}
		});
	}
}
