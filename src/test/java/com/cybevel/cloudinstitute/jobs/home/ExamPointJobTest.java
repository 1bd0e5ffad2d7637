package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The study packages, first step: the study tab opens on the subject's book with its point counts. (Opening a package from
 * the list is not covered yet: the package rows are not shown here.)
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPointJobTest {

    @Test
    public void studyTabShowsTheSubjectsBook() {
        signedInUser();
        MainActivity main = enterMainTabs();
        main.findViewById(R.id.tab_2).performClick();
        waitFor("the subject's book", () -> shows(main, "心理咨询师基础知识精讲"));
        assertTrue(shows(main, "/4"));
    }
}
