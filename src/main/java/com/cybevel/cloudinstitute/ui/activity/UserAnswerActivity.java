/*
 * Shows a two-tab pager of answer and course-discussion lists. The lists are for the user passed
 * in the launching intent or, if there is none, come from the fragments' no-argument constructors.
 * onCreate reads the intent before it builds the views, so initViews already knows whether a user
 * was supplied, and onDestroy removes the EventBus registration that onCreate adds. A private
 * adapter serves pages from the shared fragments list and tab labels from tabTitles by the same
 * index, so the two must stay the same length. While the screen is alive, matching upgrade events
 * open a dialog.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.view.indicator.ScrollIndicatorView;
import com.selrovan.view.indicator.IndicatorPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.ui.fragment.CourseCommentFragment;
import com.cybevel.cloudinstitute.ui.fragment.MyAnswerFragment;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserAnswerActivity extends BaseFragmentActivity implements View.OnClickListener {
    public String tag = "UserAnswerActivity";
    private ImageView backButton;
    private UserData userData;
    private ViewPager viewPager;
    private TextView titleView;
    private ScrollIndicatorView indicator;
    private IndicatorPager indicatorHelper;
    private LayoutInflater inflater;
    /**
     * Labels pair with fragments by position: index 0 labels the answer fragment and index 1 the
     * course comment fragment, in the order initViews adds them.
     */
    private String[] tabTitles = new String[]{"回答", "课间讨论"};
    /**
     * Filled in initViews and read by the adapter for both the page count and the page content.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        indicator = (ScrollIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_content_center);
        int indicatorColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        // Sizes go through dp2px so the bar looks the same at any screen density; its width is
        // then fixed at 16dp.
        com.selrovan.view.indicator.slidebar.ColorScrollBar colorScrollBar = new com.selrovan.view.indicator.slidebar.ColorScrollBar(activity, indicatorColor, DensityUtils.dp2px(3f));
        colorScrollBar.setWidth(DensityUtils.dp2px(16f));
        indicator.setScrollBar(colorScrollBar);
        // With a user, both fragments receive it and the title shows the user's nickname plus a
        // fixed suffix; without one, the title keeps the layout's text.
        if (userData != null) {
            fragments.add(new MyAnswerFragment(userData));
            fragments.add(new CourseCommentFragment(userData));
            titleView.setText(userData.getNick_name() + "的回答");
        } else {
            fragments.add(new MyAnswerFragment());
            fragments.add(new CourseCommentFragment());
        }
        int selectedColor = ResourceUtil.getColor(R.color.tab_main_text1);
        int deselectColor = ResourceUtil.getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectedColor, deselectColor).setSize(16f, 16f));
        // With exactly two pages, a limit of 2 keeps both fragments attached while swiping, so
        // neither is rebuilt when the user returns to it.
        viewPager.setOffscreenPageLimit(2);
        indicatorHelper = new IndicatorPager(indicator, viewPager);
        inflater = LayoutInflater.from(activity);
        // The adapter is set last so the fragments list and the inflater exist before the pager
        // asks for pages or tabs.
        indicatorHelper.setAdapter(new AnswerPagerAdapter(getSupportFragmentManager()));
    }

    private void readIntent(Intent intent) {
        // Null when the caller put no "userdata" extra; initViews handles that case.
        userData = (UserData) intent.getSerializableExtra("userdata");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_answer);
        getWindow().setBackgroundDrawable(null);
        readIntent(getIntent());
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Only an event with id 7 and a non-null Base opens
     * the upgrade dialog; every other event is ignored.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event != null) {
            switch (event.getId()) {
                case 7:
                    Base base = event.getBase();
                    if (base != null) {
                        UpgradeDialogUtil.showUpgradeDialog(UserAnswerActivity.this, base);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so Umeng analytics can time how long the screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private class AnswerPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        private BaseFragment firstFragment;

        public AnswerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (firstFragment == null) {
                firstFragment = fragments.get(position);
            }
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when one is given; the cast below relies on the root of
            // tab_top being a TextView.
            View tabViewLayout = convertView;
            if (tabViewLayout == null) {
                tabViewLayout = inflater.inflate(R.layout.tab_top, container, false);
            }
            ((TextView) tabViewLayout).setText(tabTitles[position]);
            return tabViewLayout;
        }
    }
}
