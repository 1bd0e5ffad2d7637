/*
 * Shows a two-tab ranking screen, a learning list and a Q&A list, with each list held by its own
 * fragment in a view pager that an indicator strip drives. onCreate builds both fragments, styles
 * the indicator, and wires the title bar's share button so that it returns a share-bitmap bean
 * from whichever tab is current. The two beans are cached in fields. Each is filled when its tab
 * is switched to, or else on the first share from that tab. Activity results go to the learning
 * fragment and the title bar, and onDestroy frees both fragments' share bitmaps.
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
import com.selrovan.view.indicator.style.TabTextStyler;
import com.selrovan.view.indicator.slidebar.ColorScrollBar;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.RankingBinding;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.ui.fragment.RankingLearnFragment;
import com.cybevel.cloudinstitute.ui.fragment.RankingQaFragment;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.TitleBar;

import java.util.ArrayList;

/**
 * 排名页
 */
public class RankingActivity extends DataBindingBaseActivity<RankingBinding> {

    /**
     * Pages in tab order: index 0 is the learning fragment and index 1 is the Q&A fragment. The
     * adapter's count and getItem, and tabTitles, all index by this position.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab labels in the same order as fragments. getTabView reads tabTitles[position], so this
     * array needs at least as many entries as fragments.
     */
    private String[] tabTitles = new String[]{"学习榜", "问答榜"};
    private LayoutInflater inflater;
    private RankingLearnFragment studyRankingFragment;
    private RankingQaFragment questionRankingFragment;
    /**
     * Tab to open first. It comes from the "index" intent extra and is 0 (learning) when the extra
     * is absent.
     */
    private int selectedIndex = 0;
    /**
     * Cached share images, one per tab. Each stays null until its tab is switched to or shared
     * from.
     */
    private ShareBitmapBean studyShareBean;
    private ShareBitmapBean questionShareBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    /**
     * 读取初始选中的页签下标
     */
    private void readIntentExtras() {
        // Runs before the pager is set up, because setCurrentItem below uses selectedIndex.
        selectedIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        studyRankingFragment = RankingLearnFragment.newInstance();
        questionRankingFragment = RankingQaFragment.newInstance();
        fragments.add(studyRankingFragment);
        fragments.add(questionRankingFragment);

        // A limit of 2 with only two pages keeps both pages attached, so neither fragment's view
        // is torn down while the other tab is showing.
        binding.vpContent.setOffscreenPageLimit(2);
        binding.vpContent.setCurrentItem(selectedIndex);

        getTitleBar().setIsCircle(false);
        getTitleBar().setVisibility(0, 4, 4, 0);
        getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                String entrance = binding.vpContent.getCurrentItem() == 0 ? "学习榜" : "问答榜";
                AnalyticsHelper.reportEventWithDeviceTag(activity, "action_raking_shareing", entrance);
                // These beans are assigned in onTabChange, or here when a tab that has not been
                // switched to since launch is shared for the first time.
                if (binding.vpContent.getCurrentItem() == 0) {
                    if (studyShareBean == null) {
                        studyShareBean = studyRankingFragment.getShareBitmap();
                    }
                } else if (questionShareBean == null) {
                    questionShareBean = questionRankingFragment.getShareBitmap();
                }
                return binding.vpContent.getCurrentItem() == 0 ? studyShareBean : questionShareBean;
            }
        });

        int selectColor = ResourceUtil.getColor(R.color.black);

        // Selected and unselected text both get the same black, so tabs differ only by the values
        // passed to setScale.
        binding.fragmentIndicator.setOnTransitionListener(new TabTextStyler()
                .setColorRange(selectColor, selectColor)
                .setScale(23, 16));

        int scrollBarColor = ResourceUtil.getColor(R.color.c_new_yellow_end);
        // Bar that marks the selected tab in the indicator. Its sizes are given in dp and
        // converted to pixels for the screen density.
        ColorScrollBar scrollBar = new ColorScrollBar(activity, scrollBarColor, DensityUtils.dp2px(3));
        scrollBar.setWidth(DensityUtils.dp2px(16));
        binding.fragmentIndicator.setScrollBar(scrollBar);

        // Must be assigned before the adapter is attached, because getTabView inflates tab views
        // with it.
        inflater = LayoutInflater.from(activity);
        // Links the indicator strip to the view pager. The adapter set on it supplies both the
        // fragment pages and the tab views.
        IndicatorPager indicatorPager = new IndicatorPager(binding.fragmentIndicator, binding.vpContent);
        indicatorPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        indicatorPager.setCurrentItem(selectedIndex, true);
        indicatorPager.setTabCount(3);

        indicatorPager.setOnTabChangeListener(new IndicatorPager.OnTabChangeListener() {
            @Override
            public void onTabChange(int preIndex, int currentIndex) {
                if (currentIndex == 0) {
                    AnalyticsHelper.reportEventWithAppTag(activity, "action_raking_tab", "学习榜");
                    // Refreshes the cached bean on every switch to a tab. A later share therefore
                    // uses the bitmap taken at the last switch, not the one from the first share.
                    studyShareBean = studyRankingFragment.getShareBitmap();
                } else {
                    AnalyticsHelper.reportEventWithAppTag(activity, "action_raking_tab", "问题榜");
                    questionShareBean = questionRankingFragment.getShareBitmap();
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Of the two fragments, only the learning one is given activity results for its share
        // handling. The title bar also gets them, after the fragment.
        if (studyRankingFragment != null) {
            studyRankingFragment.onShareActivityResult(requestCode, resultCode, data);
        }
        getTitleBar().setShareActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner class, so it reads the activity's fragments list and tabTitles array directly.
     */
    private class TabPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The list is typed as BaseFragment, so each item is cast to the support Fragment the
            // pager adapter returns.
            return (Fragment) fragments.get(position);
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup parent) {
            // A recycled tab view is reused as is. The title is set on every call, so a reused
            // view still shows the label for its new position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top, parent, false);
            }
            TextView tv_title = (TextView) convertView.findViewById(R.id.tab_text);
            tv_title.setText(tabTitles[position]);
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each fragment is null-checked before it is asked to free its share bitmap.
        if (studyRankingFragment != null) {
            studyRankingFragment.recycleShareBitmap();
        }
        if (questionRankingFragment != null) {
            questionRankingFragment.recycleShareBitmap();
        }
    }
}
