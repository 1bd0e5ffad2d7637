/*
 * Runs a five-page message center: one InformationFragment followed by four MessageListFragment
 * pages built with types 1 to 4, joined to a FixedIndicatorView through IndicatorPager. The
 * unreadCounts array is the shared state. readCounts fills it from the intent, TabPagerAdapter
 * draws a badge on each tab from it, and markRead zeroes one entry, hides that badge and posts the
 * remaining total. readCounts must run before the adapter is set, and the fragments list must be
 * filled before getStartTab checks a push type against its size.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.event.MessageRefreshEvent;
import com.cybevel.cloudinstitute.ui.fragment.InformationFragment;
import com.cybevel.cloudinstitute.ui.fragment.MessageListFragment;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.selrovan.view.indicator.FixedIndicatorView;
import com.selrovan.view.indicator.IndicatorPager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 消息中心：系统通知和四类消息（消息、评论、回答、私教）各一个标签。每个标签上显示 "totalCountBean" 带来的未读数，
 * 看过的标签清零，剩余总数通过 MessageRefreshEvent 同步到首页角标。带 "pushbeans" 打开时，定位到最近一条推送所属的标签。
 */
public class InformationActivity extends BaseFragmentActivity {
    private String[] tabTitles = {"通知", "消息", "评论", "回答", "私教"};
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Unread count per tab, in tab order: system, followed questions, comments, answers, VIP coach.
     */
    private int[] unreadCounts = new int[5];
    private FixedIndicatorView indicator;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtil.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_information, null)));
        TitleBarUtil.findTitleBar(this).setTitle("消息中心");
        inflater = LayoutInflater.from(this);
        // Runs before the adapter is attached because getViewForTab reads unreadCounts to draw the
        // badges. A missing bean leaves every count at 0, so no badge is shown.
        readCounts((TotalCountBean) getIntent().getSerializableExtra("totalCountBean"));

        fragments.add(new InformationFragment());
        // The loop variable is both the fragment type and its page index, so the list page built
        // with type 3 sits at position 3.
        for (int type = 1; type <= 4; type++) {
            fragments.add(new MessageListFragment(type));
        }

        indicator = (FixedIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_content);
        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                .setColor(ResourceUtil.getColor(R.color.tab_main_text1), ResourceUtil.getColor(R.color.tab_top_text_1)).setSize(16.0F, 16.0F));
        com.selrovan.view.indicator.slidebar.ColorScrollBar scrollBar = new com.selrovan.view.indicator.slidebar.ColorScrollBar(this,
                ResourceUtil.getColor(R.color.tab_main_text_orange), DensityUtils.dp2px(3.0F));
        scrollBar.setWidth(DensityUtils.dp2px(16.0F));
        indicator.setScrollBar(scrollBar);
        IndicatorPager indicatorPager = new IndicatorPager(indicator, viewPager);
        // Uses the page count as the offscreen limit, so no tab falls outside it.
        indicatorPager.setOffscreenPageLimit(fragments.size());
        indicatorPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Every page the pager selects has its badge cleared and the total posted again.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markRead(position);
            }
        });
        // Called only after the fragments list is filled, because getStartTab compares the push
        // type with fragments.size(); with an empty list every push would fall back to tab 0.
        int startTab = getStartTab();
        indicatorPager.setCurrentItem(startTab, false);
        // Clears the opening tab directly, because selecting tab 0 when it is already current
        // raises no page-selected callback. If the listener has already run for this tab, this
        // call finds a zero count and returns.
        markRead(startTab);
    }

    private void readCounts(TotalCountBean bean) {
        if (bean != null) {
            unreadCounts[0] = bean.getSysMsgCount();
            unreadCounts[1] = bean.getAskAttentionCount();
            unreadCounts[2] = bean.getTestpaperMsgCount();
            unreadCounts[3] = bean.getAskMsgCount();
            unreadCounts[4] = bean.getVipAskMsgCount();
        }
    }

    /**
     * Push types "0" to "4" are the tab positions; the newest push decides. No push or an unknown
     * type opens the first tab.
     */
    private int getStartTab() {
        @SuppressWarnings("unchecked")
        ArrayList<PushBean> pushBeans = (ArrayList<PushBean>) getIntent().getSerializableExtra("pushbeans");
        // Only the last element is read; a null there is treated the same as having no push.
        if (pushBeans != null && !pushBeans.isEmpty() && pushBeans.get(pushBeans.size() - 1) != null) {
            try {
                // A null or non-numeric type makes parseInt throw NumberFormatException, which is
                // caught below and leads to tab 0.
                int type = Integer.parseInt(pushBeans.get(pushBeans.size() - 1).getType());
                // The range is checked against the five pages, so a type of "3" opens tab 3 and a
                // type of "7" opens tab 0.
                if (type >= 0 && type < fragments.size()) {
                    return type;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private void markRead(int position) {
        // An early return for a tab that is already read avoids posting an event when nothing
        // changed.
        if (unreadCounts[position] == 0) {
            return;
        }
        unreadCounts[position] = 0;
        // The tab view may not exist yet; the count is still cleared, so a later getViewForTab
        // call draws it with no badge.
        View tab = indicator.getTabAt(position);
        if (tab != null) {
            tab.findViewById(R.id.tv_message_num).setVisibility(View.GONE);
        }
        // Example: counts {0, 3, 2, 0, 1} with tab 1 opened become {0, 0, 2, 0, 1}, and 3 is
        // posted.
        int total = 0;
        for (int count : unreadCounts) {
            total += count;
        }
        EventBus.getDefault().post(new MessageRefreshEvent(total));
    }

    private class TabPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled view is reused. Both branches below set the badge visibility so that a
            // reused view does not keep an old badge.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top, container, false);
            }
            ((TextView) convertView.findViewById(R.id.tab_text)).setText(tabTitles[position]);
            TextView countText = (TextView) convertView.findViewById(R.id.tv_message_num);
            if (unreadCounts[position] > 0) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(String.valueOf(unreadCounts[position]));
            } else {
                countText.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
