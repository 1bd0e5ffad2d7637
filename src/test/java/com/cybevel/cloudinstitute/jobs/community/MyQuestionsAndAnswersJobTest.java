/*
 * Walks one signed-in user through the Mine tab's answer and question lists, before and after some
 * activity on the community Q&A page. The user first sees an empty discussions page, then answers
 * the seeded question and asks one of their own from the community tab, and finally finds both
 * under Mine, where the answer's row opens its question again. Screens are reached with follow and
 * located by the texts they show, so the test needs the seeded question to exist on the server.
 */
package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyAskAndAttention;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserAnswerActivity;
import com.cybevel.cloudinstitute.ui.fragment.AskListFragment;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From Mine: my questions, my answers (each opens its question); no course discussions yet (their list: study CourseDiscussionJobTest). */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionsAndAnswersJobTest {
    /**
     * Text of a question expected on the Q&A page already; the user answers it and later finds it
     * beside that answer.
     */
    private static final String SEED_QUESTION = "短时记忆和工作记忆有什么区别？";

    @Test
    public void myQuestionsAndAnswersUnderMine() {
        MainActivity main = enterMainTabs();
        signedInUser();
        main.findViewById(R.id.tab_4).performClick();
        // The wait is for rl_my_answe to exist, since the Mine tab's views are looked up right
        // after the tab click.
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_my_answe) != null);
        main.findViewById(R.id.rl_my_answe).performClick();
        UserAnswerActivity none = (UserAnswerActivity) follow(main, UserAnswerActivity.class);
        ((ViewPager) none.findViewById(R.id.vp_content_center)).setCurrentItem(1);
        waitFor("no discussions yet", () -> shows(none, "您还没有讨论记录"));

        // An answer to a question of the Q&A page, and a question of my own.
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.findViewById(R.id.fb_timeline) != null && main.findViewById(R.id.fb_timeline).isShown());
        // The Q&A list lives in an AskListFragment nested in the community tab fragment, so it is
        // found through the tab's child fragment manager once its pager is on page 1.
        CommunityTabFragment community = (CommunityTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommunityTabFragment).findFirst().get();
        community.viewPager.setCurrentItem(1);
        android.view.View asks = community.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AskListFragment).findFirst().get().getView();
        waitFor("the Q&A list", () -> listShowing(asks, SEED_QUESTION) != null);
        clickRow(listShowing(asks, SEED_QUESTION), SEED_QUESTION);
        QuestionDetailActivity question = (QuestionDetailActivity) follow(main, QuestionDetailActivity.class);
        waitFor("the question", () -> shows(question, SEED_QUESTION));
        question.findViewById(R.id.btn_answer).performClick();
        AddMsgActivity answer = (AddMsgActivity) follow(question, AddMsgActivity.class);
        ((EditText) answer.findViewById(R.id.addmsg)).setText("工作记忆强调加工，短时记忆强调保持");
        answer.findViewById(R.id.iv_singup).performClick();
        waitFor("the answer sent", answer::isFinishing);
        // Still on the Q&A page, fb_timeline opens the question editor rather than the dynamic
        // editor.
        main.findViewById(R.id.fb_timeline).performClick();
        Activity ask = follow(main, com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.et_tab11_lsv)).setText("记忆术有哪些？");
        ask.findViewById(R.id.iv_singup).performClick();
        waitFor("the question sent", ask::isFinishing);

        main.findViewById(R.id.tab_4).performClick();
        main.findViewById(R.id.rl_my_ques).performClick();
        MyAskAndAttention asked = (MyAskAndAttention) follow(main, MyAskAndAttention.class);
        waitFor("my question", () -> shows(asked, "记忆术有哪些？"));

        // clickRow matches against all of a row's texts joined into one string, so part of the
        // answer is enough; the question text must also show on the screen, since each answer is
        // listed with its question.
        main.findViewById(R.id.rl_my_answe).performClick();
        UserAnswerActivity mine = (UserAnswerActivity) follow(main, UserAnswerActivity.class);
        waitFor("my answer with its question", () -> listShowing(mine.findViewById(R.id.vp_content_center), "工作记忆强调加工") != null
                && shows(mine, SEED_QUESTION));
        clickRow(listShowing(mine.findViewById(R.id.vp_content_center), "工作记忆强调加工"), "工作记忆强调加工");
        QuestionDetailActivity again = (QuestionDetailActivity) follow(mine, QuestionDetailActivity.class);
        waitFor("the answered question", () -> shows(again, SEED_QUESTION) && shows(again, "工作记忆强调加工"));
    }
}
