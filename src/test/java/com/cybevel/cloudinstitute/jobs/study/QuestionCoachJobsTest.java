package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 42 as the code routes it: the per-question coach page opened from a paper's analysis. Its pager holds the
 * discussion page only and its one caller passes type 1, so the right button stays "讨论" and the ask/VIP gate is
 * never offered. Job 37's entry there (the question header) only closes the page: it opens the explanation only for
 * a discussion opened from a message (InformationData).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionCoachJobsTest {

    @Test
    public void coachPageFromAnalysisOffersDiscussionOnly() {
        MainActivity main = StudyNav.start();
        signedInUser();
        main.findViewById(R.id.tab_2).performClick();
        ListView[] papers = new ListView[1];
        waitFor("the question bank's papers", () -> StudyNav.fragment(main, QuestionBankFragment.class) != null
                && StudyNav.fragment(main, QuestionBankFragment.class).getView() != null
                && (papers[0] = StudyNav.find(StudyNav.fragment(main, QuestionBankFragment.class).getView(), ListView.class,
                l -> texts(l).toString().contains("2019年11月 基础知识真题"))) != null);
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
        exam.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(exam, OverYearsSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, OverYearsResultActivity.class);
        waitFor("the score", () -> shows(result, "答对0/5题"));
        result.findViewById(R.id.tv_all).performClick();
        Activity analysis = follow(result, OverYearsAnalysisActivity.class);
        waitFor("the analysis", () -> shows(analysis, "正确答案"));

        StudyNav.all(analysis.getWindow().getDecorView(), R.id.ll_discuss).get(0).performClick();
        Activity coach = follow(analysis, TestVipPrivateCoach.class);
        TextView right = coach.findViewById(R.id.tv_right);
        ViewPager pager = coach.findViewById(R.id.vp_content_center);
        waitFor("the discussion's question", () -> shows(coach, "对事物个别属性的反映是"));
        assertEquals(1, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        assertEquals("讨论", right.getText().toString());
        right.performClick();
        follow(coach, AddMsgActivity.class);
        assertTrue(StudyNav.dialogText(), !StudyNav.dialogText().contains("vip"));

        // Job 37 from here: the question header closes the page instead of opening the explanation.
        coach.findViewById(R.id.question_header_layout).performClick();
        assertTrue(coach.isFinishing());
    }
}
