/*
 * Covers home shortcuts after signing in. The video course list plays a free course, and sends a
 * course that costs more than the balance to the buy screen, where only recharge is offered. The
 * same buy screen is opened again with the static order-check URL pointed at a path the server
 * does not serve, and its error layout must stay shown. The review and error-prone lists show the
 * user's counts, and the learning report opens as a web page.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.requestsAnswered;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.CommodityOrder;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.easefun.polyvsdk.demo.IjkVideoActicity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home shortcuts: video courses, the review lists and the learning report. */
@RunWith(RobolectricTestRunner.class)
public class CourseAndReviewJobsTest {

    /**
     * Starts the main screen first, then signs in, so later shortcuts run as the signed-in user.
     */
    private static MainActivity home() {
        MainActivity main = StudyNav.start();
        signedInUser();
        return main;
    }

    /**
     * Rows are built detached with getView and the first row containing the title has its buy
     * button clicked, so the listener must be set in getView.
     */
    private static void clickCourse(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(title)) {
                row.findViewById(R.id.bt_buy).performClick();
                return;
            }
        }
        throw new AssertionError("no course " + title);
    }

    /** A free course plays in the player stand-in; a course dearer than the balance stops at the buy screen's recharge. */
    @Test
    public void videoCoursesPlayOrBuy() {
        MainActivity main = home();
        StudyNav.shortcut(main, "视频课程");
        Activity videos = follow(main, VideoListActivity.class);
        ListView[] list = new ListView[1];
        // The first ListView under the decor view with an adapter and the dearer course's title is
        // kept, through the array the lambda writes to.
        waitFor("the courses", () -> (list[0] = StudyNav.find(videos.getWindow().getDecorView(), ListView.class,
                l -> l.getAdapter() != null && texts(l).contains("心理测验技能精讲"))) != null);
        clickCourse(list[0], "基础心理学精讲");
        Activity player = follow(videos, IjkVideoActicity.class);
        // The free course starts the player directly, passing its id "1" as a string extra.
        assertEquals("1", player.getIntent().getStringExtra("courseId"));

        clickCourse(list[0], "心理测验技能精讲");
        Activity buy = follow(videos, VideoBalanceActivity.class);
        waitFor("the price and balance", () -> shows(buy, "价格：60") && shows(buy, "余额：50"));
        // A price of 60 against a balance of 50 hides the buy button and leaves only recharge.
        assertEquals(View.GONE, buy.findViewById(R.id.btn_seek_buy).getVisibility());
        buy.findViewById(R.id.btn_seek_recharge).performClick();
        follow(buy, CommodityOrder.class);

        // When the order can't be checked, the error and its retry stay after the group-buying answer.
        String confirm = ApiUrls.confirmOrderUrl;
        // ApiUrls.confirmOrderUrl is static and shared by all tests in the same JVM, so the
        // finally block puts the saved URL back even when an assertion fails.
        ApiUrls.confirmOrderUrl = "/api/no/such/order";
        try {
            clickCourse(list[0], "心理测验技能精讲");
            Activity failed = follow(videos, VideoBalanceActivity.class);
            // Lets the screen's outstanding requests be answered, including the group-buying one,
            // before the layout is read.
            requestsAnswered();
            JeaEmptyLayout error = failed.findViewById(R.id.error_layout);
            // Visible but not loading means the error with its retry is still shown after the
            // later answer arrived.
            assertTrue(error.getVisibility() == View.VISIBLE && !error.isLoading());
        } finally {
            ApiUrls.confirmOrderUrl = confirm;
        }
    }

    /** The two review lists count the user's points to review and answered wrong; then the learning report opens as a web page. */
    @Test
    public void reviewListsAndLearningReport() {
        MainActivity main = home();
        StudyNav.shortcut(main, "温故知新");
        Activity review = follow(main, ReviewExActivity.class);
        // The review list is awaited until it shows the user's count of points to review, 4.
        waitFor("the book to review", () -> shows(review, "需要复习考点数:  4"));
        StudyNav.shortcut(main, "易错考点");
        // The error-prone list reuses ReviewExActivity, so following from main yields this newer
        // instance.
        Activity errors = follow(main, ReviewExActivity.class);
        waitFor("the book's error-prone points (none answered wrong yet)", () -> shows(errors, "错题考点数:  0"));
        StudyNav.shortcut(main, "学习报告");
        Activity report = follow(main, CommonWebViewActivity.class);
        // Checked at once, with no waitFor, as the report page's title must show as soon as the
        // screen is reached.
        assertTrue(shows(report, "学习报告"));
    }
}
