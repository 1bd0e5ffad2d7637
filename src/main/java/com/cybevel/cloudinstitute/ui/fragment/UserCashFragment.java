/*
 * Wallet screen with two tabbed record pages, where a withdraw button opens WithdrawActivity. The
 * layout's tv_recharge button is relabelled "提现" and reused for this. The fragment fetches no data
 * itself. Its two amounts arrive as UpdateCashEvent posts on the default EventBus, registered in
 * onCreate and unregistered in onDestroy. The tab and indicator setup mirrors AccountFragment.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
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
import com.cybevel.cloudinstitute.databinding.UserCashBinding;
import com.cybevel.cloudinstitute.event.UpdateCashEvent;
import com.cybevel.cloudinstitute.ui.activity.WithdrawActivity;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 *
 */
public class UserCashFragment extends BaseDataBindingFragment<UserCashBinding>{
	/**
	 * Labels are looked up by tab position, so their order must match the fragments added in
	 * setupIndicator.
	 */
	private String[] tabTitles = new String[] { "现金收益", "提现记录" };
	private LayoutInflater inflater;
    /**
     * Refilled by setupIndicator; the adapter reads it for page count and pages.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * 初始化选项卡及Fragment
     */
    private void setupIndicator() {
		binding.tvRecharge.setText("提现");
		// onClick matches this same tv_recharge id to start the withdraw screen.
		binding.tvRecharge.setOnClickListener(this);
        int selectColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
		ColorScrollBar switchBar = new ColorScrollBar(context, selectColor, DensityUtils.dp2px(3));
        switchBar.setWidth(DensityUtils.dp2px(16));
		binding.fragmentIndicator.setScrollBar(switchBar);

        // Clearing before adding keeps exactly two pages if the view is created again.
        fragments.clear();
        fragments.add(new CashEarningsFragment());
        fragments.add(new WithdrawRecordFragment());

		int nColor = ResourceUtil.getColor(R.color.tab_main_text1);
		int sColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        float nSize = 16;
        float sSize = 16;

        // Equal sizes of 16 mean only the text colour marks the selected tab.
        binding.fragmentIndicator.setOnTransitionListener(new TabTextStyler().setColor(nColor, sColor)
                .setSize(nSize, sSize));
		//设置viewpager保留界面不重新加载的页面数量
		binding.vpContentCenter.setOffscreenPageLimit(2);
        IndicatorPager indicatorPager = new IndicatorPager(binding.fragmentIndicator, binding.vpContentCenter);
		inflater = LayoutInflater.from(context);
        // Pages are hosted by the child fragment manager so they follow this fragment's lifecycle.
        indicatorPager.setAdapter(new UserCashTabAdapter(getChildFragmentManager()));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_cash;
	}

	@Override
	protected boolean isRootRaw() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_recharge:
                // Ids other than tv_recharge fall through with no action.
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, covering the fragment's whole lifetime
		// rather than only while it is visible.
		EventBus.getDefault().register(this);
	}

	/**
	 * Found by EventBus through the onEventMainThread naming convention and run on the UI thread,
	 * so views are updated directly.
	 */
	public void onEventMainThread(UpdateCashEvent event) {
		if (event != null) {
			// Prepending "" converts the money value to text; the frozen balance goes to tvCash
			// the same way.
			binding.tvConins.setText("" + event.getMoney());
			binding.tvCash.setText(""+event.getBalanceFrozen());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
		// Only the tabs are built here; the amounts wait for the next UpdateCashEvent.
		setupIndicator();
	}

    private class UserCashTabAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        private BaseFragment cachedFragment;

        public UserCashTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The result is always the prebuilt page from the fragments list.
            if (cachedFragment == null) {
                cachedFragment = fragments.get(position);
            }
            return fragments.get(position);
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup container) {
            // A new tab view is inflated only when no convertView is passed in; its root is cast
            // to TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView tv = (TextView) convertView;
            tv.setText(tabTitles[position]);
            return convertView;
        }
    }
}
