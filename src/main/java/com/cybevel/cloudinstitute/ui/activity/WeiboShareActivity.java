/*
 * Shares a ShareBean to Weibo as soon as the activity starts. The bean and a local image path
 * arrive as intent extras. The image is loaded through Universal Image Loader, and the share runs
 * whether loading succeeds or fails; on failure the bitmap stays null. ShareWeibo performs the
 * share and returns an SsoHandler that onActivityResult feeds. When ShareWeibo reports completion,
 * the activity finishes and, on success, records the share with ShareModel.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.ShareWeibo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 类功能描述: 分享到微博的页面
 */

public class WeiboShareActivity extends BaseActivity {
	private ShareWeibo shareWeibo;
	private SsoHandler ssoHandler;
	private ShareBean shareBean;
	/**
	 * Stays null if the image fails to load. It is recycled in onDestroy.
	 */
	Bitmap bitmap = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareBean = (ShareBean) getIntent().getSerializableExtra("intent_key_share_weibo");
		String bitmapPath = getIntent().getStringExtra("intent_key_share_weibo_bitmap");
		// The path is turned into a file URI for the loader.
		ImageLoader.getInstance().loadImage("file://" + bitmapPath, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				bitmap = loadedImage;
				shareToWeibo();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				shareToWeibo();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private void shareToWeibo() {
		// Created once and reused on later calls. Its listener finishes the activity first and
		// then, only on success, reports the share id with the channel "blog".
		if (shareWeibo == null) {
			shareWeibo = new ShareWeibo(WeiboShareActivity.this, bitmap, shareBean);
			shareWeibo.setOnWeiboShareListener(new ShareWeibo.WeiboShareListener() {
				@Override
				public void onComplete(boolean isSecuss) {
					WeiboShareActivity.this.finish();
					if (isSecuss) {
						ShareModel.setSuccess(WeiboShareActivity.this, shareBean.getShareId(), "blog");
					}
				}
			});
		}
		// Kept so that onActivityResult can pass the authorization result on.
		ssoHandler = shareWeibo.share();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (shareWeibo != null) {
			// Hands the returned intent to ShareWeibo. Before the first share starts, there is
			// nothing to forward it to.
			shareWeibo.doResultIntent(intent);
		}
	}
}
