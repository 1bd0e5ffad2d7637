package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.CommentListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyAskAndAttention;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.UserAnswerActivity;
import com.cybevel.cloudinstitute.ui.fragment.AskListFragment;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 51 from Mine: my questions, my answers (each opens its question) and my course discussions. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionsAndAnswersJobTest {
    private static final String SEED_QUESTION = "短时记忆和工作记忆有什么区别？";
    private static final String PAPER = "2019年11月 基础知识真题";

    @Test
    public void myQuestionsAnswersAndDiscussionsUnderMine() {
        MainActivity main = enterMainTabs();
        signedInUser();
        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_my_answe) != null);
        main.findViewById(R.id.rl_my_answe).performClick();
        UserAnswerActivity none = (UserAnswerActivity) follow(main, UserAnswerActivity.class);
        ((ViewPager) none.findViewById(R.id.vp_content_center)).setCurrentItem(1);
        waitFor("no discussions yet", () -> shows(none, "您还没有讨论记录"));

        // An answer to a question of the Q&A page, and a question of my own.
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.findViewById(R.id.fb_timeline) != null && main.findViewById(R.id.fb_timeline).isShown());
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
        main.findViewById(R.id.fb_timeline).performClick();
        Activity ask = follow(main, com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.et_tab11_lsv)).setText("记忆术有哪些？");
        ask.findViewById(R.id.iv_singup).performClick();
        waitFor("the question sent", ask::isFinishing);

        discussPaperQuestion(main, "第一题考的是感觉的定义");

        main.findViewById(R.id.tab_4).performClick();
        main.findViewById(R.id.rl_my_ques).performClick();
        MyAskAndAttention asked = (MyAskAndAttention) follow(main, MyAskAndAttention.class);
        waitFor("my question", () -> shows(asked, "记忆术有哪些？"));

        main.findViewById(R.id.rl_my_answe).performClick();
        UserAnswerActivity mine = (UserAnswerActivity) follow(main, UserAnswerActivity.class);
        waitFor("my answer with its question", () -> listShowing(mine.findViewById(R.id.vp_content_center), "工作记忆强调加工") != null
                && shows(mine, SEED_QUESTION));
        clickRow(listShowing(mine.findViewById(R.id.vp_content_center), "工作记忆强调加工"), "工作记忆强调加工");
        QuestionDetailActivity again = (QuestionDetailActivity) follow(mine, QuestionDetailActivity.class);
        waitFor("the answered question", () -> shows(again, SEED_QUESTION) && shows(again, "工作记忆强调加工"));

        ((ViewPager) mine.findViewById(R.id.vp_content_center)).setCurrentItem(1);
        waitFor("my discussion", () -> listShowing(mine.findViewById(R.id.vp_content_center), "第一题考的是感觉的定义") != null);
        clickRow(listShowing(mine.findViewById(R.id.vp_content_center), "第一题考的是感觉的定义"), "第一题考的是感觉的定义");
        Activity thread = follow(mine, CommentListNewActivity.class);
        waitFor("the discussion's thread", () -> shows(thread, "第一题考的是感觉的定义"));
    }

    /** A past paper of the question bank, handed in, and its first question discussed from the analysis. */
    private static void discussPaperQuestion(MainActivity main, String text) {
        main.findViewById(R.id.tab_2).performClick();
        ListView[] papers = new ListView[1];
        waitFor("the question bank's papers", () -> (papers[0] = listShowing(main.findViewById(R.id.content), PAPER)) != null);
        clickRow(papers[0], PAPER);
        Activity overview = follow(main, OverYearsReadingQuestionsActivity.class);
        waitFor("the paper's overview", () -> shows(overview, "建议答题时间"));
        overview.findViewById(R.id.btn_start).performClick();
        Activity exam = follow(overview, OverYearsActivity.class);
        exam.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(exam, OverYearsSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, OverYearsResultActivity.class);
        waitFor("the score", () -> result.findViewById(R.id.tv_all).hasOnClickListeners());
        result.findViewById(R.id.tv_all).performClick();
        Activity analysis = follow(result, OverYearsAnalysisActivity.class);
        waitFor("the analysis", () -> shows(analysis, "正确答案"));
        shownWithId(analysis.getWindow().getDecorView(), R.id.ll_discuss).performClick();
        Activity coach = follow(analysis, TestVipPrivateCoach.class);
        waitFor("the discussion tab", () -> shows(coach, "讨论"));
        coach.findViewById(R.id.tv_right).performClick();
        Activity msg = follow(coach, AddMsgActivity.class);
        ((EditText) msg.findViewById(R.id.addmsg)).setText(text);
        msg.findViewById(R.id.iv_singup).performClick();
        waitFor("the discussion sent", msg::isFinishing);
    }

    private static android.view.View shownWithId(android.view.View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = shownWithId(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
