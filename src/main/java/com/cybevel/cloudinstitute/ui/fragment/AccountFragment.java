/*
 * Shows the user's gold balance above a two-tab pager of record fragments, and lets the user open
 * the recharge screen. The balance is fetched through UserInfoModel on every resume and whenever a
 * broadcast with action "UPDATA_GOLD" arrives. That broadcast also posts an AnyEventType(5000) on
 * the default EventBus. The receiver is registered on the host activity in onCreate and
 * unregistered in onDestroy. onViewCreated builds the tabs and creates the model, and it runs
 * before onResume, so the model exists by the time the first load starts.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorPager;
import com.selrovan.view.indicator.style.TabTextStyler;
import com.selrovan.view.indicator.slidebar.ColorScrollBar;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.databinding.FragmentPersonalAccountBinding;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoin;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseDataBindingFragment<FragmentPersonalAccountBinding> implements
		UserInfoModel.GetUserInfoListener {
	private UserInfoModel userInfoModel;
    /**
     * Indexed by tab position in getTabView, so it must keep the same length and order as the
     * fragments list filled in setupIndicator.
     */
    private String[] tabTitles = new String[] { "收益记录", "消费记录" };
	/**
	 * Assigned in setupIndicator just before the adapter is set, because getTabView inflates tab
	 * views with it.
	 */
	private LayoutInflater inflater;
    /**
     * Cleared and refilled on each setupIndicator call; the adapter's getCount reads its size.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
	
	private final BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A null or empty action is ignored; only "UPDATA_GOLD" refreshes the balance and then
			// notifies EventBus subscribers.
			if (!StringUtils.isEmpty(action)) {
				if (action.equals("UPDATA_GOLD")) {
					loadUserInfo();
					postUpdateEvent();
				}
			}
		}
	};

	/**
	 * 初始化选项卡及Fragment
	 */
    private void setupIndicator() {
		// This fragment is the click listener; onClick dispatches on the view id.
		binding.tvRecharge.setOnClickListener(this);

        int selectColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
		// The bar uses the selected-tab colour and is 3dp high and 16dp wide after setWidth.
		ColorScrollBar switchBar = new ColorScrollBar(context, selectColor, DensityUtils.dp2px(3));
        switchBar.setWidth(DensityUtils.dp2px(16));
		binding.fragmentTabmainIndicator.setScrollBar(switchBar);

        // Clearing first means a second view creation on the same instance does not add the two
        // pages twice.
        fragments.clear();
        fragments.add(new RechargeRecordFragment());
        fragments.add(new OrderHistoryFragment());
		
		int nColor = ResourceUtil.getColor(R.color.tab_main_text1);
		int sColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        float nSize = 16;
        float sSize = 16;

        // Normal and selected sizes are both 16, so switching tabs changes only the text colour.
        binding.fragmentTabmainIndicator.setOnTransitionListener(new TabTextStyler().setColor(nColor, sColor)
                .setSize(nSize, sSize));
		// With exactly two pages, a limit of 2 keeps both alive, so switching tabs does not
		// rebuild them.
		binding.vpContentCenter.setOffscreenPageLimit(2);
        IndicatorPager indicatorPager = new IndicatorPager(binding.fragmentTabmainIndicator, binding.vpContentCenter);
		inflater = LayoutInflater.from(context);
        // The child fragment manager nests the pages under this fragment's lifecycle.
        indicatorPager.setAdapter(new AccountTabAdapter(getChildFragmentManager()));
	}

	private void initUserInfoModel() {
		userInfoModel = new UserInfoModel(context);
	}
	
	private void loadUserInfo() {
		// Reads userInfoModel, so it needs initUserInfoModel to have run first.
		userInfoModel.getUserInfo(0, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personal_account;
	}

	@Override
	protected boolean isRootRaw() {
		return true;
	}

	protected void postUpdateEvent() {
		EventBus.getDefault().post(new AnyEventType(5000));
	}

	@Override
	public void getUserInfoFailure() {
		// On failure the balance reads 0.0 instead of keeping an older value, and a toast asks the
		// user to check the network.
		binding.tvConins.setText(String.valueOf(0.0));
		AppToast.show(context, "获取信息失败,请检查网络!");
	}

	@Override
	public void getUserInfoSuccess(UserInfo data) {
		// Expects data.getUser() to be non-null; the gold value is shown through String.valueOf.
		binding.tvConins.setText(String.valueOf(data.getUser().getUserGold()));
	}
	
	private void openRechargePage() {
		final Bundle params = new Bundle();
		// Writes a preference before the activity starts; the Bundle attached to the intent
		// carries no extras.
		SpUtils.put(context, "recharge_amount", "recharge_amount", "我的账户");
		final Intent intent = new Intent(context, RechargeGoldCoin.class);
		intent.putExtras(params);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_recharge:
				openRechargePage();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final IntentFilter userInfoFilter = new IntentFilter("UPDATA_GOLD");
		// Registered on the host activity, so onDestroy must unregister on that same activity to
		// keep the pair balanced.
		getActivity().registerReceiver(userInfoReceiver, userInfoFilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(userInfoReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume refreshes the balance after the user returns from another
		// screen such as recharge.
		loadUserInfo();
	}

	@Override
	public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
		// The tabs are built before the model exists; neither step depends on the other.
		setupIndicator();
		initUserInfoModel();
	}

    /**
     * Serves pages from the outer fragments list and tab labels from tabTitles.
     */
    private class AccountTabAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        private BaseFragment cachedFragment;

        public AccountTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (cachedFragment == null) {
                cachedFragment = fragments.get(position);
            }
            // Returns the instance already built in setupIndicator rather than creating a new one.
            return fragments.get(position);
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup container) {
            // Reuses a convertView when one is supplied; the root of tab_top must be a TextView
            // because of the cast below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView tv = (TextView) convertView;
            tv.setText(tabTitles[position]);
            return convertView;
        }
    }
}
