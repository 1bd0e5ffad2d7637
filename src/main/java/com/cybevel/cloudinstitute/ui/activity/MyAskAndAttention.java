/*
 * Shows a two-tab pager of a user's questions and followed items. onCreate reads an optional
 * UserData from the intent extra "userdata", then builds the title, pager and indicator. Without
 * that extra, the title is generic and each tab fragment is created without user data.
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
import com.cybevel.cloudinstitute.databinding.QuestionConcernBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.ui.fragment.UserQuestionListFragment;
import com.cybevel.cloudinstitute.ui.fragment.UserAttentionListFragment;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;

/**
 * 我的提问/关注
 */
public class MyAskAndAttention extends DataBindingBaseActivity<QuestionConcernBinding> {
    /**
     * Null when the intent carries no "userdata" extra; both the title and the tab fragments
     * branch on it.
     */
    private UserData userData;

    private void initTabs() {
        if (userData != null) {
            setTitle(userData.getNick_name() + "的提问&关注");
        } else {
            setTitle("提问&关注");
        }
        // IndicatorPager ties the binding's indicator to its view pager, so tab taps and page
        // swipes stay in sync.
        IndicatorPager indicatorPager = new IndicatorPager(binding.fidIndicator, binding.vpContent);
        indicatorPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        int tabNormalColor = ResourceUtil.getColor(R.color.tab_main_text1);
        int tabSelectedColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        // Tab text switches between the normal and selected colors; both sizes are 16, so only the
        // color changes.
        binding.fidIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(tabNormalColor, tabSelectedColor).setSize(16.0F, 16.0F));

        int sliderColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        // The slider under the selected tab uses the orange color, gets a 3dp value in its
        // constructor and a 16dp width, both converted to pixels by DensityUtils.
        com.selrovan.view.indicator.slidebar.ColorScrollBar scrollBar = new com.selrovan.view.indicator.slidebar.ColorScrollBar(activity, sliderColor, DensityUtils.dipToPx(3f));
        scrollBar.setWidth(DensityUtils.dipToPx(16f));
        binding.fidIndicator.setScrollBar(scrollBar);
    }

    private void loadUserData(Intent intent) {
        userData = (UserData) intent.getSerializableExtra("userdata");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_question_concern;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initTabs, which reads userData.
        loadUserData(getIntent());
        initTabs();
    }

    /**
     * tab下的viewpager adapter
     */
    private class TabPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two pages: position 0 is questions and position 1 is attention.
            return 2;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // 初始化每个tab下fragment
            if (position == 0) {
                return userData != null ? UserQuestionListFragment.newInstance(userData) : UserQuestionListFragment.newInstance();
            }
            // Any position other than 0 gets the attention fragment, with or without userData.
            return userData != null ? UserAttentionListFragment.newInstance(userData) : UserAttentionListFragment.newInstance();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A new tab view is inflated on every call, so the passed convertView is not reused.
            convertView = LayoutInflater.from(activity).inflate(R.layout.information_tab_top, container, false);
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setText(position == 0 ? "提问" : "关注");
            return convertView;
        }
    }
}
