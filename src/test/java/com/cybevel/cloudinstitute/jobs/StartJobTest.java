package com.cybevel.cloudinstitute.jobs;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher through the splash to the subject choice, then the main tabs with server data. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void launcherLeadsThroughCategoryChoiceToMainTabs() {
        MainActivity main = enterMainTabs();
        waitFor("the home tab's notices", () -> shows(main, "考试报名通知"));
    }
}
