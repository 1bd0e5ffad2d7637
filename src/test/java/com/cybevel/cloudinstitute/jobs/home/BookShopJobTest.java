/*
 * One Robolectric test that follows a signed-in user from the study tab's book drawer to a book's
 * introduction, then through the resource shop into a book's detail screen. There it checks the
 * package catalog and intro fragments and which screen each package row opens. The StudyTab,
 * HomeScreens and Rows helpers do the finding and clicking. The app's request queue is paused
 * around opening the details screen so its data arrives after the screen is up.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.BalanceExActivity;
import com.cybevel.cloudinstitute.ui.activity.BookDetailsAcctivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointIntrodutionActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.BookPackageFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointIntroductionFragment;
import com.cybevel.cloudinstitute.ui.fragment.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the study tab's book drawer to the resource shop, a book's details (packages, intro) and the book's introduction. */
@RunWith(RobolectricTestRunner.class)
public class BookShopJobTest {

    @Test
    public void shopBookDetailsAndIntro() {
        // Creates and signs in a user before the study tab is opened.
        signedInUser();
        MainActivity main = StudyTab.restart(); // a rerun finds the subject chosen
        StudyTab.packages(main, 2);
        main.findViewById(R.id.iv_change_book).performClick();
        // The drawer's book list lives in StudyFragment's view, not directly in the activity.
        RecyclerView books = HomeScreens.fragment(main, StudyFragment.class).getView().findViewById(R.id.dv_recyclerView);
        StudyTab.row(books, 1).findViewById(R.id.ll_book_introduce).performClick();
        Activity intro = follow(main, ExamPointIntrodutionActivity.class);
        // The intro page loads HTML data rather than a URL, so the shadow's loadDataWithBaseURL
        // record is checked.
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.ns_webview)).getLastLoadDataWithBaseURL().data.startsWith("<p>覆盖基础知识全部考点"));

        StudyTab.row(books, 1).findViewById(R.id.ll_shop).performClick();
        Activity shop = follow(main, BookHomeActivity.class);
        // Waits for both the shop title and the seeded book row before the list is searched.
        waitFor("the shop's books", () -> shows(shop, "官方书店") && Rows.listed(shop, "心理咨询师基础知识精讲"));
        ListView list = StudyTab.find(shop.getWindow().getDecorView(), ListView.class);
        // The host runs the screen's first frame only after its start-up steps, so the network is held until the
        // screen is up, as a device's network answers after its first frame.
        BaseApplication.getRequestQueue().stop();
        // The request queue is stopped before the click and restarted only after the details
        // screen is taken over; restarting earlier would drop the delay this is meant to model.
        shadowOf(list).performItemClick(0);
        BookDetailsAcctivity details = (BookDetailsAcctivity) follow(shop, BookDetailsAcctivity.class);
        BaseApplication.getRequestQueue().start();
        BookPackageFragment catalog = HomeScreens.fragment(details, BookPackageFragment.class);
        RecyclerView packages = StudyTab.find(catalog.getView(), RecyclerView.class);
        // The seeded book has exactly two packages; a different count keeps this waiting.
        waitFor("the book's packages", () -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 2);
        assertTrue(shows(details, "心理咨询师基础知识精讲"));
        // The second package row shows its title and mastered-point count, 0 of 2 for a fresh
        // user.
        assertTrue(StudyTab.rowText(packages, 1).contains("发展心理学|掌握考点0/2"));
        WebView introPage = StudyTab.find(HomeScreens.fragment(details, ExamPointIntroductionFragment.class).getView(), WebView.class);
        waitFor("the book's intro", () -> shadowOf(introPage).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.VISIBLE, introPage.getVisibility());
        assertTrue(shadowOf(introPage).getLastLoadDataWithBaseURL().data.startsWith("<p>覆盖基础知识全部考点"));

        // The second package opens BalanceExActivity, while the first opens its points with the id
        // extra 1.
        StudyTab.row(packages, 1).performClick();
        follow(details, BalanceExActivity.class);
        StudyTab.row(packages, 0).performClick();
        assertEquals("1", follow(details, ExamPointDetailsActivity.class).getIntent().getStringExtra("id"));
    }
}
