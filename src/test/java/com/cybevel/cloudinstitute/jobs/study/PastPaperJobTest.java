/*
 * Runs one past paper from the question bank from start to finish. The test finds the paper by
 * name, starts it from its overview, answers two of its five questions, submits the sheet, and
 * checks the score, the sheet's cell colours and the analysis. It then posts a message on the
 * first question and reopens the discussion to see it. Last, it points the saved-answers URL at a
 * path that doesn't exist and checks that continuing the paper still opens and shows a network
 * toast.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity;
import com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A past paper from the Study tab's question bank, through its overview and questions to the score and analysis;
 * then, from the analysis, discussing the question.
 */
@RunWith(RobolectricTestRunner.class)
public class PastPaperJobTest {

    @Test
    public void pastPaperToScoreAndAnalysis() {
        MainActivity main = StudyNav.start();
        signedInUser();
        main.findViewById(R.id.tab_2).performClick();
        // A one-element array lets the wait's lambda return the list it found.
        ListView[] papers = new ListView[1];
        waitFor("the question bank's papers", () -> StudyNav.fragment(main, QuestionBankFragment.class) != null
                && StudyNav.fragment(main, QuestionBankFragment.class).getView() != null
                && (papers[0] = StudyNav.find(StudyNav.fragment(main, QuestionBankFragment.class).getView(), ListView.class,
                l -> texts(l).toString().contains("2019年11月 基础知识真题"))) != null);
        // Picks the first row whose text holds the paper's name; a null convertView makes the
        // adapter build rows that are off screen too.
        int row = -1;
        for (int i = 0; i < papers[0].getAdapter().getCount() && row < 0; i++) {
            if (texts(papers[0].getAdapter().getView(i, null, papers[0])).toString().contains("2019年11月 基础知识真题")) row = i;
        }
        shadowOf(papers[0]).performItemClick(row);
        Activity overview = follow(main, OverYearsReadingQuestionsActivity.class);
        waitFor("the paper's overview", () -> shows(overview, "建议答题时间"));
        overview.findViewById(R.id.btn_start).performClick();
        Activity exam = follow(overview, OverYearsActivity.class);
        waitFor("the paper's questions", () -> shows(exam, "对事物个别属性的反映是"));
        StudyNav.answer((FragmentActivity) exam, "对事物个别属性的反映是", "知觉"); // wrong: A is right
        StudyNav.answer((FragmentActivity) exam, "信息在短时记忆中一般保持", "20秒左右"); // right
        exam.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(exam, OverYearsSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, OverYearsResultActivity.class);
        // Five questions, two answered and one of them right, give 1/5 with three unanswered.
        waitFor("the score", () -> shows(result, "答对1/5题 未答3题"));
        // the sheet reads 1 2 4 / 3 / 5 by type: 1 wrong (red), 2 right (green), 4 left blank (plain)
        waitFor("the answer sheet", () -> StudyNav.all(result.getWindow().getDecorView(), R.id.tv_item_card).size() == 5);
        // Only the first three cells are checked, which covers one wrong, one right and one blank.
        List<View> cells = StudyNav.all(result.getWindow().getDecorView(), R.id.tv_item_card);
        // getCreatedFromResId gives the drawable resource a cell's background was built from,
        // which is how the colour is checked.
        assertEquals(R.drawable.btn_do_questions_single_error, shadowOf(cells.get(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.btn_do_questions_single_right, shadowOf(cells.get(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.btn_do_questions_single_normal, shadowOf(cells.get(2).getBackground()).getCreatedFromResId());
        result.findViewById(R.id.tv_all).performClick();
        Activity analysis = follow(result, OverYearsAnalysisActivity.class);
        // The first question's analysis shows the wrong choice, 知觉, as B.
        waitFor("the analysis", () -> shows(analysis, "您的答案 B"));

        // Discuss the question shown in the analysis.
        StudyNav.all(analysis.getWindow().getDecorView(), R.id.ll_discuss).get(0).performClick();
        Activity coach = follow(analysis, TestVipPrivateCoach.class);
        waitFor("the discussion tab", () -> ((TextView) coach.findViewById(R.id.tv_right)).getText().toString().equals("讨论"));
        coach.findViewById(R.id.tv_right).performClick();
        Activity msg = follow(coach, AddMsgActivity.class);
        ((EditText) msg.findViewById(R.id.addmsg)).setText("感觉是对个别属性的反映，这题选A");
        msg.findViewById(R.id.iv_singup).performClick();
        waitFor("the message to be posted", msg::isFinishing);
        // Closes the coach page so the discuss entry can be tapped again from the analysis.
        coach.finish();
        StudyNav.all(analysis.getWindow().getDecorView(), R.id.ll_discuss).get(0).performClick();
        // The page is opened again so the posted message has to be loaded back from the
        // discussion.
        Activity again = follow(analysis, TestVipPrivateCoach.class);
        waitFor("the message in the discussion", () -> shows(again, "感觉是对个别属性的反映，这题选A"));

        // Continuing the paper when its saved answers can't be fetched: the paper opens, and the user is told.
        String answersUrl = ApiUrls.listAnswerUrl;
        // Points the static URL at a path that doesn't exist, so the fetch of saved answers fails.
        ApiUrls.listAnswerUrl = answersUrl.replace("list_answer", "no_such_list");
        try {
            // Reuses the intent the paper was first opened with and adds continue=true.
            Activity continued = launch(OverYearsActivity.class, new Intent(exam.getIntent()).putExtra("continue", true));
            waitFor("the paper's questions", () -> shows(continued, "对事物个别属性的反映是"));
            assertEquals("网络连接失败,请重试", StudyNav.toast());
        } finally {
            // The finally block puts the real URL back even when an assertion fails.
            ApiUrls.listAnswerUrl = answersUrl;
        }
    }
}
