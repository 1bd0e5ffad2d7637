/*
 * Shows an introduction as HTML in a WebView, or an empty-state layout with a no-data message. Two
 * extras are read: the "intro" extra decides which of the two is visible, while the "introdution"
 * extra is the HTML that gets loaded. configureWebView must run before loading so JavaScript, the
 * "android" bridge, caching and zoom apply to the content.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ExamPointIntroductionBinding;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ExamPointIntrodutionActivity extends DataBindingBaseActivity<ExamPointIntroductionBinding> {
    private String introduction;
    private String introText;
    
    /**
     * introText is used only for the emptiness check; introduction holds the markup that is
     * displayed.
     */
    private void readIntentExtras() {
        introduction = getIntent().getStringExtra("introdution");
        introText = getIntent().getStringExtra("intro");
    }

    private void configureWebView(WebView webView) {
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript is enabled and a JavaScriptinterface object is reachable from page scripts
        // under the name "android".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(
                WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before going to the
        // network.
        webView.getSettings().setCacheMode(
                webView.getSettings().LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);// 启用或禁用WebView访问文件数据
        webView.setDrawingCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JavaScriptinterface(this),
                "android");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Software layer rendering is set only from HONEYCOMB, the level where setLayerType
            // exists.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From LOLLIPOP on, the compatibility mode allows some insecure content inside secure
            // pages.
            webView.getSettings().setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        // Default zoom follows screen density: 240 and XHIGH and TV densities use FAR, 120 uses
        // CLOSE, and 160 and every other density use MEDIUM.
        if (mDensity == 240) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exampoint_introdution;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("书本介绍");
        readIntentExtras();
        configureWebView(binding.nsWebview);
        // An empty or missing "intro" extra shows the empty layout even if "introdution" has
        // content.
        if (!StringUtils.isEmpty(introText)) {
            binding.nsWebview.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            // A null base URL loads the markup without a page origin, decoded as UTF-8.
            binding.nsWebview.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
        } else {
            binding.nsWebview.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            binding.emptyLayout.setErrorMessage("暂无介绍");
        }
    }
}
