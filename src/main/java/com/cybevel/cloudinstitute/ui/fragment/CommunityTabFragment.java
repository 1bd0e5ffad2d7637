/*
 * Hosts the community screen's three top tabs in a ViewPager driven by a tab indicator: a timeline
 * (TimeLineTabFragment), a question list and a topic list. A floating publish button and a ranking
 * button appear or hide depending on the page. setupViews builds the pager once the view exists.
 * Swipes reach onPageSelected, and tab taps reach onItemSelected, which moves the pager and shares
 * the same per-page logic; both record the page in currentPage, which onClick reads to choose
 * between publishing a post and asking a question. Landing on the timeline page also reads two
 * saved preference tags and may post a refresh event on the EventBus.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.databinding.TabTimelineBinding;
import com.cybevel.cloudinstitute.event.TimeLineNewFragmentFreshEvent;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;

import java.util.ArrayList;

/**
 * 顶部Tab
 *
 */

public class CommunityTabFragment extends BaseDataBindingFragment<TabTimelineBinding> implements ViewPager.OnPageChangeListener, com.selrovan.view.indicator.Indicator.OnItemSelectedListener {
    /**
     * Titles are looked up by pager position in getViewForTab, so their order must match the order
     * in which setupViews adds the pages.
     */
    private String[] tabTitles = {"动态", "问答", "话题广场"};
    private LayoutInflater inflater;
    private TabPagerAdapter pagerAdapter;
    /**
     * Assigned in setupViews, so it is null until onViewCreated has run.
     */
    public ViewPager viewPager;
    /**
     * Backs the adapter, whose getCount returns this list's size, so the list must be filled
     * before the adapter is set.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Written by onPageSelected and onItemSelected (0 or 1) and read by onClick to pick the
     * publish action.
     */
    private int currentPage = 0;//当前所处的页面

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_timeline;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews() {
        // This fragment is the click listener for the publish button; onClick dispatches on the
        // view id.
        binding.fbTimeline.setOnClickListener(this);
        viewPager = binding.viewPager;
        int indicatorColor = ResourceUtil.getColor(R.color.c_new_yellow_end);
        // Underline under the selected tab in the accent color, built from 3 dp converted to
        // pixels; its width is then fixed to 16 dp.
        com.selrovan.view.indicator.slidebar.ColorScrollBar colorBar = new com.selrovan.view.indicator.slidebar.ColorScrollBar(context, indicatorColor, DensityUtils.dp2px(3.0F));
        colorBar.setWidth(DensityUtils.dp2px(16.0F));
        binding.tabIndicator.setScrollBar(colorBar);

        int selectColor = ResourceUtil.getColor(R.color.black);
        // Both colors are the same black, so tabs differ only by text size, 23 versus 16.
        binding.tabIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectColor, selectColor).setSize(23.0F, 16.0F));
        // Swipes reach onPageSelected through this listener, while taps go through the
        // onItemSelected listener registered below.
        binding.viewPager.addOnPageChangeListener(this);

        com.selrovan.view.indicator.IndicatorPager indicatorPager = new com.selrovan.view.indicator.IndicatorPager(binding.tabIndicator, binding.viewPager);
        inflater = LayoutInflater.from(context);

        // Clearing first keeps exactly three pages if the view is created again, instead of
        // appending a second set.
        fragments.clear();
        fragments.add(new TimeLineTabFragment());
        fragments.add(new AskListFragment());
        fragments.add(TopicListFragment.newInstance(false));
        // The child fragment manager keeps the pages inside this fragment rather than in the
        // activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        binding.tabIndicator.setOnItemSelectListener(this);
        indicatorPager.setAdapter(pagerAdapter);
        indicatorPager.setCurrentItem(0, true);
        // With three pages, a limit of 3 keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        indicatorPager.setOffscreenPageLimit(3);

        binding.rankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive user id counts as logged in; otherwise the login screen opens instead
                // of the ranking screen.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    AnalyticsHelper.reportEventWithValue(context, "action_timeline_button", "排行榜");
                    Intent intent = new Intent(getActivity(), RankingActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                } else {
                    ActivityJumpUtil.startLoginActivity(getActivity());
                }
            }
        });

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Runs whenever the pager lands on a page. The tab-tap callback onItemSelected() repeats the same per-page
     * logic, so a change to one switch must be copied to the other.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0: {
                EventTracker.track("bkt_community_Topnavigationbar_dynamics_click");
                currentPage = 0;
                binding.fbTimeline.setVisibility(View.VISIBLE);
                binding.rankingButton.setVisibility(View.GONE);
                // Both preference reads default to -1 when unset, and with -1 nothing below runs.
                // Example: currentTimeLineTag 1 and currentNewTimeTag 0 call isRefreshDue(true,
                // true) and post an event with "0" only if that call returns true.
                int currentTag = SharedPrefsUtil.getInt2(context, "currentTimeLineTag", -1);
                if (currentTag != -1) {
                    // When the saved tag is 0 the check still runs, but its result is not used and
                    // no event is posted.
                    if (currentTag == 0) {
                        int currentNewTag = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                        if (currentNewTag == 0) {
                            TimelineConverter.isRefreshDue(true, true);
                        } else if (currentNewTag == 1) {
                            TimelineConverter.isRefreshDue(false, true);
                        }
                    } else {
                        int currentNewTag = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                        if (currentNewTag == 0) {
                            if (TimelineConverter.isRefreshDue(true, true)) {
                                // The event carries "0" or "1", the same strings
                                // TimeLineTabFragment passes to FollowTimelineFragment.newInstance
                                // for its all and follow lists.
                                de.greenrobot.event.EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("0"));
                            }
                        } else if (currentNewTag == 1) {
                            if (TimelineConverter.isRefreshDue(false, true)) {
                                de.greenrobot.event.EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("1"));
                            }
                        }
                    }
                }
                break;
            }
            case 1:
                EventTracker.track("bkt_community_Topnavigationbar_Q_A_click");
                binding.fbTimeline.setVisibility(View.VISIBLE);
                currentPage = 1;
                // Of the three pages, only the question page shows the ranking button.
                binding.rankingButton.setVisibility(View.VISIBLE);
                // On the other pages the check runs with false as its second argument, only when
                // currentTimeLineTag is 0, and its result is ignored.
                if (SharedPrefsUtil.getInt2(context, "currentTimeLineTag", -1) == 0) {
                    int currentTag = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                    if (currentTag == 0) {
                        TimelineConverter.isRefreshDue(true, false);
                    } else if (currentTag == 1) {
                        TimelineConverter.isRefreshDue(false, false);
                    }
                }
                break;
            case 2:
                EventTracker.track("bkt_community_Topnavigationbar_topicsquare_click");
                // The publish button is hidden on this page, and currentPage keeps its previous
                // value.
                binding.fbTimeline.setVisibility(View.GONE);
                binding.rankingButton.setVisibility(View.GONE);
                if (SharedPrefsUtil.getInt2(context, "currentTimeLineTag", -1) == 0) {
                    int currentTag = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                    if (currentTag == 0) {
                        TimelineConverter.isRefreshDue(true, false);
                    } else if (currentTag == 1) {
                        TimelineConverter.isRefreshDue(false, false);
                    }
                }
                break;
        }
    }

    /**
     * Tab-tap callback. It moves the pager first; when the page changes, onPageSelected applies
     * the per-page logic, otherwise the same tracking, button visibility and refresh checks run here.
     */
    @Override
    public void onItemSelected(View v, int select, int preSelect) {
        // Read before the pager moves. Example: on page 1, tapping tab 2 gives 1 ≠ 2, so the
        // method returns and onPageSelected does the work; tapping tab 1 again gives 1 = 1, so the
        // switch below runs.
        int previousItem = binding.viewPager.getCurrentItem();
        binding.viewPager.setCurrentItem(select);
        if (previousItem != select) {
            return;
        }
        // Reached only when the tapped tab is already current, so a repeated tap re-runs tracking
        // and the refresh checks without moving the pager.
        switch (select) {
            case 0:
                EventTracker.track("bkt_community_Topnavigationbar_dynamics_click");
                binding.fbTimeline.setVisibility(View.VISIBLE);
                binding.fbTimeline.setVisibility(View.VISIBLE);
                currentPage = 0;
                binding.rankingButton.setVisibility(View.GONE);
                int currentTag = SharedPrefsUtil.getInt2(context, "currentTimeLineTag", -1);
                if (currentTag != -1) {
                    if (currentTag == 0) {
                        int currentNewTag = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                        if (currentNewTag == 0) {
                            TimelineConverter.isRefreshDue(true, true);
                        } else if (currentNewTag == 1) {
                            TimelineConverter.isRefreshDue(false, true);
                        }
                    } else {
                        int currentNewTag = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                        if (currentNewTag == 0) {
                            if (TimelineConverter.isRefreshDue(true, true)) {
                                de.greenrobot.event.EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("0"));
                            }
                        } else if (currentNewTag == 1) {
                            if (TimelineConverter.isRefreshDue(false, true)) {
                                de.greenrobot.event.EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("1"));
                            }
                        }
                    }
                }
                break;
            case 1:
                EventTracker.track("bkt_community_Topnavigationbar_Q_A_click");
                binding.fbTimeline.setVisibility(View.VISIBLE);
                currentPage = 1;
                binding.rankingButton.setVisibility(View.VISIBLE);
                if (SharedPrefsUtil.getInt2(context, "currentTimeLineTag", -1) == 0) {
                    int currentTag2 = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                    if (currentTag2 == 0) {
                        TimelineConverter.isRefreshDue(true, false);
                    } else if (currentTag2 == 1) {
                        TimelineConverter.isRefreshDue(false, false);
                    }
                }
                break;
            case 2:
                EventTracker.track("bkt_community_Topnavigationbar_topicsquare_click");
                binding.fbTimeline.setVisibility(View.GONE);
                binding.rankingButton.setVisibility(View.GONE);
                if (SharedPrefsUtil.getInt2(context, "currentTimeLineTag", -1) == 0) {
                    int currentTag3 = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                    if (currentTag3 == 0) {
                        TimelineConverter.isRefreshDue(true, false);
                    } else if (currentTag3 == 1) {
                        TimelineConverter.isRefreshDue(false, false);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; after that, only the publish button's id is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fb_timeline:
                // Page 2 hides this button, so only 0 and 1 have a case, and any other value does
                // nothing.
                switch (currentPage) {
                    case 0:
                        EventTracker.track("bkt_community_dynamic_Publishingdynamics_click");
                        AnalyticsHelper.reportEventWithValue(context, "action_timeline_button", "发动态");
                        startDynamicPublish();
                        break;
                    case 1:
                        AnalyticsHelper.reportEventWithValue(context, "action_timeline_button", "知识问答");
                        startAddQuestion();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始发布动态
     */
    private void startDynamicPublish() {
        // Logged-out users are sent to the login screen instead of the publish screen.
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(getActivity(), NewDynamicActivity.class);
            startActivity(intent);
        } else {
            ActivityJumpUtil.startLoginActivity(getActivity());
        }
    }

    /**
     * 跳转到新增问题界面
     */
    private void startAddQuestion() {
        // Unlike the other two entry points, logged-out users see a toast before the login screen
        // opens.
        if (BaseApplication.getInstance().getUserId() > 0) {
            AnalyticsHelper.reportEvent(context, "action_putQuestions_answerCommunity");
            Intent intent = new Intent(context, AddQuestionActivity.class);
            context.startActivity(intent);
        } else {
            AppToast.showToastRes(context, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(context);
        }
    }


    /**
     * Serves pages from the outer fragments list and builds each tab label from tabTitles at the
     * same position.
     */
    private class TabPagerAdapter extends com.selrovan.view.indicator.IndicatorPager.FragmentPagerAdapter2 {
        private BaseFragment cachedFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (cachedFragment == null) {
                cachedFragment = fragments.get(position);
            }
            // Returns the instance created in setupViews for that position; a position outside the
            // list makes ArrayList.get throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only a missing one is inflated; the label text is
            // set in both cases.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top, container, false);
            }
            TextView textView = ((TextView) convertView.findViewById(R.id.tab_text));
            textView.setText(tabTitles[position]);
            return convertView;
        }
    }
}
