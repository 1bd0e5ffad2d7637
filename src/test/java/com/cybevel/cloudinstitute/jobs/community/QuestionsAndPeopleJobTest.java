/*
 * Robolectric tests that drive the app's community screens against its backend and its seeded
 * questions, timeline posts and exam points. Each test starts through signedInMain, which creates
 * and signs in a fresh user. The tests then tap views, take over each activity the tap starts with
 * follow, and poll with waitFor until the expected text shows. seedQuestion, examPoint and
 * sharePanel are shared routes into a seeded question, an exam point and that exam point's share
 * popup. The static fields carry the run's start state and the latest user's mobile and nickname
 * from signedInMain to the assertions. After every test, requestsAnswered is called.
 */
package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ShareCircleDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.UserAnswerActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyAskAndAttention;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.ui.activity.WeiboShareActivity;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Community jobs: answering and following questions, people, sharing, inviting. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsAndPeopleJobTest {
    /**
     * Question text that must exist in the seeded Q&A list; seedQuestion opens it, and the
     * user-home test later finds its asker by it.
     */
    private static final String SEED_QUESTION = "短时记忆和工作记忆有什么区别？";
    /**
     * False until the first signedInMain call; later calls launch MainActivity directly instead of
     * repeating enterMainTabs.
     */
    private static boolean started;
    /**
     * Mobile of the user created by the latest signedInMain; the invite test expects the invite
     * code to equal it.
     */
    private static String mobile;
    /**
     * Display name derived from mobile, which the fan and follow lists are searched for.
     */
    private static String nickname;

    /** The program's start (once per JVM: it keeps the chosen subject in static state) and a new user signed in. */
    private static MainActivity signedInMain() {
        // On the first call this goes through enterMainTabs; on every later call it launches
        // MainActivity again, so the subject picked the first time is reused.
        MainActivity main = started ? launch(MainActivity.class, null) : enterMainTabs();
        started = true;
        mobile = newUser();
        // The expected nickname is 用户 plus the mobile's last four characters, e.g. a mobile ending
        // in 1234 gives 用户1234.
        nickname = "用户" + mobile.substring(mobile.length() - 4);
        return main;
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void answered() {
        requestsAnswered();
    }

    /**
     * Opens the community tab, waits until its timeline view exists, then switches to the second
     * pager page. It opens the seed question from the rows tagged with its exam point and returns
     * the detail screen once the question text shows.
     */
    private static QuestionDetailActivity seedQuestion(MainActivity main) {
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.findViewById(R.id.fb_timeline) != null);
        // Only top-level fragments are checked; every CommunityTabFragment found is moved to page
        // index 1.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityTabFragment) {
                ((CommunityTabFragment) f).viewPager.setCurrentItem(1);
            }
        }
        waitFor("the Q&A list", () -> shows(main, "来自考点:记忆的分类"));
        // The list is looked up by the row tag and then clicked by the question text, so the tag
        // has to load before the click.
        clickRow(listShowing(main.findViewById(R.id.content), "来自考点:记忆的分类"), SEED_QUESTION);
        QuestionDetailActivity question = (QuestionDetailActivity) follow(main, QuestionDetailActivity.class);
        waitFor("the question", () -> shows(question, SEED_QUESTION));
        return question;
    }

    /** Following another user's question; then it shows under Mine's followed questions. */
    @Test
    public void followAQuestionThenFindItUnderMine() {
        // A fresh user follows nothing yet, so the follow count checked below starts from zero.
        MainActivity main = signedInMain();
        QuestionDetailActivity question = seedQuestion(main);
        // The follow button must be visible before the tap, or the click would test nothing.
        assertTrue(question.findViewById(R.id.btn_attention).isShown());
        question.findViewById(R.id.btn_attention).performClick();
        // Lets a second pass so the follow can be sent before the Mine tab is opened.
        runFor(1000);
        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_my_ques) != null);
        main.findViewById(R.id.rl_my_ques).performClick();
        MyAskAndAttention mine = (MyAskAndAttention) follow(main, MyAskAndAttention.class);
        // All three must hold together: the user has asked nothing, the followed question is
        // listed, and exactly one follow is counted.
        waitFor("no questions of mine, the followed one", () -> shows(mine, "暂无提问") && shows(mine, SEED_QUESTION) && shows(mine, "关注：1"));
    }

    /** An author's home page from the timeline, its answer count opening their answers; following them; their fans and my follows; a fan's page and follows seen by another user. */
    @Test
    public void userHomeFollowFansAndFollows() {
        // Follows the timeline author, checks the author's fans and the user's follows, then
        // repeats the path as a second user.
        MainActivity main = signedInMain();
        main.findViewById(R.id.tab_3).performClick();
        // Seeded timeline post whose author's avatar leads to the author's home page.
        String seed = "今天整理了基础心理学的笔记，感觉与知觉这一节一定要分清。";
        waitFor("the timeline", () -> shows(main, seed));
        // The row is matched by the post text plus a trailing space, and its avatar, not the row,
        // is tapped.
        row(listShowing(main.findViewById(R.id.content), seed), seed + " ").findViewById(R.id.iv_avatar).performClick();
        UserHomeActivity home = (UserHomeActivity) follow(main, UserHomeActivity.class);
        waitFor("the author's dynamics", () -> shows(home, "张老师") && shows(home, seed));
        // 回答 counts the author's answers and opens them.
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_answer_count)).getText().toString());
        home.findViewById(R.id.ll_answer_count).performClick();
        Activity answers = follow(home, UserAnswerActivity.class);
        waitFor("the author's answer", () -> shows(answers, "工作记忆强调对信息的加工和操作，短时记忆侧重保持。"));
        // Re-created by the system, the page still lists the author's answers, not mine.
        Activity answersAgain = recreated(answers);
        waitFor("the author's answer again", () -> shows(answersAgain, "工作记忆强调对信息的加工和操作，短时记忆侧重保持。"));
        // Follows the author; the pause lets the request go out before the fan list is opened.
        home.findViewById(R.id.tv_attention).performClick();
        runFor(1000);
        home.findViewById(R.id.ll_fans_count).performClick();
        Activity fans = follow(home, UserRelationActivity.class);
        // The user just created must now appear among the author's fans.
        waitFor("me among the fans", () -> shows(fans, nickname));
        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_my_follow) != null);
        main.findViewById(R.id.rl_my_follow).performClick();
        Activity follows = follow(main, UserRelationActivity.class);
        waitFor("the followed author", () -> shows(follows, "张老师"));
        // My own home offers my profile, not a follow.
        main.findViewById(R.id.rl_dynamics).performClick();
        UserHomeActivity own = (UserHomeActivity) follow(main, UserHomeActivity.class);
        waitFor("my own page", () -> shows(own, "个性资料"));

        // Another signed-in user opens that fan's page and follows from the author's fans.
        newUser();
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the timeline", () -> shows(main, seed));
        row(listShowing(main.findViewById(R.id.content), seed), seed + " ").findViewById(R.id.iv_avatar).performClick();
        UserHomeActivity author = (UserHomeActivity) follow(main, UserHomeActivity.class);
        waitFor("the author's page", () -> shows(author, "张老师") && shows(author, seed));
        author.findViewById(R.id.ll_fans_count).performClick();
        Activity authorFans = follow(author, UserRelationActivity.class);
        waitFor("the first user among the fans", () -> shows(authorFans, nickname));
        // Tapping the fan row's user area opens that fan's home page.
        row(listShowing(authorFans.getWindow().getDecorView(), nickname), nickname).findViewById(R.id.ll_user).performClick();
        UserHomeActivity fan = (UserHomeActivity) follow(authorFans, UserHomeActivity.class);
        waitFor("the fan's page", () -> shows(fan, nickname));
        fan.findViewById(R.id.ll_attention_count).performClick();
        Activity fanFollows = follow(fan, UserRelationActivity.class);
        waitFor("the fan's follows", () -> shows(fanFollows, "张老师"));
        // The second user must still be signed in after browsing another user's pages.
        assertTrue(BaseApplication.getInstance().isLogin());

        // The asker of the seed question has asked but not answered: 回答 0.
        row(listShowing(main.findViewById(R.id.content), SEED_QUESTION), SEED_QUESTION + " ").findViewById(R.id.iv_avatar).performClick();
        UserHomeActivity asker = (UserHomeActivity) follow(main, UserHomeActivity.class);
        waitFor("the asker's page", () -> shows(asker, "学习小助手"));
        assertEquals("0", ((TextView) asker.findViewById(R.id.tv_answer_count)).getText().toString());
    }

    /** Sharing an exam point outside; WeChat is not installed here, QQ and Weibo are not available; the link is copied whole. */
    @Test
    public void shareOutsideShowsWhyItCannot() {
        // Each sharePanel call waits over a second first, so the four taps below are not ignored
        // as repeats.
        ExamPointActivity point = examPoint(signedInMain());
        // Each share target is tried from a freshly opened panel, and each is checked by the
        // latest toast.
        sharePanel(point).getContentView().findViewById(R.id.share_weixin).performClick();
        assertEquals("您还没安装微信", ShadowToast.getTextOfLatestToast());
        sharePanel(point).getContentView().findViewById(R.id.share_qq).performClick();
        runFor(300);
        assertEquals("QQ分享不可用", ShadowToast.getTextOfLatestToast());
        sharePanel(point).getContentView().findViewById(R.id.share_weibo).performClick();
        Activity weibo = follow(point, WeiboShareActivity.class);
        // The Weibo screen closes by itself; only after that is the failure toast checked.
        waitFor("the Weibo page to close", weibo::isFinishing);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        sharePanel(point).getContentView().findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) point.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip holds the copied share text.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must contain " :" followed by the invite address carrying the current
        // user's id.
        assertTrue(copied, copied.contains(" :" + backendUrl() + "/api/user/invite/show_code?uid=" + BaseApplication.getInstance().getUserId()));
    }

    /** Inviting friends from Mine opens the server's invite page with the user's own code. */
    @Test
    public void inviteFriendsPage() {
        // Opens the invite page from the Mine tab and checks both the address loaded and what the
        // server returns for it.
        MainActivity main = signedInMain();
        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_share_bkt) != null);
        main.findViewById(R.id.rl_share_bkt).performClick();
        CommonWebViewActivity page = (CommonWebViewActivity) follow(main, CommonWebViewActivity.class);
        // Reads the address from the first WebView in the page's view tree, as its shadow last
        // recorded it.
        String url = shadowOf((WebView) first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        int uid = BaseApplication.getInstance().getUserId();
        assertTrue(url, url.contains("/api/user/invite/show_code") && url.contains("uid=" + uid));
        assertTrue(post(url.substring(url.indexOf("/api/"))).contains("我的邀请码：" + mobile));
    }

    /** An exam point shared to the in-app circle, with a word of one's own, shows in the timeline. */
    @Test
    public void shareExamPointToTheCircle() {
        // Shares an exam point to the in-app circle with a comment and then looks for it on the
        // timeline.
        MainActivity main = signedInMain();
        ExamPointActivity point = examPoint(main);
        sharePanel(point).getContentView().findViewById(R.id.shareAppCircle).performClick();
        ShareCircleDynamicActivity share = (ShareCircleDynamicActivity) follow(point, ShareCircleDynamicActivity.class);
        // The topic label must show before typing, so the share carries that topic.
        waitFor("the topic offered, as a person sees it before sending", () -> shows(share, "参与话题："));
        ((EditText) share.findViewById(R.id.rich_edit_text)).setText("这个考点一定要记住");
        // The title bar's right-hand text sends the share; the screen finishing marks it sent.
        share.getTitleBar().getRightTitleTextView().performClick();
        waitFor("the share sent", share::isFinishing);
        main.findViewById(R.id.tab_3).performClick();
        // The timeline must show the comment prefixed by the 备考打卡 topic tag, and the exam point's
        // title.
        waitFor("the shared exam point in the timeline, its topic in front", () -> shows(main, "#备考打卡#这个考点一定要记住") && shows(main, "感觉与知觉"));
    }

    /** Study tab, the first package, its exam point "感觉与知觉". */
    private static ExamPointActivity examPoint(MainActivity main) {
        // Opens the study tab, the first package, and that package's 感觉与知觉 point, returning the
        // point screen after a two-second pause.
        main.findViewById(R.id.tab_2).performClick();
        // Single-slot array so the polling lambda can keep the RecyclerView it found.
        RecyclerView[] packages = new RecyclerView[1];
        waitFor("the study tab's packages", () -> (packages[0] = recyclerIn(main, ExamPointContentFragment.class)) != null);
        // The list is measured and laid out by hand at 1080 by 4000; without a layout pass no view
        // holders exist, and position 0 below would be null.
        packages[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        packages[0].layout(0, 0, 1080, 4000);
        packages[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        ExamPointDetailsActivity details = (ExamPointDetailsActivity) follow(main, ExamPointDetailsActivity.class);
        waitFor("the package's points", () -> listShowing(details.getWindow().getDecorView(), "感觉与知觉") != null);
        clickRow(listShowing(details.getWindow().getDecorView(), "感觉与知觉"), "感觉与知觉");
        ExamPointActivity point = (ExamPointActivity) follow(details, ExamPointActivity.class);
        // Gives the point screen two seconds to load before callers open its share panel.
        runFor(2000);
        return point;
    }

    /** The title bar's share button, then the share panel once the share data arrived. */
    private static PopupWindow sharePanel(ExamPointActivity point) {
        // Waits out the button's one-second repeat guard, taps share, then polls until the latest
        // popup window is showing and returns it. An interrupted sleep fails the test with an
        // AssertionError.
        try {
            Thread.sleep(1100); // the button ignores a second tap within a second (wall clock)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(point.getTitleBar().getShareButton().isShown());
        point.getTitleBar().getShareButton().performClick();
        runFor(1000);
        // Both checks are needed: an earlier, already dismissed popup can still be the latest one.
        waitFor("the share panel", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Breadth-first search over MainActivity's fragments and their children for the first instance
     * of fragmentClass that has a view. Its first RecyclerView is returned only if the adapter has
     * at least one item; otherwise the method returns null so waitFor keeps polling. Later
     * matching fragments are never examined.
     */
    private static RecyclerView recyclerIn(MainActivity main, Class<?> fragmentClass) {
        java.util.ArrayDeque<android.support.v4.app.Fragment> todo = new java.util.ArrayDeque<>(main.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            android.support.v4.app.Fragment f = todo.poll();
            if (fragmentClass.isInstance(f) && f.getView() != null) {
                RecyclerView rv = first(f.getView(), RecyclerView.class);
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
            }
            // Only fragments that are added have their child fragments queued.
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
