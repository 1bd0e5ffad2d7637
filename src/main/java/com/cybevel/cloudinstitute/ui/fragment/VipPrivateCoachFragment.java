/*
 * Shows a paged list of private-coach questions for one exam point, with pull-down refresh and
 * scroll-to-end loading. loadPage sends DeliverQuestionDetail(reset, pointId, pageIndex,
 * beginTime) to VipPrivateCoachModel. The model answers through loadSuccess or loadFailure, which
 * update askList, the empty or error layout, and the VIP, URL and state flags on the host
 * ExVipPrivateCoach. For non-VIP users a header row with a buy button is added; that button, like
 * the empty layout's, opens a web page built from vipIntroducePath. The host activity must be an
 * ExVipPrivateCoach, and an AddAskOrMsgEvent with code 1 triggers a refresh.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PrivateCoachAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.FragmentExamPointVipAnswerBinding;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.listener.BuyVipClickListener;
import com.cybevel.cloudinstitute.model.VipPrivateCoachModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.ExameVipReply;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点开通VIP后的私教列表
 * 
 */
public class VipPrivateCoachFragment extends BaseDataBindingFragment<FragmentExamPointVipAnswerBinding> implements VipPrivateCoachModel.VipPrivateCoachLoadDataListener {
	/**
	 * Inflated once in initViews, then removed and re-added by renderAskPage according to the
	 * user's VIP flag.
	 */
	private LinearLayout headerView;
	private ListView listView;
	/**
	 * Starts at 1; a reset sets it to 1, load-more increments it, and loadFailure steps it back.
	 */
	private int pageIndex = 1;
	/**
	 * Taken from the last successful response and checked before a load-more request is sent.
	 */
	private boolean lastPage;
	/** page页信息 */
	private List<AskPage> askList = new ArrayList<AskPage>();
	/**
	 * Holds only the newest page from the server, while askList accumulates every page shown.
	 */
	private List<AskPage> askPages;
	private PrivateCoachAdapter askAdapter;
	/**
	 * Set from getActivity in onCreate and used for intents, toasts and inflation.
	 */
	private Context context;
	private ExVipPrivateCoach coachActivity;
	/**
	 * 加载提问时传递的时间
	 */
	private String beginTime;
	/**
	 * VIP说明文案链接
	 */
	private String vipIntroducePath;
	
	private String pointName;
	/**
	 * Defaults to 0 when the constructor gets an empty id; it is saved and restored across
	 * recreation.
	 */
	private int pointId;
	private int pointType; 

	private VipPrivateCoachModel model;

	/**
	 * Android recreates fragments through this no-argument constructor. pointId, pointName and
	 * pointType are then restored from the saved state in onCreate.
	 */
	public VipPrivateCoachFragment() {
		super();
	}

	@SuppressLint({ "NewApi", "VipPrivateCoachFragment" })
	public VipPrivateCoachFragment(String pointId, String pointName, int pointType) {
		super();
		if (!StringUtils.isEmpty(pointId)) {
			// Integer.valueOf throws NumberFormatException for non-numeric text.
			this.pointId = Integer.valueOf(pointId);
		}
		this.pointName = pointName;
		this.pointType = pointType;
	}

	/**
	 * 显示VIP状态
	 * 
	 * @param data
	 */
	private void showVipState(TestitemsAskBean data) {
		// Switches the empty layout into its VIP no-data mode, passing the VIP flag, and stops the
		// pull-down spinner.
		binding.errorLayout.setVip(data.getMyIsVip() == 1);
		binding.errorLayout.setErrorType(JeaEmptyLayout.EXAME_VIP_NODATA);
		binding.listView.onPullDownRefreshComplete();
		binding.errorLayout.setOnBuyVipListener(new BuyVipClickListener() {
			@Override
			public void onBuyVip() {
				openVipIntroduce();
			}
		});
	}

