package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The question coach as the code routes it: the per-question coach page opened from a paper's analysis. Its pager holds the
 * discussion page only and its one caller passes type 1, so the right button stays "讨论" and the ask/VIP gate is
 * never offered. The explanation's entry there (the question header) only closes the page: it opens the explanation only for
 * a discussion opened from a message (InformationData).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionCoachJobsTest {

    @Test
    public void coachPageFromAnalysisOffersDiscussionOnly() {
        MainActivity main = StudyNav.start();
        signedInUser();
        Activity analysis = StudyNav.blankAnalysis(main);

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

        // From here: the question header closes the page instead of opening the explanation.
        coach.findViewById(R.id.question_header_layout).performClick();
        assertTrue(coach.isFinishing());
    }
}
