/*
 * Shows a two-tab pager that hosts a SoldGoodsFragment and a BoughtOrderFragment, with an orange
 * sliding bar under the selected tab. The second tab carries a numeric badge. The badge starts
 * from the "count" intent extra and is adjusted by RefreshCommentEvent posts that arrive through
 * EventBus. onCreate has to call initTabs before setupViewPager, because setupViewPager hands its
 * adapter to the indicatorHelper that initTabs creates, and the adapter's tab views use the
 * inflater that initTabs stores.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovan.view.indicator.IndicatorPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.BoughtLayoutBinding;
import com.cybevel.cloudinstitute.event.RefreshCommentEvent;
import com.cybevel.cloudinstitute.ui.fragment.BoughtOrderFragment;
import com.cybevel.cloudinstitute.ui.fragment.SoldGoodsFragment;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class BoughtActivity extends DataBindingBaseActivity<BoughtLayoutBinding> {

    /**
     * getViewForTab indexes this array by tab position, so it needs at least as many entries as
     * fragmentList holds.
     */
    private String[] tabTitles = {"资料", "考点"};
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private LayoutInflater inflater;
    private IndicatorPager indicatorHelper;
    /**
     * Badge count for the tab at index 1. It is seeded from the intent in onCreate, and each
     * RefreshCommentEvent adds its count to it.
     */
    private int messageCount = 0;

    /**
     * Styles the indicator and creates indicatorHelper, which links the indicator to contentPager.
     * It also stores the inflater that TabPagerAdapter.getViewForTab needs, so it must run before
     * setupViewPager.
     */
    private void initTabs(){
        setTitle("我买到的");
        int selectColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        final com.selrovan.view.indicator.slidebar.ColorScrollBar colorScrollBar =
                new com.selrovan.view.indicator.slidebar.ColorScrollBar(activity, selectColor, DensityUtils.dpToPx(3.0F));
        colorScrollBar.setWidth(DensityUtils.dpToPx(16.0F));
        binding.indicator.setScrollBar(colorScrollBar);
        int normalColor = ResourceUtil.getColor(R.color.tab_main_text1);
        int selectedColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(normalColor, selectedColor).setSize(16.0F, 16.0F));
        // The limit of 3 is more than the two pages, so both fragments stay retained once the
        // pager has created them.
        binding.contentPager.setOffscreenPageLimit(3);
        indicatorHelper = new IndicatorPager(binding.indicator, binding.contentPager);
        inflater = LayoutInflater.from(this);
    }

    private void initFragments(){
        fragmentList.add(new SoldGoodsFragment());
        fragmentList.add(new BoughtOrderFragment());
    }

    /**
     * Setting the adapter on indicatorHelper wires the pages and the tab views together.
     * indicatorHelper is null until initTabs has run.
     */
    private void setupViewPager(){
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(tabPagerAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bought_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so onEventMainThread is only
        // delivered while the activity exists.
        EventBus.getDefault().register(this);
        // A missing extra yields 0, which leaves the badge hidden unless the tab layout shows it
        // by default.
        messageCount = getIntent().getIntExtra("count", 0);
        initTabs();
        getWindow().setBackgroundDrawable(null);
        initFragments();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this handler on the main thread. The event's count is added to the running
     * total. For example, a total of 3 and an event count of 2 show "5". A total of exactly 0
     * hides the badge.
     */
    public void onEventMainThread(RefreshCommentEvent event){
        if(event != null){
            messageCount = messageCount + event.getCount();
            // Tab index 1 is the second tab, the one whose view getViewForTab gives a badge. Its
            // view must already exist when the event arrives.
            View messageView = binding.indicator.getTabAt(1);
            if(messageCount == 0){
                messageView.findViewById(R.id.tv_message_num).setVisibility(View.GONE);
            }else {
                TextView tvMsgCount = (TextView) messageView.findViewById(R.id.tv_message_num);
                tvMsgCount.setVisibility(View.VISIBLE);
                tvMsgCount.setText("" + messageCount);
            }
        }
    }

    /**
     * Serves pages from fragmentList and inflates each tab from information_tab_top with its title
     * and an optional badge.
     */
    private class TabPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {

        private BaseFragment cachedFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (cachedFragment == null) {
                cachedFragment = fragmentList.get(position);
            }
            return fragmentList.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused, and only a null one is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top, container,
                        false);
            }
            TextView tabText = (TextView) convertView.findViewById(R.id.tab_text);
            TextView tvMsgCount = (TextView) convertView.findViewById(R.id.tv_message_num);

            // The badge is only made visible here. When the count is 0, the view keeps the
            // layout's own visibility for tv_message_num.
            if(position == 1 && messageCount > 0){
                tvMsgCount.setVisibility(View.VISIBLE);
                tvMsgCount.setText(messageCount + "");
            }

            tabText.setText(tabTitles[position]);
            return convertView;
        }
    }
}
