/*
 * Drives the community tab under Robolectric through whole user journeys: posting a dynamic with a
 * mention, a topic and a picture and then deleting it, switching between the all and followed
 * timelines, the login gate for guests, commenting, replying, liking and following on a detail
 * screen, the topic square, and asking a question. Each test starts with communityTab, which goes
 * through the program's start only for the first test in the JVM and relaunches MainActivity after
 * that, optionally swapping in a freshly signed-in user. Steps then move from screen to screen
 * with follow, returnResult and pickPicture. Checks wait on what the screens show or read direct
 * API replies, and several of them need the seed dynamic and the 备考打卡 topic to exist on the
 * server.
 */
package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.SearchUserActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;
import com.cybevel.cloudinstitute.util.TimelineConverter;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Community jobs from the community tab, each method from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    /**
     * Text of a dynamic the tests expect to find on the timeline already; several tests look for
     * it by its exact text.
     */
    private static final String SEED_DYNAMIC = "今天整理了基础心理学的笔记，感觉与知觉这一节一定要分清。";

    /**
     * False until the first communityTab call, so enterMainTabs runs once and every later test in
     * the same JVM uses launch(MainActivity) instead.
     */
    private static boolean started;

    /** The program's start (once per JVM: it keeps the chosen subject in static state), then the community tab. */
    private static MainActivity communityTab(boolean signedIn) {
        MainActivity main = started ? launch(MainActivity.class, null) : enterMainTabs();
        started = true;
        if (signedIn) {
            // A signing-in test must not inherit the previous test's user, so any existing login
            // is ended and its requests drained before signedInUser brings in a new one;
            // timelineAllThenFollowed relies on that new user following nobody.
            if (com.cybevel.cloudinstitute.base.BaseApplication.getInstance().isLogin()) {
                // The last test's user logs out first, as a person switching accounts would.
                com.cybevel.cloudinstitute.base.BaseApplication.getInstance().logout();
                requestsAnswered();
            }
            signedInUser();
        }
        // tab_3 is the community tab. The wait needs fb_timeline to be present, shown and wired
        // with a listener, because the tests click it right away and a click on a view with no
        // listener does nothing.
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.findViewById(R.id.fb_timeline) != null
                && main.findViewById(R.id.fb_timeline).isShown() && main.findViewById(R.id.fb_timeline).hasOnClickListeners());
        return main;
    }

    /**
     * Runs after every test so that requests this test left outstanding are answered before the
     * next test starts.
     */
    @After
    public void answered() {
        requestsAnswered();
    }

    /**
     * Returns the pager of the first CommunityTabFragment held by the activity's support fragment
     * manager; in these tests page 0 is the timeline, page 1 the Q&A page and page 2 the topic
     * square.
     */
    private static ViewPager communityPager(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityTabFragment) {
                return ((CommunityTabFragment) f).viewPager;
            }
        }
        // Fails the test when the tab fragment was never added, as happens if the community tab
        // was not opened first.
        throw new AssertionError("no community tab");
    }

    /** A dynamic with an @user, a #topic and a picture; then its author deletes it. */
    @Test
    public void postDynamicWithMentionTopicAndPictureThenDelete() {
        MainActivity main = communityTab(true);
        main.findViewById(R.id.fb_timeline).performClick();
        NewDynamicActivity post = (NewDynamicActivity) follow(main, NewDynamicActivity.class);
        ((EditText) post.findViewById(R.id.rich_edit_text)).setText("今天做完了第一章\uD83D\uDE00 ");

        // The mention button opens SearchUserActivity; the picked row's result is handed back with
        // returnResult, because Robolectric does not deliver activity results on its own.
        post.findViewById(R.id.tv_indicate_someone).performClick();
        SearchUserActivity users = (SearchUserActivity) follow(post, SearchUserActivity.class);
        users.findViewById(R.id.tv_search_content).performClick();
        ((EditText) users.findViewById(R.id.edit_search_content)).setText("小助手");
        ListView userList = ((PullToRefreshListView) users.findViewById(R.id.pull_search_detail)).getRefreshableView();
        waitFor("the users found", () -> texts(userList).contains("学习小助手"));
        row(userList, "学习小助手").findViewById(R.id.linear_item_search_content).performClick();
        returnResult(users, post);

        // The topic button opens the same search screen listing topics instead, and its rows show
        // the topic wrapped as #备考打卡#, so the row is matched by that full text.
        post.findViewById(R.id.tv_topic_dynamic).performClick();
        SearchUserActivity topics = (SearchUserActivity) follow(post, SearchUserActivity.class);
        ListView topicList = ((PullToRefreshListView) topics.findViewById(R.id.pull_search_detail)).getRefreshableView();
        waitFor("the topics", () -> texts(topicList).toString().contains("备考打卡"));
        row(topicList, "#备考打卡#").findViewById(R.id.linear_item_search_content).performClick();
        returnResult(topics, post);

        // The first RecyclerView in the editor's window is the picture grid; its item 0 starts the
        // picker, which pickPicture answers with a 40 by 30 PNG written to a temp file.
        RecyclerView grid = first(post.getWindow().getDecorView(), RecyclerView.class);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickPicture(post);
        // The right title text sends the post; the editor finishing marks the send, and the
        // timeline must then show the text with its mention and topic.
        post.getTitleBar().getRightTitleTextView().performClick();
        waitFor("the post to be sent", post::isFinishing);
        waitFor("the new dynamic in the timeline", () -> shows(main, "今天做完了第一章"));
        assertTrue(shows(main, "@学习小助手") && shows(main, "#备考打卡#"));
        // Asks the timeline API directly, with the app's current category and uid 0, to confirm on
        // the server side that the picture was uploaded and the text was stored as sent.
        String cat = String.valueOf(BaseApplication.getInstance().getCategoryId());
        String timelineReply = post("/api/friends/circle/index_list1", "categoryId", cat, "uid", "0");
        // The emoji, a character outside the basic plane, is kept whole.
        assertTrue(timelineReply.contains("/upload/") && timelineReply.contains("第一章\uD83D\uDE00"));
        // The timeline grid shows a picture whose extension has no small form from its own path.
        String jpeg = ApiUrls.baseUrl + "/api/upload/1.jpeg";
        assertEquals(jpeg, TimelineConverter.toThumbnailPath(jpeg));

        // The author deletes it from its detail's menu.
        ListView timeline = listShowing(main.findViewById(R.id.content), "今天做完了第一章");
        // texts returns every string shown in the list; the first one containing the post's
        // opening is taken so that row, which compares whole strings, can find the row whatever
        // follows the opening.
        timeline.performItemClick(row(timeline, texts(timeline).stream().filter(t -> t.contains("今天做完了第一章")).findFirst().get()), 0, 0);
        TimelineDetailActivity detail = (TimelineDetailActivity) follow(main, TimelineDetailActivity.class);
        // The wait is for the title bar's index view to turn visible, which this test treats as
        // the author's menu being ready to open.
        waitFor("the menu for the author", () -> detail.getTitleBar().getIndexView().getVisibility() == View.VISIBLE);
        detail.getTitleBar().getIndexView().performClick();
        // The menu is a popup window, reached through the application shadow's latest popup; its
        // delete item raises a dialog that is confirmed through its 确定 text.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("the detail closed", detail::isFinishing);
        waitFor("the dynamic gone", () -> !shows(main, "今天做完了第一章"));
    }

    /** All dynamics, then only the followed users' (none yet for a new user). */
    @Test
    public void timelineAllThenFollowed() {
        MainActivity main = communityTab(true);
        waitFor("the seed dynamic", () -> shows(main, SEED_DYNAMIC));
        // Lets the all-list's requests finish before the check, so the empty-followed message
        // cannot arrive from a late reply.
        requestsAnswered();
        assertFalse("only 全部's list shows at first", shows(main, "你还没有关注其他用户呢"));
        main.findViewById(R.id.rbtAttention).performClick();
        waitFor("the followed list", () -> shows(main, "你还没有关注其他用户呢"));
        // The seed dynamic's author is not followed by the fresh user, so it must be gone from the
        // followed list.
        assertFalse(shows(main, SEED_DYNAMIC));
    }

    /** Without login: publishing and opening a dynamic lead to the login screen instead. */
    @Test
    public void notLoggedInLeadsToLogin() {
        // Passing false skips signing in, so both the post button and a timeline row lead to
        // LoginActivity.
        MainActivity main = communityTab(false);
        waitFor("the seed dynamic", () -> shows(main, SEED_DYNAMIC));
        main.findViewById(R.id.fb_timeline).performClick();
        follow(main, LoginActivity.class);
        ListView timeline = listShowing(main.findViewById(R.id.content), SEED_DYNAMIC);
        // row compares whole strings, so the seed is matched together with the trailing space its
        // timeline text carries.
        timeline.performItemClick(row(timeline, SEED_DYNAMIC + " "), 0, 0);
        follow(main, LoginActivity.class);
    }

    /** A dynamic's detail; a comment, a reply to it, a like, and following its author. */
    @Test
    public void dynamicDetailCommentReplyLikeAndFollow() {
        MainActivity main = communityTab(true);
        waitFor("the seed dynamic", () -> shows(main, SEED_DYNAMIC));
        ListView timeline = listShowing(main.findViewById(R.id.content), SEED_DYNAMIC);
        timeline.performItemClick(row(timeline, SEED_DYNAMIC + " "), 0, 0);
        TimelineDetailActivity detail = (TimelineDetailActivity) follow(main, TimelineDetailActivity.class);
        waitFor("the detail", () -> shows(detail, SEED_DYNAMIC));
        EditText input = detail.findViewById(R.id.et_reply);

        // With the keyboard simulated as up (screen height halved), btn_submit sends the typed
        // text as a comment.
        keyboard(detail, true);
        input.setText("感觉和知觉我也总混");
        detail.findViewById(R.id.btn_submit).performClick();
        ListView comments = detail.getListView();
        waitFor("the comment", () -> texts(comments).contains("感觉和知觉我也总混"));
        // Tapping the comment's row makes the next submit a reply to it, which the following wait
        // finds in the comment list's texts.
        comments.performItemClick(row(comments, "感觉和知觉我也总混"), 1, 0);
        input.setText("多做题就分清了");
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor("the reply", () -> texts(comments).toString().contains("多做题就分清了"));

        // With the keyboard gone, the same btn_submit acts as the like button, and the count then
        // reads （1）.
        keyboard(detail, false);
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor("the like counted", () -> shows(detail, "（1）"));
        detail.findViewById(R.id.view_user_info).findViewById(R.id.btn_follow).performClick();
        // Gives the follow request a second before the test returns to the tab's followed list,
        // where the author's seed dynamic must now appear.
        runFor(1000);
        main.findViewById(R.id.tab_3).performClick();
        main.findViewById(R.id.rbtAttention).performClick();
        waitFor("the author's dynamic among the followed", () -> shows(main, SEED_DYNAMIC));
    }

    /** The topic square, then a topic's page with its dynamics; joining it posts a dynamic with the topic. */
    @Test
    public void topicSquareAndTopicPage() {
        MainActivity main = communityTab(true);
        ViewPager pager = communityPager(main);
        // A list showing 1条评论 marks the topic square's rows as loaded.
        pager.setCurrentItem(2);
        waitFor("the topics", () -> listShowing(pager, "1条评论") != null);
        row(listShowing(pager, "1条评论"), "备考打卡").findViewById(R.id.item_img_background).performClick();
        TopicDetailActivity topic = (TopicDetailActivity) follow(main, TopicDetailActivity.class);
        waitFor("the topic's dynamic", () -> shows(topic, SEED_DYNAMIC) && shows(topic, "#备考打卡#"));
        // more opens the post editor with the topic already in the text; append keeps it, and the
        // final check needs the topic and the new words in the same string.
        topic.findViewById(R.id.more).performClick();
        NewDynamicActivity post = (NewDynamicActivity) follow(topic, NewDynamicActivity.class);
        ((EditText) post.findViewById(R.id.rich_edit_text)).append("打卡第一天");
        post.getTitleBar().getRightTitleTextView().performClick();
        waitFor("the post to be sent", post::isFinishing);
        // Back on page 0, the timeline, the new dynamic must carry its topic.
        pager.setCurrentItem(0);
        waitFor("the new dynamic with its topic", () -> texts(main.findViewById(R.id.content)).stream().anyMatch(t -> t.contains("#备考打卡#") && t.contains("打卡第一天")));
    }

    /** A question asked from the Q&A page appears in its list; an empty one is not sent. */
    @Test
    public void askQuestion() {
        MainActivity main = communityTab(true);
        ViewPager pager = communityPager(main);
        // On the Q&A page, fb_timeline opens AddQuestionActivity instead of the dynamic editor;
        // the one-second run lets the page switch settle before the click.
        pager.setCurrentItem(1);
        runFor(1000);
        main.findViewById(R.id.fb_timeline).performClick();
        AddQuestionActivity ask = (AddQuestionActivity) follow(main, AddQuestionActivity.class);
        // Sending with no text must not close the editor, so after a second the screen is still
        // open.
        ask.findViewById(R.id.iv_singup).performClick();
        runFor(1000);
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.et_tab11_lsv)).setText("短时记忆的容量是多少？");
        ask.findViewById(R.id.iv_singup).performClick();
        waitFor("the question sent", ask::isFinishing);
        waitFor("the question in the list", () -> shows(main, "短时记忆的容量是多少？"));
    }
}
