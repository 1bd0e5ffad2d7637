/*
 * Question-and-answer screen with two tabs (all questions and the user's own) above a
 * pull-to-refresh list of answers. VipPrivateZoneModel loads pages asynchronously and calls back
 * loadDataSuccess or loadDataFailure on this activity. Results then pass through handleAskData
 * into showAskList, which fills the list shared with AskVipAdapter. Each response also sets the
 * VIP flag, the VIP page URL and the teacher flag; these decide whether the buy-VIP header shows
 * and whether the buy button can open anything. Pulling down reloads page 1 and replaces the list,
 * while pulling up asks for the next page and appends it. Asking a question needs a logged-in user
 * who is VIP in BaseApplication; otherwise it leads to login or a buy-VIP dialog.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrovan.fragment.TabFragment;
import com.selrovan.view.indicator.IndicatorPager;
import com.selrovan.view.indicator.slidebar.ColorScrollBar;
import com.selrovan.view.indicator.style.TabTextStyler;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskVipAdapter;
import com.cybevel.cloudinstitute.databinding.AnswerVipZoneBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.VipPrivateZoneModel;
import com.cybevel.cloudinstitute.ui.fragment.MyAskFragment;
import com.cybevel.cloudinstitute.ui.fragment.VipQuestionFragment;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.view.dialog.BuyVipDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VipPrivateZone extends DataBindingBaseActivity<AnswerVipZoneBinding>
		implements AdapterView.OnItemClickListener, IndicatorPager.OnIndicatorPageChangeListener,
		VipPrivateZoneModel.LoadDataListener,PullToRefreshBase.OnRefreshListener<ListView> {
	public static String TAG = VipPrivateZone.class.getSimpleName();

	private Context context;
	private ListView listView;

	private AskVipAdapter adapter;

	private VipTabAdapter tabAdapter;

	private LayoutInflater inflater;
	private IndicatorPager indicator;

	/**
	 * Begin time from the last successful non-empty response, sent back with every later request.
	 * It is null until such a response arrives.
	 */
	private String beginTime;
	/**
	 * Page to request next. It is reset to 1 on pull down and increased by one on pull up, in both
	 * cases before the request is sent.
	 */
	private int pageNum = 1;
	private boolean hasMore;
	/**
	 * Set from each response's my-is-vip value (1 means VIP). It only chooses whether the buy-VIP
	 * header is shown; askQuestion and toggleLoading read the VIP state from BaseApplication
	 * instead.
	 */
	private boolean isVip = false;// 表示当前用户是否是vip
	private boolean isCertifiedTeacher = false;// 表示当前用户是否是答疑老师
	/**
	 * Set from each response. While it is null or empty, openVipPage does nothing.
	 */
	private String url;// vip说明页面的url

	private VipPrivateZoneModel model;

	/**
	 * Holds only the latest page returned by the model.
	 */
	private ArrayList<AskContentData> askList = new ArrayList<>();
	/**
	 * List handed to the adapter. The code only clears and appends to it in place and then
	 * notifies the adapter.
	 */
	private ArrayList<AskContentData> askContents = new ArrayList<>();

	private ArrayList<TabFragment> tabFragments = new ArrayList<>(); // 顶部tab标签所需的Fragment
	private String[] tabTitles = {"全部", "我的"}; // 顶部标签的Title

	private BuyVipDialog.Builder vipDialogBuilder; // 购买vip的Dialog

	/**
	 * Month-day hour:minute pattern used for the list's last-updated label.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Returns an empty string for 0, so an unset time gives a blank label. Any other value is read
	 * as milliseconds since the epoch.
	 */
	private String formatTime(long time) {
		if (0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}

	/**
	 * A null list switches to the empty view. Otherwise isLoadCache true (a page-1 reload) clears
	 * the old items first and false appends. For example, 10 items shown plus a next page of 10
	 * gives 20, while a refresh returning 10 gives 10. The adapter is built on the first non-null
	 * call and only notified after that.
	 */
	private void showAskList(List<AskContentData> list, boolean isLoadCache) {
		if (list == null) {
			showEmptyView(true);

		} else {
			if (isLoadCache) {
				askContents.clear();
			}
			askContents.addAll(list);
			if (adapter == null) {
				adapter = new AskVipAdapter(context, askContents);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			updateRefreshTime();
		}
	}

	//监听
	private void initListeners() {
		// All four click targets go to this activity's onClick, which dispatches on the view id.
		binding.rightText.setOnClickListener(this);
		binding.backImage.setOnClickListener(this);
		binding.includedHeader.tvBuyVip.setOnClickListener(this);
		binding.addAskButton.setOnClickListener(this);

		binding.emptyText.setText("暂时没有问答");
		binding.errorLayout.setOnClickListener(this);
		// The error layout starts in its loading state. Its reset callback puts it back into
		// loading and reloads page 1 with the replace flag.
		binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
		binding.errorLayout.setOnRestListener(new ResetListener() {
			@Override
			public void onReset() {
				// 重置操作
				binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
				requestData(true);
			}
		});
	}

	//初始化listview
	private void initListView() {

		listView = binding.listView.getRefreshableView();
		// Further pages load by scrolling to the end rather than by a pull-up gesture.
		binding.listView.setPullLoadEnabled(false);
		binding.listView.setScrollLoadEnabled(true);
		listView = binding.listView.getRefreshableView();
		ResourceUtil.setListDivider(listView);
		listView.setMinimumHeight(DensityUtils.dp2px(20.0F));
		// A transparent selector removes the default row highlight.
		listView.setSelector(new ColorDrawable(0));
		listView.setVerticalScrollBarEnabled(false);
		listView.setFooterDividersEnabled(false);
		binding.listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	//初始化model
	private void initModel() {
		model = new VipPrivateZoneModel();
	}

	//初始化tabs
	private void initTabs() {
		int scrollBarHeight = 5;
		int color = ResourceUtil.getColor(R.color.c_exampoint_indicator);
		// The scroll bar is drawn in the indicator colour with a height of 5.
		binding.indicator.setScrollBar(new ColorScrollBar(context, color, scrollBarHeight));

		tabFragments.add(new VipQuestionFragment());
		tabFragments.add(new MyAskFragment());

		int textColor = ResourceUtil.getColor(R.color.black);
		float normalSize = 16;
		float selectedSize = 16;
		// Normal and selected tabs get the same colour and size, so selecting a tab does not
		// change its text style.
		binding.indicator.setOnTransitionListener(new TabTextStyler().setColorRange(
				textColor, textColor).setScale(normalSize, selectedSize));

		// A limit of 3 is more than the two pages, so both tab fragments stay alive while the user
		// switches tabs.
		binding.contentPager.setOffscreenPageLimit(3);
		// IndicatorPager ties the tab strip to the content pager. It must exist before its
		// listener and adapter are set on the next lines.
		indicator = new IndicatorPager(binding.indicator, binding.contentPager);
		indicator.setOnIndicatorPageChangeListener(this);
		inflater = LayoutInflater.from(context);
		tabAdapter = new VipTabAdapter(getSupportFragmentManager());
		indicator.setAdapter(tabAdapter);
	}

	/**
	 * Feeds the tab fragments and their titles to the indicator. The page count follows
	 * tabFragments, and tabTitles needs an entry for every position.
	 */
	private class VipTabAdapter extends IndicatorPager.FragmentPagerAdapter2 {

		private TabFragment currentFragment;

		public VipTabAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return tabFragments.size();
		}

		@Override
		public int getItemPosition(Object o) {
			// -2 is PagerAdapter.POSITION_NONE, so on every data change the pager treats all pages
			// as changed and rebuilds them.
			return -2;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			if (currentFragment == null)
				currentFragment = tabFragments.get(position);
			return (Fragment) tabFragments.get(position);
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A recycled tab view is reused, and only its title is set again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.information_tab_top, container, false);
			}
			//设置tab名称
			TextView tabText = (TextView) convertView.findViewById(R.id.tab_text);
			tabText.setText(tabTitles[position]);
			return convertView;
		}
	}

	/*
		---------------------------点击事件--------------------------------*/

    @Override
    public void onClick(View v) {
        // The title bar's right text and the add-question button both lead to askQuestion; the
        // back image finishes the activity.
        switch (v.getId()) {
            case R.id.zhuce2_back:
                finish();
                break;
            case R.id.tv_right:
                askQuestion();
                break;
            case R.id.btn_add_ask1:
                askQuestion();
                break;
            case R.id.tv_buy_vip:
                openVipPage();
                break;
        }
    }



    /**
	 * 点击listview中的Item
	 *
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//获取点击的item对象
		AskContentData askContentData = adapter.getAnswerAt(position);
		Intent intent = new Intent(context, QuestionDetailVipActivity.class);
		intent.putExtra("AskContentData", askContentData);
		startActivity(intent);
	}

	/**
	 * 点击tab
	 *
	 * @param currentItem
	 * @param prevItem
	 */
	@Override
	public void onIndicatorPageChange(int currentItem, int prevItem) {
		indicator.setCurrentItem(prevItem, true);
	}

    /**
     * 提问
     */
    private void askQuestion() {
        // Reports the click to the analytics SDK before any login or VIP check, so every tap is
        // counted.
        HashMap<String, String> map = new HashMap<>();
        map.put("click-ask", "点击提问按钮");
        MobclickAgent.onEvent(this, "event_selected_ask_button", map);
        // A uid above 0 means a logged-in user. Otherwise the code shows a toast and opens login.
        if (BaseApplication.getInstance().getUid() > 0) {
			// The VIP state here comes from BaseApplication, not from the isVip field set by the
			// last response.
			if (BaseApplication.getInstance().isVip()) {
				//执行跳转
				startActivity(new Intent(this, AddQuestionVipActivity.class));
			} else {
				showBuyVipDialog();
			}
        } else {
            AppToast.showToastRes(this, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(this);
        }
    }

	/**
	 * The buy-VIP header follows the isVip field in both cases. isShow true shows only the centre
	 * add-question area. False shows the list and the error layout and hides the centre area.
	 */
	private void showEmptyView(boolean isShow) {
		if (isVip) {
			binding.includedHeader.buyVipLayout.setVisibility(View.GONE);
		} else {
			binding.includedHeader.buyVipLayout.setVisibility(View.VISIBLE);
		}
		if (isShow) {
			binding.centerAddLayout.setVisibility(View.VISIBLE);
			binding.listView.setVisibility(View.GONE);
			binding.errorLayout.setVisibility(View.GONE);
		} else {
			binding.centerAddLayout.setVisibility(View.GONE);
			binding.listView.setVisibility(View.VISIBLE);
			binding.errorLayout.setVisibility(View.VISIBLE);
		}

	}

	//显示购买vip的dialog
	private void showBuyVipDialog() {
		// A new builder is made on every call. The positive button only dismisses the dialog; the
		// negative button opens the VIP page and then dismisses.
		vipDialogBuilder = new BuyVipDialog.Builder(context);
		vipDialogBuilder.setTitle("温馨提示");
		vipDialogBuilder.setMessage("您需要申请成为vip后才可以提问哦");
		vipDialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		vipDialogBuilder.setNegativeButton("成为VIP", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openVipPage();
				dialog.dismiss();
			}
		});
		vipDialogBuilder.create().show();

	}

	private void updateRefreshTime() {
		// Stamps the list with the current time after each non-null list is shown.
		String label = formatTime(System.currentTimeMillis());
		binding.listView.setLastUpdatedLabel(label);
	}

	/**
	 * 打开VIP购买说明页面
	 */
	public void openVipPage() {
		// Needs a url from a response. The uid and category id are appended as query parameters:
		// for example, base URL U with uid 42 and category 3 becomes U?uid=42&category_id=3.
		if (!StringUtils.isEmpty(url)) {
			String url1 = url + "?uid=" + BaseApplication.getInstance().getUid() +
					"&category_id=" + BaseApplication.getInstance().getCategoryId();
			CommonWebViewActivity.start(context, "VIP购买页", "VIP特权说明", url1);
		}
	}

	@Override
	protected boolean hasCustomTitleBar() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_answer_vip_zone_layout;
	}

	/**
	 * 进页面的回调方法
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		//onCreate中添加EventBus注册事件
		EventBus.getDefault().register(this);
		// The model is built first because the reset callback and toggleLoading both call
		// requestData. The list view must also exist before any response reaches showAskList. The
		// tabs are built last.
		initModel();
		initListeners();
		initListView();
		// Non-VIP users get the child layout and an immediate page-1 request. VIP users get the
		// full layout and no request here.
		toggleLoading(!BaseApplication.getInstance().isVip());
		initTabs();
	}

	/**
	 * isLoadMore is passed on as showAskList's clear flag, so true replaces the list and false
	 * appends. Both refresh indicators are stopped after the list is updated.
	 */
	protected void handleAskData(AskIndexData askIndexData, boolean isLoadMore) {
		binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
		setVip(askIndexData.getMyIsVip() == 1);
		setUrl(askIndexData.getVipIntroducePath());
		boolean isTeacher = (askIndexData.getMyIsCertifiedTeacher() == 1);
		setCertifiedTeacher(isTeacher);
		askList = askIndexData.getAskPage().getList();
		if (askList != null && askList.size() >= 0) {
			showAskList(askList, isLoadMore);
			adapter.notifyDataSetChanged();
			binding.listView.onPullDownRefreshComplete();
			binding.listView.onPullUpRefreshComplete();
		}
	}

	/**
	 * 下拉刷新，都是刷新第一页
	 *
	 * @param pullToRefreshBase
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// Requests page 1 with the replace flag; beginTime keeps its last value.
		pageNum = 1;
		requestData(true);
	}

	/**
	 * 上拉加载更多，就请求下一页
	 *
	 * @param pullToRefreshBase
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// The page number goes up before the request is sent, and false makes showAskList append
		// the new items.
		pageNum += 1;
		requestData(false);
	}


	/**
	 * 设置传递过来的url，后面开启WebView要用
	 *
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 设置当前用户是否是认证老师
	 *
	 * @param isTeacher
	 */
	public void setCertifiedTeacher(boolean isTeacher) {
		this.isCertifiedTeacher = isTeacher;
	}

	/**
	 * 设置是否还有更多
	 *
	 * @param hasMore
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * 设置当前用户是否是vip
	 *
	 * @param isVip
	 */
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	/**
	 * 判断是否要加载页面
	 *
	 * @param isLoading true是要加载,false是不要加载
	 */
	public void toggleLoading(boolean isLoading) {
		// True shows childLayout, hides allLayout and requests page 1. False only swaps the
		// visibility back.
		if (isLoading) {
			binding.childLayout.setVisibility(View.VISIBLE);
			binding.allLayout.setVisibility(View.GONE);
			requestData(true);
		} else {
			binding.childLayout.setVisibility(View.GONE);
			binding.allLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 利用model请求数据，有两种
	 * 一是下拉刷新，二是上拉加载更多
	 *
	 * @param isLoadMore
	 */
	public void requestData(boolean isLoadMore) {
		// The model reports back through loadDataSuccess or loadDataFailure on this listener,
		// together with the flag.
		model.loadData(isLoadMore, pageNum, beginTime, this);
	}

	/**
	 * 以下都是model的回调方法
	 */
	@Override
	public void loadDataFailure() {
		// Shows the list and the error layout in its network-error state; tapping reset reloads
		// page 1. Stopping both indicators ends whichever refresh was running.
		showEmptyView(false);
		binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
		binding.listView.onPullDownRefreshComplete();
		binding.listView.onPullUpRefreshComplete();

	}

	@Override
	public void loadDataSuccess(AskIndexData askIndexData, boolean isLoadMore) {
		binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
		// Only code 1 with a non-empty list counts as data, and it records beginTime for the next
		// request. Anything else, for example code 1 with zero items, stops the indicators and
		// leaves the list as it is.
		int code = askIndexData.getCode();
		if (code == 1 && askIndexData.getAskPage() != null && askIndexData.getAskPage().getList().size() > 0) {
			beginTime = askIndexData.getBeginTime();
			showEmptyView(false);
			handleAskData(askIndexData, isLoadMore);
		} else {
			binding.listView.onPullDownRefreshComplete();
			binding.listView.onPullUpRefreshComplete();
			// An empty refresh shows the empty view and still updates the flags. An empty next
			// page only ends the refresh.
			if (isLoadMore) {
				showEmptyView(true);
				setVip((askIndexData.getMyIsVip() == 1));
				setUrl(askIndexData.getVipIntroducePath());
				boolean isteacher = (askIndexData.getMyIsCertifiedTeacher() == 1);
				setCertifiedTeacher(isteacher);
			}
		}

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		//把EventBus注销掉
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread for each posted AddQuestionMsgUpgradeEvent while the
	 * activity is registered, from onCreate to onDestroy. Only id 5 with a non-null Base shows the
	 * upgrade dialog.
	 */
	public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
		if (event != null) {
			switch (event.getId()) {
				case 5:
					Base base = event.getBase();
					if (base != null) {
						UpgradeDialogUtil.showUpgradeDialog(this, base);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume for session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		//按vip状态切换页面
		toggleLoading(!BaseApplication.getInstance().isVip());
		sendBroadcast(new Intent("ERROETEXT_CHANGED"));
		MobclickAgent.onResume(this);
		// Starts the list's own pull refresh, with a 500 ms argument, after the VIP check above.
		// For a non-VIP user, toggleLoading has already sent a page-1 request.
		binding.listView.doPullRefreshing(true, 500L);
	}

}