	/**
	 * 添加提问
	 * 
	 * @param askPages
	 *            最新的提问数据
	 * @param reset
	 *            是否重置
	 */
	private void appendAskPages(List<AskPage> askPages, boolean reset) {
		// A null page leaves the list as it was and shows the no-data layout.
		if (askPages == null) {
			binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
			return;
		}
		if (reset) {
			// A reset empties the same list object so the adapter, which holds askList, still sees
			// later additions.
			this.askList.clear();
		}
		this.askList.addAll(askPages);
		// The adapter is built on the first data; after that a notifyDataSetChanged is enough
		// because the list is shared.
		if (askAdapter == null) {
			askAdapter = new PrivateCoachAdapter(getActivity(), askList);
			listView.setAdapter(askAdapter);
		} else {
			askAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initModel() {
		model = new VipPrivateCoachModel();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Pull-up is off, but scroll loading is on; both pull-down and loading go through the
		// listener below, pull-down resetting and the other fetching the next page.
		binding.listView.setPullLoadEnabled(false);
		binding.listView.setScrollLoadEnabled(true);
		listView = binding.listView.getRefreshableView();
		ResourceUtil.setListDivider(listView);
		listView.setMinimumHeight(DensityUtils.dp2px(20));
		// A colour of 0 is fully transparent, so pressed rows show no highlight.
		listView.setSelector(new ColorDrawable(0));
		listView.setVerticalScrollBarEnabled(false);
		binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPage(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPage(false);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps on the buy-VIP header row are ignored.
				if (position < listView.getHeaderViewsCount()) {
					return;
				}
				final Intent intent = new Intent(context, ExameVipReply.class);
				// ListView positions count any header row. When isVip is false one is
				// subtracted, so position 3 maps to askList index 2. Both branches clamp to index
				// 0.
				if (coachActivity.isVip() == true) {
					intent.putExtra("askId", String.valueOf(askList.get(position <= 0 ? 0 : position).getId()));
				} else {
					intent.putExtra("askId", String.valueOf(askList.get(position - 1 <= 0 ? 0 : position - 1).getId()));
				}
				intent.putExtra("type", 1);
				// The reply screen opens for result with request code 0.
				startActivityForResult(intent, 0);
			}
		});
		// The loading state stays until the first response replaces it.
		binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
		binding.errorLayout.setOnClickListener(this);

		// Inflated without a parent; it is attached only when renderAskPage adds it.
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_exam_answerheader4, null);
		TextView tv_buyVip = (TextView) headerView.findViewById(R.id.tv_buy_vip);
		tv_buyVip.setOnClickListener(this);
	}

	/**
	 * 打开VIP介绍页
	 */
	private void openVipIntroduce() {
		if (!StringUtils.isEmpty(vipIntroducePath)) {
			// For example, a path P with uid U and category C becomes "P?uid=U&category_id=C"; a
			// null or empty path opens nothing.
			String vipIntroducePath = this.vipIntroducePath + "?uid=" + BaseApplication.getInstance().getUid() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
			CommonWebViewActivity.start(context, "VIP购买页", "VIP特权说明", vipIntroducePath);
		}
	}

	/**
	 * 渲染加载的问答信息
	 * 
	 * @param obj
	 *            加载的问答信息
	 * @param reset
	 *            是否重置列表
	 */
	protected void renderAskPage(TestitemsAskBean obj, boolean reset) {
		askPages = obj.getTestitemsAskPage().getList();
		beginTime = obj.getBeginTime();
		vipIntroducePath = obj.getVipIntroducePath();
		// Removing before adding keeps at most one copy of the header when pages reload.
		if (listView.getHeaderViewsCount() != 0) {
			listView.removeHeaderView(headerView);
		}
		// 如果我不是VIP用户,
		if (obj.getMyIsVip() != 1) {
			listView.addHeaderView(headerView);
		}
		if (askPages != null) {
			if (askPages.size() >= 0) {
				appendAskPages(askPages, reset);
			}
		}
		// Both spinners are stopped because either a refresh or a load-more may have started this
		// render.
		binding.listView.onPullDownRefreshComplete();
		binding.listView.onPullUpRefreshComplete();
	}

	/**
	 * 加载页面
	 * 
	 * @param reset
	 *            是否重置列表
	 */
	protected void loadPage(boolean reset) {
		// A reset restarts from page 1 and skips the lastPage check.
		if (reset) {
			pageIndex = 1;
		} else {
			pageIndex++;
			if (lastPage) {
				AppToast.show(context, "已到达最后一页！");
				binding.listView.setHasMoreData(false);
				return;
			}
		}
		// Passes the beginTime from the previous response; it is still null on the first load.
		final DeliverQuestionDetail params = new DeliverQuestionDetail(reset, pointId, pageIndex, beginTime);
		model.loadData(params, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_exam_point_vip_answer;
	}

	@Override
	protected boolean isRootRaw() {
		return true;
	}

	/**
	 * VIP私教首页数据请求失败回调
	 */
	@Override
	public void loadFailure() {
		// Undoes the load-more increment so the next attempt asks for the same page; page 1 is
		// never decremented.
		if (pageIndex > 1) {
			pageIndex--;
		}
		binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
		AppToast.show(context, context.getResources().getString(R.string.error_network_request));
		binding.listView.onPullDownRefreshComplete();
		binding.listView.onPullUpRefreshComplete();
	}

	/**
	 * VIP私教首页数据请求成功回调
	 */
	@Override
	public void loadSuccess(TestitemsAskBean obj, boolean reset) {
		// A code of 1 with a page object counts as success.
		if (obj.getCode() == 1 && obj.getTestitemsAskPage() != null) {
			this.vipIntroducePath = obj.getVipIntroducePath();
			this.lastPage = obj.getTestitemsAskPage().isLastPage();
			final ArrayList<AskPage> askPages = (ArrayList<AskPage>) obj.getTestitemsAskPage().getList();
			coachActivity.setVip(obj.getMyIsVip() == 1);
			coachActivity.setUrl(obj.getVipIntroducePath());
			// The result of getIsmyIsCertifiedTeacher is passed to setLastPosition as is.
			coachActivity.setLastPosition(obj.getIsmyIsCertifiedTeacher());
			coachActivity.setPending(obj.getMyIsAssistant() == 1);
			// An empty first page shows the VIP state; any other result hides the empty layout and
			// renders the rows.
			if (reset && askPages.size() == 0) {
				showVipState(obj);
			} else {
				binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
				renderAskPage(obj, reset);
			}
		} else if (reset) {
			coachActivity.setVip(obj.getMyIsVip() == 1);
			coachActivity.setUrl(obj.getVipIntroducePath());
			coachActivity.setLastPosition(obj.getIsmyIsCertifiedTeacher());
			coachActivity.setPending(obj.getMyIsAssistant() == 1);
			vipIntroducePath = obj.getVipIntroducePath();
			showVipState(obj);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 800 and non-null data shows loading and reloads
		// from page 1.
		if (requestCode == 1 && resultCode == 800) {
			if (data != null) {
				binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
				loadPage(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_buy_vip:
			openVipIntroduce();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the values written in onSaveInstanceState when the no-argument constructor was
		// used for recreation.
		if (savedInstanceState != null) {
			pointId = savedInstanceState.getInt("pointId");
			pointName = savedInstanceState.getString("pointName");
			pointType = savedInstanceState.getInt("pointType");
		}
		EventBus.getDefault().register(this);
		this.context = getActivity();
		// Throws ClassCastException if the host activity is not an ExVipPrivateCoach.
		coachActivity = (ExVipPrivateCoach) getActivity();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("pointId", pointId);
		outState.putString("pointName", pointName);
		outState.putInt("pointType", pointType);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called on the UI thread; code 1 asks the list to run a pull refresh with arguments true and
	 * 500L, and other codes are ignored.
	 */
	public void onEventMainThread(AddAskOrMsgEvent event) {
		if (event != null) {
			switch (event.getCode()) {
			//定义为1时重新刷新
				case 1:
					binding.listView.doPullRefreshing(true, 500L);
					break;
			}
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点VIP私教");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点VIP私教");
    }

    @Override
	public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
		// The model must exist before loadPage uses it, and initViews sets listView before any
		// response can render into it.
		initModel();
		initViews();
		loadPage(true);
	}
}
