package com.cybevel.cloudinstitute.jobs;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1 and 3: from the launcher through the splash to the subject choice, then the main tabs with server data. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void launcherLeadsThroughCategoryChoiceToMainTabs() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity category = follow(splash, CategoryActivity.class);
        ListView list = category.findViewById(R.id.lsv_home_selected);
        waitFor("the seed's subjects", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        category.findViewById(R.id.tv_save).performClick();
        Activity main = follow(category, MainActivity.class);
        waitFor("the home tab's notices", () -> shows(main, "考试报名通知"));
    }
}
