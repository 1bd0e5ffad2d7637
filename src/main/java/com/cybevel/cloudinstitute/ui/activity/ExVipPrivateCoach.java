/*
 * Shows a one-tab pager hosting a VipPrivateCoachFragment, with a top-bar action that starts a
 * question. parseIntent reads id, type, titleName and index, and type sets both the first pager
 * item and currentTab. initViews then builds the fragment list, the IndicatorPager and
 * CoachTabAdapter. A click on tv_right logs an event and then asks as VIP when currentTab is 0, or
 * asks normally otherwise; both paths need a logged-in user. VIP status comes only from the flag
 * set through setVip, and the buy dialog can open the page set through setUrl.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorPager;
import com.selrovan.view.indicator.slidebar.ColorScrollBar;
import com.selrovan.view.indicator.style.TabTextStyler;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityVipPrivateCoachBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.ui.fragment.VipPrivateCoachFragment;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.view.dialog.BuyVipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExVipPrivateCoach extends DataBindingBaseActivity<ActivityVipPrivateCoachBinding> implements IndicatorPager.OnPageChangeListener{

	private Context context;
	private IndicatorPager indicator;
	private CoachTabAdapter pagerAdapter;
	private LayoutInflater inflater;

	/**
	 * The tab to open first, taken from the "type" extra and copied into currentTab.
	 */
	private int type;
	private boolean isVip = false;
	private boolean pending = false;
	private int currentTab = 0;
	private String titleName;
	private String[] tabTitles = {"VIP私教"};
	private int index;
	private int lastPosition;
	private String testItemId;

	/**
	 * Holds one fragment, added in initViews. The adapter's getCount and getItem read this list.
	 */
	private List<BaseDataBindingFragment> fragments = new ArrayList<>();

	private BuyVipDialog.Builder buyVipBuilder;

	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			testItemId = intent.getStringExtra("id");
			type = intent.getIntExtra("type", 0);
			titleName = intent.getStringExtra("titleName");
			index = intent.getIntExtra("index",0);
			if (titleName == null || testItemId == null) {
				finish();
			}
			currentTab = type;
		}
	}

	private void initViews() {
		Resources resource = getResources();
		binding.ivBack.setOnClickListener(this);
		binding.tvRight.setOnClickListener(this);

		int tabIndicatorColor = ResourceUtil.getColor(R.color.transparent);
		// The scroll bar uses a transparent color, so no tab underline is visible.
		binding.fragmentTabmainIndicator.setScrollBar(new ColorScrollBar(context, tabIndicatorColor, 5));
		fragments.add(new VipPrivateCoachFragment(testItemId,titleName,index));

		// The active and inactive colors are both white and the scale runs from 16 to 16, so a
		// selected tab looks the same as the others.
		int activeId = resource.getColor(R.color.white);
		int inactiveId = resource.getColor(R.color.white);
		binding.fragmentTabmainIndicator
				.setOnTransitionListener(new TabTextStyler().setColorRange(activeId,inactiveId).setScale(16,16));
		binding.vpContentCenter.setOffscreenPageLimit(2);

		indicator = new IndicatorPager(binding.fragmentTabmainIndicator,binding.vpContentCenter);
		inflater = LayoutInflater.from(context);
		pagerAdapter = new ExVipPrivateCoach.CoachTabAdapter(getSupportFragmentManager());
		indicator.setAdapter(pagerAdapter);
		indicator.setCurrentItem(type,true);
		indicator.setOnPageChangeListener(this);
	}

	/**
	 * A logged-in user whose VIP flag (set through setVip) is true opens the VIP ask form
	 * with request code 1. Otherwise the buy-VIP dialog is shown.
	 */
	private void askAsVip(){
		if(BaseApplication.getInstance().checkLoggedIn()) {
			isVip = isVip();
			if(isVip) {
				Intent intent = new Intent(context,AddAnswerVipAsk.class);
				intent.putExtra("id",String.valueOf(testItemId));
				// VIP asks send type 1 and use request code 1, while askNormal sends no type and
				// uses request code 0.
				intent.putExtra("type",1);
				startActivityForResult(intent,1);
			} else {
				showVipDialog();
			}
		} else {
			AppToast.showToastRes(context, R.string.unlogin);
			ActivityJumpUtil.startLoginActivity(context);
		}
	}

	private void askNormal() {
		if(BaseApplication.getInstance().checkLoggedIn()) {
			Intent intent = new Intent(context,AddAnswerAsk.class);
			intent.putExtra("id",String.valueOf(testItemId));
			startActivityForResult(intent,0);
		} else {
			AppToast.showToastRes(context, R.string.unlogin);
			ActivityJumpUtil.startLoginActivity(context);
		}
	}

	private void showVipDialog() {
		buyVipBuilder = new BuyVipDialog.Builder(context);
		buyVipBuilder.setTitle("温馨提示");
		buyVipBuilder.setMessage("您需要申请成为vip后才可以提问哦");
		// The positive slot carries the dismiss action and the negative slot carries the
		// become-VIP action.
		buyVipBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		buyVipBuilder.setNegativeButton("成为VIP", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openVipPage();
				dialog.dismiss();
			}
		});
		BuyVipDialog dialog = buyVipBuilder.create();
		dialog.show();
	}

	public void setLastPosition(int position) {
		this.lastPosition = position;
	}

	@Override
	protected boolean hasCustomTitleBar() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_vip_private_coach;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		parseIntent();
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.login1_back:
				finish();
				break;
			case R.id.tv_right:
				HashMap<String, String> param = new HashMap<>();
				// String.valueOf on a null String gives the text "null", so the event can still be
				// logged after parseIntent found no id.
				param.put("testitem_id",String.valueOf(testItemId));
				// currentTab begins as the type extra and then follows onPageSelected.
				if(currentTab == 0) {
					param.put("ask_type","VIP私教");
					MobclickAgent.onEvent(this, "action_putQuestions_examiPoint", param);
					askAsVip();
				} else {
					param.put("ask_type","考点问答");
					MobclickAgent.onEvent(this, "action_putQuestions_examiPoint", param);
					askNormal();
				}

				break;
		}
	}

	@Override
	public void onPageSelected(int prevIndex, int currentIndex) {
		// Keeps the indicator and currentTab in step with the page the user swiped to.
		indicator.setCurrentItem(currentIndex,true);
		currentTab = currentIndex;
	}

	/* Pager Adapter*/
	private class CoachTabAdapter extends IndicatorPager.FragmentPagerAdapter2{

		private BaseDataBindingFragment currentFragment;

		public CoachTabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			if (currentFragment == null) {
				currentFragment = fragments.get(position);
			}
			return	fragments.get(position);
		}

		@Override
		public View getTabView(int position, View convertView, ViewGroup parent) {
			View tabView = convertView;
			if (tabView == null) {
				tabView = inflater.inflate(R.layout.tab_top, parent, false);
			}
			TextView itemSeq = (TextView) tabView;
			itemSeq.setText(tabTitles[position]);
			return tabView;
		}
	}

	public void onEventMainThread(AddQuestionMsgUpgradeEvent event){
		if(event != null){
			switch (event.getId()){
				// Only event id 10 is handled: it shows the upgrade dialog for the attached Base.
				// Every other id is ignored.
				case 10:
					Base base = event.getBase();
					if(base != null){
						UpgradeDialogUtil.showUpgradeDialog(this,base);
					}
					break;
				default:
					break;
			}
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVip(boolean vip) {
		isVip = vip;
	}

	public boolean isVip() {
		return isVip;
	}

	private String url;

	/**
	 * Does nothing while url is empty. Otherwise it appends the user and category, so url with
	 * user 5 and category 3 opens url followed by "?uid=5&category_id=3" in the web view.
	 */
	public void openVipPage() {
		if (!StringUtils.isEmpty(url)) {
			String targetUrl = url + "?uid=" + BaseApplication.getInstance().getUserId()
					+ "&category_id=" + BaseApplication.getInstance().getCategoryId();
			CommonWebViewActivity.start(context, "VIP购买页", "VIP特权说明", targetUrl);
		}
	}

	public void setPending(boolean b) {
		pending = b;
	}
}
