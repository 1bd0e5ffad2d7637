/*
 * Shows an introduction either as HTML in a nested-scrolling WebView or, when there is no text, as
 * a RecyclerView of placeholder rows. HTML arrives through showIntroduction or through a
 * GroupBuyEvnet of type 1 posted on EventBus. Each path makes one of the two views visible and
 * hides the other. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroy, and both display paths use views that exist only after onCreateView.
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
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.NestedScrollWebView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class IntroductionFragment extends BaseFragment {

	private View contentView;
	private NestedScrollWebView webView;
	private RecyclerView introList;
	/**
	 * Last HTML passed to showIntroduction.
	 */
	private String introduction;

	/**
	 * Backs the placeholder list; only its size matters, since bindHolder fills nothing.
	 */
	private List<String>items;
	private IntroAdapter adapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		contentView=inflater.inflate(R.layout.fragment_exampoint_introduction,null);
		introList=contentView.findViewById(R.id.rl_content);
		webView=contentView.findViewById(R.id.ns_webview);

		configWebView(webView);

		introList.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter=new IntroAdapter();
		introList.setAdapter(adapter);
		items=new ArrayList<String>();
		items.clear();
		// The loop runs once, so the placeholder list has a single row.
		for(int i=0;i<1;i++){
			items.add("1");
		}

		ViewCompat.setNestedScrollingEnabled(contentView,true);
		return contentView;

	}



	/**
	 * Sets up the WebView for script-driven HTML: JavaScript and DOM storage are on, the cache is
	 * tried before the network, and a JavaScriptinterface object is exposed to page scripts under
	 * the name "android". Drawing is forced into a software layer on Honeycomb and later, and
	 * mixed HTTP and HTTPS content is allowed in compatibility mode on Lollipop and later.
	 */
	private void configWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
		settings.setBlockNetworkImage(false);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());


		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setDrawingCacheEnabled(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		// 注册供js调用的接口
		webView.addJavascriptInterface(new JavaScriptinterface(getActivity()),
				"android");
		webView.getSettings().setDefaultTextEncodingName("UTF-8") ;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// 设置自动适应屏幕缩放
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenDensity = metrics.densityDpi;
		// Default zoom follows screen density: 120 dpi gets CLOSE, 160 dpi MEDIUM, and 213, 240
		// and 320 dpi FAR. Any other density falls back to MEDIUM, so a 480 dpi screen gets
		// MEDIUM.
		if (screenDensity == 240) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (screenDensity == 160) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		} else if (screenDensity == 120) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (screenDensity == 320) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (screenDensity == 213) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Stores the HTML and loads it with no base URL, hiding the placeholder list; webView must
	 * already exist, so call only after onCreateView.
	 */
	public void showIntroduction(String introduction) {
		this.introduction=introduction;
		webView.setVisibility(View.VISIBLE);
		webView.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null) ;
		introList.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Acts only on type 1: non-empty introduction text is loaded into the WebView, and empty text
	 * shows the placeholder list instead.
	 */
	public void onEventMainThread(GroupBuyEvnet event){
		if(event.getType()==1){
			if(!StringUtils.isEmpty(event.getIntroduction())){
				if(event!= null){
					webView.setVisibility(View.VISIBLE);
					webView.loadDataWithBaseURL(null, event.getIntroduction(), "text/html", "utf-8", null) ;
					introList.setVisibility(View.GONE);
				}else{
					webView.setVisibility(View.VISIBLE);
					webView.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null) ;
					introList.setVisibility(View.GONE);
				}

			}else{
				introList.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Holders inflate item_introduction_layout and are left as inflated; the row count comes from
	 * items.
	 */
	private class IntroAdapter extends RecyclerView.Adapter{

		public IntroViewHolder createHolder(ViewGroup parent, int viewType) {
			return new IntroViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_introduction_layout,parent,false));
		}

		public void bindHolder(IntroViewHolder holder, int position) {

		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((IntroViewHolder) holder,position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent,viewType);
		}
	}

	private class IntroViewHolder extends RecyclerView.ViewHolder{
		public IntroViewHolder(View itemView) {
			super(itemView);
		}
	}

}
