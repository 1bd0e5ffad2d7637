/*
 * Shows an invite page in a WebView, loaded from the app's server with the current user id as uid,
 * above a row of five share buttons. All the buttons use one ShareModel as their click listener.
 * The activity fetches share data of type "4" and passes a successful response to that model
 * through resetShareBean. Page scripts can call a JavaScriptinterface object under the name
 * "android", and only links on the server's own host stay in the view. The page is reloaded on
 * every resume, and activity results are handed on to the share model.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.KeyboardHeightWatcher;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.statusbar.RomChecker;
import com.cybevel.cloudinstitute.util.statusbar.SecondaryRomChecker;
import com.cybevel.cloudinstitute.util.statusbar.StatusBarUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

/**
 * 功能：邀请分享
 */

public class InviteShareActivity extends BaseFragmentActivity{
    /**
     * Set only from a share response with code 1, and null before that.
     */
    private ShareBean shareBean;
    private ShareModel shareModel;
    private WebView webView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout shareWeixinButton,shareTimelineButton,shareQqButton,shareQzoneButton,shareWeiboButton;
    /**
     * 用户的id
     */
    private int userId;
    private RelativeLayout anchorLayout;
    private ImageView backImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_share);
        userId = BaseApplication.getInstance().getUserId();
        initViews();
        final View llView = findViewById(R.id.ll_view);
        // Hides the ll_view container while the soft keyboard is shown and makes it visible again
        // when the keyboard is hidden.
        KeyboardHeightWatcher.attach(this,new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                llView.setVisibility(View.GONE);
            }
            @Override
            public void onKeyboardHidden() {
                llView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // zhuce1_back is looked up twice: here to set its icon, and again below as backButton,
        // which gets the click listener.
        backImage = (ImageView) findViewById(R.id.zhuce1_back);
        backImage.setImageResource(R.drawable.icon_btn_back1);
        anchorLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
        anchorLayout.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        webView = (WebView) findViewById(R.id.webview);
        // The address is the base URL plus the invite path, with the user id appended as the uid
        // query parameter; for example, user 42 gives ...?uid=42.
        webView.loadUrl(ApiUrls.baseUrl+ApiUrls.inviteShowCodeUrl+"?uid="+String.valueOf(userId));
        WebSettings settings = webView.getSettings();
        // JavaScript has to be on for page scripts to reach the bridge registered next, which they
        // see as window.android.
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptinterface(InviteShareActivity.this), "android");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own site opens in this view, which gives its pages the bridge;
                // a link to another site opens outside the app.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiUrls.baseUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTextColor(ResourceUtil.getColor(R.color.black));
        titleView.setText("分享有奖");
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        shareWeixinButton = (LinearLayout) findViewById(R.id.share_weixin);
        shareTimelineButton = (LinearLayout) findViewById(R.id.share_timeline);
        shareQqButton = (LinearLayout) findViewById(R.id.share_qq);
        shareQzoneButton = (LinearLayout) findViewById(R.id.share_qqzone);
        shareWeiboButton = (LinearLayout) findViewById(R.id.share_weibo);

        // shareBean is still null at this point; the model gets the real bean later through
        // resetShareBean. Because the model listens on all five share buttons, their clicks go to
        // it and not to this activity's onClick.
        shareModel = new ShareModel(this,true,shareBean);
        shareWeixinButton.setOnClickListener(shareModel);
        shareTimelineButton.setOnClickListener(shareModel);
        shareQqButton.setOnClickListener(shareModel);
        shareQzoneButton.setOnClickListener(shareModel);
        shareWeiboButton.setOnClickListener(shareModel);
        loadShareData();
    }

    /**
     * Each call sends a fresh request. Failures are ignored, and a response whose code is not 1
     * leaves both the field and the model's bean as they were.
     */
    private void loadShareData() {
        HashMap<String,String> shareParams = new HashMap<>();
        shareParams.put("type","4");
        shareModel.requestShareData(shareParams, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ShareBean response) {
                handleShareBean(response);
            }

            /**
             * 保存分享数据
             * @param shareBean
             */
            public void handleShareBean(ShareBean shareBean) {
                if(shareBean.getCode() == 1){
                    InviteShareActivity.this.shareBean = shareBean;
                    shareModel.resetShareBean(InviteShareActivity.this.shareBean);
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the share model after the base class
        // has handled it.
        shareModel.onActivityResult(requestCode,resultCode,data);
    }
    @Override
    public void onClick(View v) {
        // Handles clicks from views that use this activity as their listener. The back button set
        // in initViews finishes the activity, and the share_weixin case sets waitMessage to
        // "wechat" and requests the share data again.
        switch(v.getId()){
            case R.id.share_weixin:
                waitMessage = "wechat";
                loadShareData();
                break;
            case R.id.zhuce1_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setTranslucentColor() {
        // White is kept whenever a status bar mode is set: mode 1 or 2 for the two checked ROMs,
        // or mode 3 on Android 6.0 (API 23) or later. Only on other ROMs below API 23 is
        // linchartset returned, with no mode set.
        int color =R.color.white;
        if (RomChecker.isTargetRom()) {
            StatusBarUtil.setStatusBarMode(this, 1);
        } else if (SecondaryRomChecker.isTargetRom()) {
            StatusBarUtil.setStatusBarMode(this, 2);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, 3);
        } else {
            color = R.color.linchartset;
        }
        return color;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user id is read afresh on every resume and the page is reloaded with it. On first
        // start this repeats the load made in initViews, since onResume runs after onCreate.
        userId = BaseApplication.getInstance().getUserId();
        webView.loadUrl(ApiUrls.baseUrl+ApiUrls.inviteShowCodeUrl+"?uid="+String.valueOf(userId));
    }
}
