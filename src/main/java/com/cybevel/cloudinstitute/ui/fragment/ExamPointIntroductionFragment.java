/*
 * Shows an exam point's introduction either as HTML in a nested-scrolling WebView or, when the
 * introduction is empty, as a RecyclerView with one placeholder row. onCreateView registers on
 * EventBus once, inflates the layout, configures the WebView and attaches the adapter.
 * ExamPointEven events then choose which of the two views is visible, and onDestroy unregisters.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.NestedScrollWebView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExamPointIntroductionFragment extends BaseFragment {
    private View rootView;
    private RecyclerView introList;
    private NestedScrollWebView webView;
    private IntroAdapter adapter;
    /**
     * Holds a single "1" entry, so the adapter shows exactly one placeholder row.
     */
    private List<String> items;
    private String introduction;
    /**
     * An int field defaults to 0, so the event handler takes its first branch unless displayMode
     * is set.
     */
    private int displayMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard matters because onCreateView can run again on the same instance while
        // unregister happens only in onDestroy, and EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflating with a null parent means the root does not take layout params from a
        // container.
        rootView = inflater.inflate(R.layout.fragment_exampoint_introduction, null);

        introList = (RecyclerView) rootView.findViewById(R.id.rl_content);
        webView = (NestedScrollWebView) rootView.findViewById(R.id.ns_webview);
        configureWebView(webView);
        introList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before items is assigned; getItemCount reads items only at
        // layout time, after this method has filled it.
        adapter = new IntroAdapter();
        introList.setAdapter(adapter);
        items = new ArrayList<>();
        items.clear();
        items.add("1");

        ViewCompat.setNestedScrollingEnabled(rootView, true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty introduction shows the WebView and hides the list; an empty one shows the
     * placeholder list instead.
     */
    public void onEventMainThread(ExamPointEven examPointEven) {
        if (!StringUtils.isEmpty(examPointEven.getIntroduction())) {
            if (displayMode == 0) {
                webView.setVisibility(View.VISIBLE);
                // A null base URL loads the HTML string directly as UTF-8.
                webView.loadDataWithBaseURL(null, examPointEven.getIntroduction(), "text/html", "utf-8", null);
                introList.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                webView.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
                introList.setVisibility(View.GONE);
            }
        } else {
            introList.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    private class IntroViewHolder extends RecyclerView.ViewHolder {

        public IntroViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * bindHolder does nothing, so the row shows item_introduction_layout exactly as inflated.
     */
    private class IntroAdapter extends RecyclerView.Adapter {

        public IntroViewHolder createHolder(ViewGroup parent, int viewType) {
            return new IntroViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_introduction_layout, parent, false));
        }

        public void bindHolder(IntroViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((IntroViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    /**
     * JavaScript is enabled, JavaScriptinterface is exposed to page scripts under the name
     * "android", and cached content is preferred over the network.
     */
    private void configureWebView(WebView webView) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置排版
        webView.getSettings().setJavaScriptEnabled(true); // 打开js
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高网页渲染的优先级
        webView.getSettings().setBlockNetworkImage(false);// 不阻塞网络图片的加载
        webView.setWebChromeClient(new WebChromeClient());//函数处理类
        webView.setWebViewClient(new WebViewClient());//主要用于接收消息，像网页加载失败，以及错误处理和资源请求控制
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setDrawingCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Draws the WebView with a software layer on Honeycomb and later.
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, pages may mix secure and plain resources in compatibility
            // mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Picks the default zoom from the screen density: 240 dpi gives FAR, 160 gives MEDIUM, 120
        // gives CLOSE, XHIGH and TV give FAR, and any other density, such as 480, falls back to
        // MEDIUM.
        int mDensity = metrics.densityDpi;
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
}
