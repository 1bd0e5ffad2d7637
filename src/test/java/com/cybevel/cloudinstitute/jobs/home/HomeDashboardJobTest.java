/*
 * One Robolectric test of the home tab for a user who is not signed in. It waits for the
 * server-fed headlines, hot topics, welfare picture and banners. It checks that each of the two
 * banners opens CommonWebViewActivity at its announcement address, and that the ranking quick
 * entry sends the user to log in instead.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.backendUrl;
import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab's banners, quick entries, welfare block, hot topics and headlines from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardJobTest {

    @Test
    public void homeShowsServerContentAndGatesQuickEntriesOnLogin() {
        // No signedInUser call here, so the quick-entry check below runs logged out.
        MainActivity main = enterMainTabs();
        waitFor("the headlines", () -> shows(main, "考试报名通知"));
        waitFor("the hot topics", () -> shows(main, "备考打卡"));
        assertTrue(shows(main, "排行榜"));
        // The welfare block must be visible once the server content has loaded.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_welfare).getVisibility());
        // The welfare picture comes from the server with a size of its own.
        ImageView welfare = main.findViewById(R.id.iv_welfare);
        // The drawable must be wider than 1 pixel to count as the loaded picture.
        waitFor("the welfare picture", () -> welfare.getDrawable() != null && welfare.getDrawable().getIntrinsicWidth() > 1);
        BGABanner banner = main.findViewById(R.id.bannerGuideContent);
        // The server supplies exactly two banners.
        assertEquals(2, banner.getItemCount());
        // The first banner (考前冲刺) opens its page at the server's address.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner's pager creates its page views later, so they are polled before tapping.
        waitFor("the banner's pages", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Activity page = follow(main, CommonWebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview_common)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backendUrl() + "/api/announcement/detail?id=3"));
        // So does the second (大纲解读), a page the server serves.
        waitFor("the second banner page", () -> pages.getChildCount() > 1);
        pages.getChildAt(1).performClick();
        // Takes over the second web page and reads the address its WebView last loaded.
        String second = shadowOf((WebView) follow(main, CommonWebViewActivity.class).findViewById(R.id.webview_common)).getLastLoadedUrl();
        assertTrue(second, second.startsWith(backendUrl() + "/api/announcement/detail?id=2"));

        // A logged-out tap on the ranking entry asks for a login.
        GridView grid = main.findViewById(R.id.gridQuickEntry);
        // getView builds a fresh view for position 3, the fourth quick entry, and its item layout
        // is clicked.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.rel_home_item_gridview).performClick();
        // The logged-out tap shows the app's unlogin string as a toast and then opens
        // LoginActivity.
        assertEquals(main.getString(R.string.unlogin), ShadowToast.getTextOfLatestToast());
        follow(main, LoginActivity.class);
    }
}
