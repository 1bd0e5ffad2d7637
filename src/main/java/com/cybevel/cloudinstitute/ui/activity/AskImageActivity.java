/*
 * Full-screen zoomable viewer for one image URL ("img" extra), a list of URLs ("urlList" extra) or
 * both, shown in a BGABanner. readIntentData builds one ZoomImageView per URL into the shared
 * viewList. Relative paths get ApiUrls.baseUrl prepended, and the banner opens at "position" when
 * given. A tap on any image calls finish(), which hands closing to ActivityGuard and only calls
 * the real finish from its callback.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityImageLayoutBinding;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.guard.ActivityGuard;
import com.cybevel.cloudinstitute.util.guard.GuardCallback;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.ZoomImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 大图显示页
 */

public class AskImageActivity extends DataBindingBaseActivity<ActivityImageLayoutBinding> implements BGABanner.Adapter<ZoomImageView, String>, BGABanner.Delegate<ZoomImageView, String> {

	private ArrayList<View> viewList = new ArrayList<>();
	private String imageUrl;
	/**
	 * Static, so a launch without a "position" extra keeps the value from an earlier launch.
	 */
	private static int startPosition;
	private boolean isConfirm = false;

	/**
	 * Passes only a single image; no list or position is sent.
	 */
	public static void start(Context context, String url) {
		Intent intent = new Intent(context, AskImageActivity.class);
		intent.putExtra("img", url);
		context.startActivity(intent);
	}

	@Override
	protected boolean hasCustomTitleBar() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_image_layout;
	}

	@Override
	protected boolean needFullScreen() {
		return true;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	protected void onContentReady() {
		setFullScreenFlags();
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void setFullScreenFlags() {
		// requestWindowFeature has to run before any content is set, which is why onCreate calls
		// this ahead of super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 透明状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// 透明导航栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	@Override
	protected int setTranslucentColor() {
		return R.color.black;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate for the window-feature ordering described above.
		onContentReady();
		super.onCreate(savedInstanceState);
		readIntentData();
		needFullScreen();
	}

	/**
	 * 获取Intent数据
	 */
	private void readIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra gives -1 and leaves startPosition untouched.
			int position = intent.getIntExtra("position", -1);
			if (position > -1) {
				startPosition = position;
			}
			imageUrl = intent.getStringExtra("img");
			ArrayList<String> urlList = intent.getStringArrayListExtra("urlList");
			// Both helpers append to the same viewList, so a single image added here is still in
			// it when initBanner fills the banner.
			showSingleImage();
			initBanner(urlList);
		}
	}

	/**
	 * 初始化轮播Banner
	 */
	private void initBanner(ArrayList<String> urlList) {
		if (urlList != null) {
			int size = urlList.size();
			for (int i = 0; i < size; i++) {
				ZoomImageView imageView = new ZoomImageView(this);
				imageView.setMaxScale(20);
				imageView.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
					@Override
					public void onPhotoTap(View view, float v, float v1) {
						finish();
					}
				});
				String url = urlList.get(i);
				if (!StringUtils.isEmpty(url)) {
					if(!url.startsWith("http")){
						url = ApiUrls.baseUrl + url;
					}
					GlideImageLoader.loadImageWithPlaceholder(this, url, imageView, R.drawable.img_bg);
				}
				viewList.add(imageView);
			}

			binding.bannerAskImage.setData(viewList);
			binding.bannerAskImage.setAdapter(this);
			binding.bannerAskImage.setDelegate(this);
			binding.bannerAskImage.setData(viewList, urlList, null);
			// Applied only on the list path; the single-image path starts at the first item.
			binding.bannerAskImage.setCurrentItem(startPosition);
		}
	}

	/**
	 * 显示单张图片
	 */
	private void showSingleImage() {
		if (!StringUtils.isEmpty(imageUrl)) {
			ZoomImageView imageView = new ZoomImageView(this);
			// Tapping the photo closes the viewer, as in the list path.
			imageView.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			imageView.setMaxScale(20);
			if (!StringUtils.isEmpty(imageUrl)) {
				if(!imageUrl.startsWith("http")){
					imageUrl = ApiUrls.baseUrl + imageUrl;
				}
				GlideImageLoader.loadImageWithPlaceholder(this, imageUrl, imageView, R.drawable.img_bg);
			}
			viewList.add(imageView);
			ArrayList<String> list = new ArrayList<>();
			list.add(imageUrl);

			binding.bannerAskImage.setData(viewList);
			binding.bannerAskImage.setAdapter(this);
			binding.bannerAskImage.setDelegate(this);
			binding.bannerAskImage.setData(viewList, list, null);
		}
	}

	public void setConfirmed(boolean confirmed) {
		this.isConfirm = confirmed;
	}

	@Override
	public void fillBannerItem(BGABanner bgaBanner, ZoomImageView imageView, String model, int position) {
		// The same baseUrl prefix rule is applied to each model string when the banner fills an
		// item.
		if (!StringUtils.isEmpty(model)) {
			if (!model.startsWith("http")) {
				model = ApiUrls.baseUrl + model;
			}
			GlideImageLoader.loadImageWithPlaceholder(this, model, imageView, R.drawable.img_bg);
		}
	}

	@Override
	public void onBannerItemClick(BGABanner bgaBanner, ZoomImageView imageView, String s, int i) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Hands the activity and its launching intent to ActivityGuard.
		ActivityGuard.onActivityStart(this, getIntent());
	}

	@Override
	public void finish() {
		// The activity only closes when ActivityGuard invokes onComplete, which calls the
		// inherited finish.
		ActivityGuard.finishActivity(this, new GuardCallback() {
			@Override
			public void onComplete() {
				AskImageActivity.super.finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are paired between onResume and onPause so the page time is recorded.
		MobclickAgent.onPageStart("问答图片页");
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("问答图片页");
		MobclickAgent.onPause(activity);
	}
}
