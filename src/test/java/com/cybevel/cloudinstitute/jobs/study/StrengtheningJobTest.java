package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Strengthening practice from an exam point. The entry shows locked until the user holds a study plan, and a
 * locked entry opens the study-plan page (sold only through payment, which stays unpaid), so the practice screen
 * itself is not reached; without a login it opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StrengtheningJobTest {

    @Test
    public void lockedStrengtheningOpensStudyPlanPage() {
        ExamPointActivity p = StudyNav.openPoint(StudyNav.openPackage(StudyNav.start(), 0), 0);
        View[] page = new View[1];
        waitFor("the point's strengthening entry", () -> {
            for (android.support.v4.app.Fragment f : StudyNav.fragments(p))
                if (f instanceof ExamPointDetailFragment && f.getView() != null && texts(f.getView()).toString().contains("感觉与知觉")) page[0] = f.getView();
            return page[0] != null && page[0].findViewById(R.id.ll_strengthen).getVisibility() == View.VISIBLE;
        });
        assertTrue(page[0].findViewById(R.id.tv_strengthen_lock).getVisibility() == View.VISIBLE);
        page[0].findViewById(R.id.tv_strengthen).performClick();
        follow(p, LoginActivity.class);

        signedInUser();
        page[0].findViewById(R.id.tv_strengthen).performClick();
        Activity web = follow(p, CommonWebViewActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").contains("/api/gold/study_plan_page"));
    }
}
