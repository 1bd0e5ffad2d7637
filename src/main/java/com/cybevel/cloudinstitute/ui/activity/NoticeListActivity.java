/*
 * Shows a tab strip of notice categories, one NoticeListFragment per category id passed in the
 * intent, over a ViewPager joined to the strip through IndicatorPager. readIntentExtras must run
 * before initTabs, because the fragments and tab labels are built from the ids and names it reads,
 * and the "index" extra picks the first page shown. One position indexes fragments, classifyIds
 * and classifyNames, so the two intent lists must match in order and length. On pause the current
 * page index is posted as MainTabIndexEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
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
import com.cybevel.cloudinstitute.databinding.ActivityNoticeLayoutBinding;
import com.cybevel.cloudinstitute.event.MainTabIndexEvent;
import com.cybevel.cloudinstitute.ui.fragment.NoticeListFragment;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NoticeListActivity extends DataBindingBaseActivity<ActivityNoticeLayoutBinding> {
    private TabPagerAdapter pagerAdapter;
    /**
     * Built once in initTabs, one per category id; the adapter returns these instances instead of
     * creating new ones.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();//fragment集合
    private ArrayList<String> classifyNames = new ArrayList<>();
    private ArrayList<Integer> classifyIds = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Page shown on open, from the "index" extra, defaulting to 0.
     */
    private int selectedIndex;//选取下标

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initTabs();
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts the pager's current position on every pause, including when leaving this screen.
        EventBus.getDefault().post(new MainTabIndexEvent(mBinding.vpContentCenter.getCurrentItem()));
    }

    private void initTabs() {
        setTitle("毕考头条");
        int normalColor = ResourceUtil.getColor(R.color.tab_main_text_orange1);
        // Underline under the selected tab: 3 dp high, 16 dp wide, in the orange tab colour.
        com.selrovan.view.indicator.slidebar.ColorScrollBar colorScrollBar = new com.selrovan.view.indicator.slidebar.ColorScrollBar(mContext, normalColor, DensityUtils.dp2px(3.0F));
        int scrollBarWidth = DensityUtils.dp2px(16.0F);
        colorScrollBar.setWidth(scrollBarWidth);
        mBinding.fragmentTabmainIndicator.setScrollBar(colorScrollBar);

        // getIntegerArrayListExtra returns null when the extra is missing; then no fragments are
        // built and the pager has no pages.
        if(classifyIds != null && classifyIds.size() > 0){
            for(int index = 0; index < classifyIds.size(); index++ ){
                fragments.add(new NoticeListFragment(classifyIds.get(index)));
            }
        }

        int textNormalColor = ResourceUtil.getColor(R.color.tab_main_text1);
        int textSelectedColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        mBinding.fragmentTabmainIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                .setColor(textNormalColor, textSelectedColor)
                .setSize(16.0F, 16.0F));
        IndicatorPager indicatorPager = new IndicatorPager(mBinding.fragmentTabmainIndicator, mBinding.vpContentCenter);
        inflater = LayoutInflater.from(this);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        //设置新的页面适配器
        indicatorPager.setAdapter(pagerAdapter);
        //设置当前选中的fragment
        indicatorPager.setCurrentItem(selectedIndex, false);
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        selectedIndex = intent.getIntExtra("index", 0);
        // Either list is null if its extra was not supplied.
        classifyNames = intent.getStringArrayListExtra("classify_name");
        classifyIds = intent.getIntegerArrayListExtra("classify_id");
    }


    private class TabPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        private BaseFragment currentFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Records only the first fragment requested; each call still returns the prebuilt
            // fragment at that position.
            if (currentFragment == null) {
                currentFragment = fragments.get(position);
            }
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A tab view is inflated only when none is passed in to reuse; the label is set on
                // every call from classifyNames at the same index as the fragment.
                convertView = inflater.inflate(R.layout.notice_tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setText(classifyNames.get(position));
            return convertView;
        }
    }
}
