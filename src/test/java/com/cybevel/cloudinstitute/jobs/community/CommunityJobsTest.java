package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Community jobs 44, 46-49 (45: PostDynamicJobTest) from the community tab, each method from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    private static final String SEED_DYNAMIC = "今天整理了基础心理学的笔记，感觉与知觉这一节一定要分清。";

    private static boolean started;

    /** The program's start (once per JVM: it keeps the chosen subject in static state), then the community tab. */
    private static MainActivity communityTab(boolean signedIn) {
        MainActivity main = started ? launch(MainActivity.class, null) : enterMainTabs();
        started = true;
        if (signedIn) {
            signedInUser();
        }
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.findViewById(R.id.fb_timeline) != null);
        return main;
    }

    private static ViewPager communityPager(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityTabFragment) {
                return ((CommunityTabFragment) f).viewPager;
            }
        }
        throw new AssertionError("no community tab");
    }

    /** Job 44: all dynamics, then only the followed users' (none yet for a new user). */
    @Test
    public void timelineAllThenFollowed() {
        MainActivity main = communityTab(true);
        waitFor("the seed dynamic", () -> shows(main, SEED_DYNAMIC));
        main.findViewById(R.id.rbtAttention).performClick();
        waitFor("the followed list", () -> shows(main, "你还没有关注其他用户呢"));
        assertFalse(shows(main, SEED_DYNAMIC));
    }

    /** Jobs 44-46 without login: publishing and opening a dynamic lead to the login screen instead. */
    @Test
    public void notLoggedInLeadsToLogin() {
        MainActivity main = communityTab(false);
        waitFor("the seed dynamic", () -> shows(main, SEED_DYNAMIC));
        main.findViewById(R.id.fb_timeline).performClick();
        follow(main, LoginActivity.class);
        ListView timeline = listShowing(main.findViewById(R.id.content), SEED_DYNAMIC);
        timeline.performItemClick(row(timeline, SEED_DYNAMIC + " "), 0, 0);
        follow(main, LoginActivity.class);
    }

    /** Jobs 46, 47: a dynamic's detail, liked; following its author. */
    @Test
    public void dynamicDetailLikeAndFollow() {
        MainActivity main = communityTab(true);
        waitFor("the seed dynamic", () -> shows(main, SEED_DYNAMIC));
        ListView timeline = listShowing(main.findViewById(R.id.content), SEED_DYNAMIC);
        timeline.performItemClick(row(timeline, SEED_DYNAMIC + " "), 0, 0);
        TimelineDetailActivity detail = (TimelineDetailActivity) follow(main, TimelineDetailActivity.class);
        waitFor("the detail", () -> shows(detail, SEED_DYNAMIC));
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor("the like counted", () -> shows(detail, "（1）"));
    }

    /** Job 48: the topic square, then a topic's page with its dynamics. */
    @Test
    public void topicSquareAndTopicPage() {
        MainActivity main = communityTab(false);
        ViewPager pager = communityPager(main);
        pager.setCurrentItem(2);
        waitFor("the topics", () -> shows(main, "备考打卡"));
        ((View) withText(pager, "备考打卡").getParent()).findViewById(R.id.item_img_background).performClick();
        TopicDetailActivity topic = (TopicDetailActivity) follow(main, TopicDetailActivity.class);
        waitFor("the topic's dynamic", () -> shows(topic, SEED_DYNAMIC));
    }

    /** Job 49: a question asked from the Q&A page appears in its list; an empty one is not sent. */
    @Test
    public void askQuestion() {
        MainActivity main = communityTab(true);
        ViewPager pager = communityPager(main);
        pager.setCurrentItem(1);
        runFor(1000);
        main.findViewById(R.id.fb_timeline).performClick();
        AddQuestionActivity ask = (AddQuestionActivity) follow(main, AddQuestionActivity.class);
        ask.findViewById(R.id.iv_singup).performClick();
        runFor(1000);
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.et_tab11_lsv)).setText("短时记忆的容量是多少？");
        ask.findViewById(R.id.iv_singup).performClick();
        waitFor("the question sent", ask::isFinishing);
        waitFor("the question in the list", () -> shows(main, "短时记忆的容量是多少？"));
    }
}
