/*
 * Shows the detail page of one exam point. onCreate reads the "id" extra and the current user id,
 * builds and configures the views, then loadExamPoint posts both ids to ApiUrls.testItemsUrl
 * through a Volley GsonRequest. A response with code 1 and non-null data is kept in pageBean and
 * rendered by bindData. bindData fills the title, the study shop, the HTML body shown in the
 * WebView, the two star ratings, the correct-rate percentage and the mastery image, then picks one
 * of four message layouts from the correct rate. The empty layout shows the loading, no-data and
 * network-error states, and its reset callback repeats the request. The shop row click reads
 * pageBean, so it needs a completed successful load.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.ExamPointPage;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ToExamPoActivity extends BaseActivity {
	private TextView titleText;//标题

	private RatingBar rateBar;//总体掌握率
	private RatingBar difficultyBar;//难度星级
	private ImageView masteryImage;//掌握选项图片
	
	private TextView doneCountText;//做题数量
	private TextView errorCountText;//错题数量
	private ProgressBar rightRateProgress;//进度条
	private TextView summaryText;//本次做了多少道题
	private TextView shopNameText;//学店名称
	private TextView errorMarkText;//error mark

	private TextView feelingText;//到底感觉
	private TextView feelingResultText;//感觉结果

	private WebView webView;
	private RelativeLayout shopLayout;
	private TextView rightRateText;//掌握率
	private int userId;
    private int examPointId;
	private ExamPointPageBean pageBean;
	private TextView headerTitleText;
	private JeaEmptyLayout emptyLayout;
	private ImageView backImage;
	
	/**
	 * Indexed directly by the value of getZhangwo() in bindData, so the order 0, 1, 2 must match
	 * the server's mastery levels.
	 */
	private int[] masteryDrawables = new int[]{R.drawable.failing_to_master,R.drawable.basic_grasp,R.drawable.have_mastered};
	/**
	 * Appended to the app files directory path to build the path used for both the WebView
	 * database and the application cache.
	 */
	private String cacheDirName = "app_cache_dirname";
	

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_exam_po);
        // getExtras() is dereferenced directly, so the starting Intent must carry extras. The id
        // is also kept in examPointId so that a retry can resend it.
        int id = getIntent().getExtras().getInt("id");
        examPointId = id;
		// Read once here and sent as "uid" with every request, including retries.
		userId = BaseApplication.getInstance().getUserId();
		initViews(); //注册控件
		loadExamPoint(id);
	}
    //初始化控件和监听器
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.zhuce1_back);
		// Both this view and the shop layout report clicks to onClick, which dispatches on the
		// view id.
		backImage.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.tv_menu1);//标题
		shopLayout = (RelativeLayout) findViewById(R.id.rl_parse_66);
		shopLayout.setOnClickListener(this);
		shopNameText = (TextView)findViewById(R.id.tv_parse_14);//学店名称
		
		rateBar = (RatingBar) findViewById(R.id.rgb_menu1);//总体掌握率
		difficultyBar = (RatingBar) findViewById(R.id.rgb_menu2);//难度星级
		masteryImage = (ImageView) findViewById(R.id.iv_rate);//掌握选项图片
		
		webView = (WebView) findViewById(R.id.webview);//加载正文
		
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setBlockNetworkImage(false);
		webView.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps links that the body navigates to inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		//供页面中的js调用本地方法
		webView.addJavascriptInterface(new JavaScriptinterface(this),"android"); 
		
		
		// Used below as the path for both the database API and the application cache.
		String cacheDirPath = getFilesDir().getAbsolutePath()+cacheDirName;
		//设置WebView可以使用localStorage
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);			//设置是否允许DOM存储。
		webView.getSettings().setDatabaseEnabled(true);			//设置是是否允许数据库存储API。
		webView.getSettings().setDatabasePath(cacheDirPath);	//设置数据库存储API在应用程序数据库中的存储路径。
		webView.getSettings().setAppCachePath(cacheDirPath);	//设置Application Cache API的存在路径。
		webView.getSettings().setAppCacheEnabled(true);			//设置是否可应用Cache API的存储。
		webView.getSettings().setAllowFileAccess(true);			//允许访问文件
		webView.setDrawingCacheEnabled(false);					//关闭绘图缓存
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		//设置初始化的缩放比例
		//获取屏幕像素密度
		DisplayMetrics metrics = new DisplayMetrics();  
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);  

	    int mDensity = metrics.densityDpi; // dpi  
	    // Maps screen density to a default zoom: 213, 240 and 320 dpi get FAR, 160 dpi gets MEDIUM
	    // and 120 dpi gets CLOSE. Any other value, for example 480 dpi, falls through to MEDIUM.
	    if (mDensity == 240) {  
	        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);  
	    } else if (mDensity == 160) {  
	        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);  
	    } else if (mDensity == 120) {  
	        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);         
	    } else if(mDensity==320){  
	         webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);   
	      } else if(mDensity==213){  
	             webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);   
	          } else {  
	    	  webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);  
	    } 
	    
	    summaryText = (TextView) findViewById(R.id.tv_comint1);//内容
	    doneCountText = (TextView) findViewById(R.id.tv_comint11);//做题数量
	    errorMarkText = (TextView) findViewById(R.id.tv_comint2);//error_mark
	    errorCountText = (TextView) findViewById(R.id.tv_comint3);//错题量
	    feelingText = (TextView) findViewById(R.id.tv_comint4);
	    feelingResultText = (TextView) findViewById(R.id.tv_comint5);
	    rightRateText = (TextView) findViewById(R.id.tv_zhangwolv);//掌握率文字
	    headerTitleText = (TextView) findViewById(R.id.tv_title);
	    rightRateProgress = (ProgressBar)findViewById(R.id.pg_cunstomelist);
        //加载动画
	    emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The view stays in the loading state until the response or error callback replaces it.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        //点击刷新后操作
        emptyLayout.setOnRestListener(new ResetListener() {

            @Override
            public void onReset() {
                // Retries with the id saved in onCreate, because the onReset callback has no
                // access to the local id.
                loadExamPoint(examPointId);
            }
        });
	}

	/**
	 * Builds the POST parameters and queues the request. Only one of the two callbacks below
	 * updates the empty layout for each attempt.
	 */
	private void loadExamPoint(int id) {
		RequestQueue requestQueue = null;
		Map<String,String> params = null;

		requestQueue = BaseApplication.getRequestQueue();
		params = new HashMap<String,String>();

		// A negative id leaves out the "id" parameter entirely, while "uid" is always sent.
		if (id >= 0) {
			params.put("id", String.valueOf(id));
		}
		params.put("uid",String.valueOf(userId));

			GsonRequest<ExamPointPageBean> gsonRequest = new GsonRequest<ExamPointPageBean>(
					Request.Method.POST, ApiUrls.testItemsUrl, ExamPointPageBean.class, params,
					new Response.Listener<ExamPointPageBean>() {
						@Override
						public void onResponse(ExamPointPageBean data) {
							// Both the code and the data must be valid. For example, code 1 with
							// null data still shows the no-data state, and pageBean keeps its
							// previous value.
							if (data.getCode() == 1 && data.getData() != null) {
								emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
								pageBean = data;
								bindData(data);
							} else {
								emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
							}
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					// Moves to the error state, whose reset listener in initViews starts a new
					// request.
					emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
					AppToast.showToast(ToExamPoActivity.this,"获取信息失败,请检查网络!");
				}
			});
			// Replaces Volley's default timeout and retry behaviour for this single request.
			gsonRequest.setRetryPolicy(new LongTimeoutRetryPolicy());
			requestQueue.add(gsonRequest);

	}
	//网络请求结束后
	protected void bindData(ExamPointPageBean json) {
		ExamPointPage data = json.getData();
        // sum is shown as the number of questions done in the middle two rate bands.
        int sum = json.getSum();
		titleText.setText(data.getName());//标题
		// The " >" suffix marks the row as tappable. The row opens the shop through onClick.
		shopNameText.setText(json.getIntakeShop().getShop_name()+" >");//学店
        // The HTML comes from the response as a string, so there is no base URL and relative links
        // have nothing to resolve against.
        webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);//内容显示
		rateBar.setRating(data.getRate());//总体掌握率
		difficultyBar.setRating(data.getDifficulty());//难度星级
		float right_rate = json.getRight_rate();
		// right_rate is a fraction. For example, 0.756 is scaled to 75.6 and then formatted with a
		// "%" suffix, while the progress bar below truncates it to 75.
		rightRateText.setText(StringUtils.formatNumber(String.valueOf(right_rate*100))+"%");
		rightRateProgress.setProgress((int)(json.getRight_rate()*100));
		// Values other than 0, 1 and 2 leave the previous image in place.
		switch (json.getZhangwo()) {
		case 0:
			  masteryImage.setBackground(ResourceUtil.getDrawable(masteryDrawables[0]));
			break;
		case 1:
			masteryImage.setBackground(ResourceUtil.getDrawable(masteryDrawables[1]));
			break;
		case 2:
			masteryImage.setBackground(ResourceUtil.getDrawable(masteryDrawables[2]));
			break;
		default:
			break; 
		}
		//error_mark和level
		if((right_rate == 0) || (right_rate <= 0.0)){//没有做过
			summaryText.setText("这个人比较懒");
			doneCountText.setVisibility(View.GONE);
			errorMarkText.setVisibility(View.GONE);
			errorCountText.setVisibility(View.GONE);
			feelingText.setVisibility(View.GONE);
			feelingResultText.setText("点击“考点练习”，做题巩固一下吧~");

		}else if( (0.0<right_rate) && (right_rate < 0.6)){//刚刚掌握
			summaryText.setText("天啦噜! 您做 ");
			doneCountText.setVisibility(View.VISIBLE);
			doneCountText.setText(String.valueOf(sum));
			errorMarkText.setVisibility(View.VISIBLE);
			errorCountText.setVisibility(View.VISIBLE);
			errorCountText.setText(String.valueOf(json.getError()));
			feelingText.setVisibility(View.VISIBLE);
			feelingResultText.setText("再不努力就老了，多做练习巩固一下吧！");
		}else if( (0.6<=right_rate) && (right_rate < 0.9)){//基本掌握
			summaryText.setText("进步看得见！ 您做 ");
			doneCountText.setVisibility(View.VISIBLE);
			doneCountText.setText(String.valueOf(sum));
			errorMarkText.setVisibility(View.VISIBLE);
			errorCountText.setVisibility(View.VISIBLE);
			errorCountText.setText(String.valueOf(json.getError()));
			feelingText.setVisibility(View.VISIBLE);
			feelingResultText.setText("离胜利已经不远了，就两道题的事~");
		}else if(right_rate >= 0.9){//完全掌握
			summaryText.setText("官方发来贺电 ");
			doneCountText.setVisibility(View.GONE);
			errorMarkText.setVisibility(View.GONE);
			errorCountText.setVisibility(View.GONE);
			feelingText.setVisibility(View.GONE);
			feelingResultText.setText("做题百发百中，你是怎么做到的~");
		}

	}
	//点击进入学店
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.zhuce1_back://返回
			this.finish();
			break;

		case R.id.rl_parse_66://学店
			Intent intent = new Intent(this, BookHomeActivity.class);
			// pageBean is set only after a successful load, so this needs the response to have
			// arrived.
			intent.putExtra("shop_id",pageBean.getIntakeShop().getId());
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// Must use the same page name as onPageStart in onResume so that the analytics start and
		// end calls pair up.
		MobclickAgent.onPageEnd("涉及考点页面"); // 统计页面
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("涉及考点页面"); // 统计页面
		MobclickAgent.onResume(mContext);
	}

}
