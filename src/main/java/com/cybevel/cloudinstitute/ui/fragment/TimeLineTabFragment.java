/*
 * Shows the timeline page's two lists, all and follow, as FollowTimelineFragment instances stacked
 * in one container and switched by a radio group. onViewCreated reuses lists the activity's
 * fragment manager already holds under the tags timelineAll and timelineFollow, and adds any that
 * are missing. It then wires the radio group to bold the chosen label, call showTab, and check
 * whether a refresh event should be posted. showTab hides both lists and shows the chosen one in a
 * single transaction.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.View;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.TagTimeLineInnerBinding;
import com.cybevel.cloudinstitute.event.TimeLineNewFragmentFreshEvent;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;

/**
 * 时间轴 动态、问答、话题 中的动态界面
 *
 */

public class TimeLineTabFragment extends BaseDataBindingFragment<TagTimeLineInnerBinding> {
    private FragmentManager fragmentManager;
    private FollowTimelineFragment allFragment;
    private FollowTimelineFragment followFragment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Because this is the activity's fragment manager, the tag lookups below can find lists
        // added by an earlier view of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        allFragment = (FollowTimelineFragment) fragmentManager.findFragmentByTag("timelineAll");
        followFragment = (FollowTimelineFragment) fragmentManager.findFragmentByTag("timelineFollow");

        // Lists not already held by the fragment manager are added and a new "follow" list is
        // hidden, so only "all" shows until a tab is tapped.
        FragmentTransaction addTransaction = fragmentManager.beginTransaction();
        if (allFragment == null) {
            allFragment = FollowTimelineFragment.newInstance("0");
            addTransaction.add(R.id.linearTimelineContainer, allFragment, "timelineAll");
        }
        if (followFragment == null) {
            followFragment = FollowTimelineFragment.newInstance("1");
            addTransaction.add(R.id.linearTimelineContainer, followFragment, "timelineFollow")
                    .hide(followFragment);
        }
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state;
        // in that case the change is not part of the saved state.
        addTransaction.commitAllowingStateLoss();
        // The paints are final so the listener can capture them, and fake bold marks the chosen
        // label, starting with all.
        final TextPaint allTextPaint = binding.timelineTabs.rbtAll.getPaint();
        final TextPaint followTextPaint = binding.timelineTabs.rbtAttention.getPaint();
        allTextPaint.setFakeBoldText(true);
        followTextPaint.setFakeBoldText(false);
        binding.timelineTabs.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
                switch (viewId) {
                    case R.id.rbtAll:
                        EventTracker.track("bkt_community_dynamic_wholetab_click");
                        allTextPaint.setFakeBoldText(true);
                        followTextPaint.setFakeBoldText(false);
                        showTab(1);
                        // Example: a saved currentNewTimeTag of 1 runs the check and, if it
                        // returns true, posts a refresh event with "0". A tag of 0 runs the check
                        // without posting, and -1 does neither.
                        int currentNewTag = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                        if (currentNewTag == 1) {
                            if (TimelineConverter.isRefreshDue(true, true)) {
                                de.greenrobot.event.EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("0"));
                            }
                        } else if (currentNewTag == 0) {
                            TimelineConverter.isRefreshDue(true, true);
                        }
                        break;
                    case R.id.rbtAttention:
                        EventTracker.track("bkt_community_dynamic_followtab_click");
                        allTextPaint.setFakeBoldText(false);
                        followTextPaint.setFakeBoldText(true);
                        showTab(2);
                        int currentNewTag2 = SharedPrefsUtil.getInt2(context, "currentNewTimeTag", -1);
                        // Mirrors the all case: a saved 0 may post "1" for the follow list, while
                        // a saved 1 runs isRefreshDue(true, true) and ignores its result.
                        if (currentNewTag2 == 0) {
                            if (TimelineConverter.isRefreshDue(false, true)) {
                                de.greenrobot.event.EventBus.getDefault().post(new TimeLineNewFragmentFreshEvent("1"));
                            }
                        } else if (currentNewTag2 == 1) {
                            TimelineConverter.isRefreshDue(true, true);
                        }
                        break;
                }
            }
        });
    }

    // 1：全部，2：关注
    public void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (allFragment == null) {
                    allFragment = new FollowTimelineFragment();
                    transaction.add(R.id.content, allFragment);
                }
                transaction.show(allFragment);
                break;
            case 2:
                if (followFragment == null) {
                    followFragment = new FollowTimelineFragment();
                    transaction.add(R.id.content, followFragment);
                }
                transaction.show(followFragment);
                break;
            default:
                break;
        }
        // Because the transaction is added to the back stack, the system Back action undoes the
        // last show and hide.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The null checks let this run before either list exists.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (followFragment != null) {
            transaction.hide(followFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_time_line_inner;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }
}
