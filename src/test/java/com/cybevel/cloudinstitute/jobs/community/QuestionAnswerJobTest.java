/*
 * Exercises the Q&A page with several users in turn: an asker posts a question, other users answer
 * it, and the asker either accepts an answer or deletes things. Users are switched with switchTo
 * and newUser, which log the current user out before another signs in. Every question is reached
 * again through openQuestion, which reopens the Q&A page and taps the question's row. The first
 * test follows a reward of 5 gold from posting to acceptance and checks the asker's gold on the
 * server; the second covers the guest login gate, answers without a reward, deleting an own answer
 * and deleting the question while its editor is still open.
 */
package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the community tab's Q&A page: a question with a reward, another user's answer, the asker accepts it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerJobTest {
    private static final String QUESTION = "艾宾浩斯遗忘曲线说明了什么？";
    private static final String FREE_QUESTION = "前摄抑制和倒摄抑制怎么区分？";
    /**
     * Shared by both tests: whichever runs first enters the main tabs from the program's start,
     * and the other relaunches MainActivity.
     */
    private static boolean started;
    private static final String ANSWER = "遗忘先快后慢，要及时复习";

    @Test
    public void answerThenAskerAcceptsIt() {
        MainActivity main = started ? launch(MainActivity.class, null) : enterMainTabs();
        started = true;
        // newUser returns the asker's mobile, which is kept so switchTo can sign the asker back in
        // later.
        String asker = newUser();
        qaPage(main).findViewById(R.id.fb_timeline).performClick();
        AddQuestionActivity ask = (AddQuestionActivity) follow(main, AddQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.et_tab11_lsv)).setText(QUESTION);
        // The reward is checked against the gold the screen loads; before it arrives it counts as none.
        waitFor("the user's gold", () -> "50".equals(((android.widget.TextView) ask.findViewById(R.id.tv_addask_golds_value)).getText().toString()));
        // Chooses a reward of 5, which the loaded gold of 50 covers.
        ask.findViewById(R.id.checkReward5).performClick();
        ask.findViewById(R.id.iv_singup).performClick();
        waitFor("the question sent", ask::isFinishing);

        // null makes switchTo sign in a new user, who becomes the answerer.
        switchTo(null);
        QuestionDetailActivity detail = openQuestion(main);
        assertEquals("悬赏5", ((android.widget.TextView) detail.findViewById(R.id.tv_question_detail_coins)).getText().toString());
        detail.findViewById(R.id.btn_answer).performClick();
        AddMsgActivity answer = (AddMsgActivity) follow(detail, AddMsgActivity.class);
        // An empty answer is refused with a warning in tv_warning, and the editor stays open.
        answer.findViewById(R.id.iv_singup).performClick();
        assertEquals("请输入回答内容", ((android.widget.TextView) answer.findViewById(R.id.tv_warning)).getText().toString());
        ((EditText) answer.findViewById(R.id.addmsg)).setText(ANSWER);
        answer.findViewById(R.id.iv_singup).performClick();
        waitFor("the answer sent", answer::isFinishing);
        waitFor("the answer under the question", () -> texts(detail.findViewById(R.id.ll_tab11_lsv)).contains(ANSWER));
        // In the answerer's view, the adapter's second row must not show a visible accept button.
        assertFalse(first(detail.findViewById(R.id.ll_tab11_lsv), ListView.class).getAdapter().getView(1, null, null)
                .findViewById(R.id.tv_accept_answer).getVisibility() == View.VISIBLE);

        // Back as the asker, the reopened detail offers accept on the answer's row, and the
        // dialog's ensure button confirms it.
        switchTo(asker);
        QuestionDetailActivity mine = openQuestion(main);
        ListView answers = first(mine.findViewById(R.id.ll_tab11_lsv), ListView.class);
        row(answers, ANSWER).findViewById(R.id.tv_accept_answer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept_best_ensure).performClick();
        waitFor("the accepted answer", () -> "悬赏成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the best answer on top", () -> mine.findViewById(R.id.include_question_header).isShown()
                && shows(mine, "最佳答案"));
        // The asker's gold after acceptance: 50 loaded before asking, minus the reward of 5, gives
        // 45.
        assertTrue(post("/api/user/rest_integral", "uid", "" + BaseApplication.getInstance().getUserId()).contains("\"gold\":45"));
    }

    /** The Q&A rules: answering needs a login; no reward, no accept; the author deletes an answer of their own, the asker the question. */
    @Test
    public void loginToAnswerNoAcceptWithoutRewardDeleteOwnAnswer() {
        MainActivity main = started ? launch(MainActivity.class, null) : enterMainTabs();
        started = true;
        String asker = newUser();
        qaPage(main).findViewById(R.id.fb_timeline).performClick();
        AddQuestionActivity ask = (AddQuestionActivity) follow(main, AddQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.et_tab11_lsv)).setText(FREE_QUESTION);
        ask.findViewById(R.id.iv_singup).performClick();
        waitFor("the question sent", ask::isFinishing);

        // As a guest, the answer button leads to LoginActivity rather than to the answer editor.
        BaseApplication.getInstance().logout();
        requestsAnswered();
        QuestionDetailActivity guest = openQuestion(main, FREE_QUESTION);
        guest.findViewById(R.id.btn_answer).performClick();
        follow(guest, com.cybevel.cloudinstitute.ui.activity.LoginActivity.class);

        // A new user answers the free question, and then the asker signs back in.
        newUser();
        answer(openQuestion(main, FREE_QUESTION), ANSWER);
        switchTo(asker);
        QuestionDetailActivity mine = openQuestion(main, FREE_QUESTION);
        ListView answers = first(mine.findViewById(R.id.ll_tab11_lsv), ListView.class);
        // The question carries no reward, so accept stays hidden even in the asker's view.
        assertFalse(row(answers, ANSWER).findViewById(R.id.tv_accept_answer).getVisibility() == View.VISIBLE);
        answer(mine, "我自己补充一点");
        // Tapping the asker's own answer opens a popup whose delete button and confirm dialog
        // remove it, while the other user's answer stays.
        clickRow(answers, "我自己补充一点");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btn_delete_comment).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("the own answer deleted", () -> !texts(answers).toString().contains("我自己补充一点"));
        assertTrue(texts(answers).contains(ANSWER));

        // The asker opens the editor from the question's header; the question is deleted before the edit is sent.
        mine.findViewById(R.id.btn_attention).performClick();
        AddQuestionActivity edit = (AddQuestionActivity) follow(mine, AddQuestionActivity.class);

        // The asker deletes the question through the title bar's menu and its confirm dialog.
        android.widget.TextView more = mine.findViewById(R.id.tv_index);
        // For the asker, tv_index reads 更多; the llayout02 item in its popup deletes the question.
        assertTrue(more.isShown() && "更多".equals(more.getText().toString()));
        more.performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.llayout02).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("the question deleted", mine::isFinishing);
        // The user_ask API must no longer list the question for the asker.
        assertFalse(post("/api/user/user_ask", "uid", "" + BaseApplication.getInstance().getUserId()).contains(FREE_QUESTION));

        // The refused edit closes its wait dialog and says so; the editor stays open.
        ((EditText) edit.findViewById(R.id.et_tab11_lsv)).setText(FREE_QUESTION + "（补充）");
        edit.findViewById(R.id.iv_singup).performClick();
        waitFor("the refused edit's message", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && texts(ShadowToast.getLatestToast().getView()).contains("提交失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    /** Answers the question from its header's answer button. */
    private static void answer(QuestionDetailActivity detail, String text) {
        detail.findViewById(R.id.btn_answer).performClick();
        AddMsgActivity answer = (AddMsgActivity) follow(detail, AddMsgActivity.class);
        ((EditText) answer.findViewById(R.id.addmsg)).setText(text);
        answer.findViewById(R.id.iv_singup).performClick();
        waitFor("the answer sent", answer::isFinishing);
        waitFor("the answer under the question", () -> texts(detail.findViewById(R.id.ll_tab11_lsv)).contains(text));
    }

    /**
     * Runs after each test so that requests it left open are answered before the next test.
     */
    @After
    public void answered() {
        requestsAnswered();
    }

    /** The Q&A page of the community tab. */
    private static MainActivity qaPage(MainActivity main) {
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.findViewById(R.id.fb_timeline) != null && main.findViewById(R.id.fb_timeline).isShown());
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityTabFragment) {
                ((CommunityTabFragment) f).viewPager.setCurrentItem(1);
            }
        }
        runFor(1000);
        return main;
    }

    /**
     * Finds the AskListFragment's view among the community tab's child fragments; it is called
     * inside each wait, so every check sees the view as it is at that moment.
     */
    private static View askList(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityTabFragment) {
                for (android.support.v4.app.Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof com.cybevel.cloudinstitute.ui.fragment.AskListFragment) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no Q&A page");
    }

    /**
     * Opens QUESTION, the rewarded question of the first test.
     */
    private static QuestionDetailActivity openQuestion(MainActivity main) {
        return openQuestion(main, QUESTION);
    }

    /**
     * Reopens the Q&A page first, so it works whatever main is showing; it then waits for the row,
     * taps it through clickRow and returns the detail once the detail shows the question.
     */
    private static QuestionDetailActivity openQuestion(MainActivity main, String question) {
        qaPage(main);
        waitFor("the question in the list", () -> listShowing(askList(main), question) != null);
        clickRow(listShowing(askList(main), question), question);
        QuestionDetailActivity detail = (QuestionDetailActivity) follow(main, QuestionDetailActivity.class);
        waitFor("the question", () -> shows(detail, question));
        return detail;
    }

    /** Logs out and signs in as the given user, or as a new one. */
    private static void switchTo(String mobile) {
        if (mobile == null) {
            newUser();
        } else {
            BaseApplication.getInstance().logout();
            requestsAnswered();
            signIn(mobile);
        }
    }
}
