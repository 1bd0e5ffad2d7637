package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the home tab's banners, quick entries, welfare block, hot topics and headlines from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardJobTest {

    @Test
    public void homeShowsServerContentAndGatesQuickEntriesOnLogin() {
        MainActivity main = enterMainTabs();
        waitFor("the headlines", () -> shows(main, "考试报名通知"));
        waitFor("the hot topics", () -> shows(main, "备考打卡"));
        assertTrue(shows(main, "排行榜"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_welfare).getVisibility());
        assertEquals(2, ((BGABanner) main.findViewById(R.id.bannerGuideContent)).getItemCount());

        // A logged-out tap on the ranking entry asks for a login.
        GridView grid = main.findViewById(R.id.gridQuickEntry);
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.rel_home_item_gridview).performClick();
        assertEquals(main.getString(R.string.unlogin), ShadowToast.getTextOfLatestToast());
        follow(main, LoginActivity.class);
    }
}
