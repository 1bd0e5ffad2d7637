/*
 * Drives the app's start routes. SplashActivity sends a user who has already chosen a subject on
 * to MainActivity and shows a start ad with a countdown. GuideActivity pages to CategoryActivity,
 * and the home tab's subject menu leads to CategoryActivity to switch the subject. Outcomes are
 * read from Robolectric's record of started activities, from the views, and from the backend
 * through post. The ad test swaps the static ApiUrls.adImageUrl to make the ad request fail and
 * restores it in finally, because the field outlives the test.
 */
package com.cybevel.cloudinstitute.jobs.account;

import static com.cybevel.cloudinstitute.AppTestSupport.backendUrl;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.signIn;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.start;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.tap;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.GuideActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (returning user, splash ad), the first-run guide and switching the exam subject. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingJobTest {

    /** Once a subject is chosen, the next start goes straight to the main tabs; the start ad is fetched, shown with its countdown and opens its page; a failed ad request shows the cached one. */
    @Test
    public void returningUserSkipsSubjectChoiceAndSeesStartAd() {
        // start leaves a subject chosen, so the splash launched next must go straight on to
        // MainActivity.
        MainActivity first = start();
        SplashActivity again = launch(SplashActivity.class, null);
        follow(again, MainActivity.class);
        // The ad image is saved under the files directory; the test waits until the file has
        // content before depending on a cached ad.
        File adImage = new File(first.getFilesDir().getPath() + "\\loadAd.jpg");
        waitFor("the start ad's image saved", () -> adImage.length() > 0);

        SplashActivity withAd = launch(SplashActivity.class, null);
        TextView timer = withAd.findViewById(R.id.tvTimer);
        // The countdown must be visible and show a single digit from 1 to 4, which proves it is
        // running.
        waitFor("the ad's countdown", () -> timer.getVisibility() == View.VISIBLE && timer.getText().toString().matches("[1-4]"));
        withAd.findViewById(R.id.imgStart).performClick();
        Activity page = follow(withAd, CommonWebViewActivity.class);
        // Tapping the ad opens the web view screen; its last loaded URL must point at the
        // announcement on the backend.
        String url = shadowOf((WebView) page.findViewById(R.id.webview_common)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backendUrl() + "/api/announcement/detail?id=1"));
        // Fetches the same page through post, using only the path after backendUrl, and checks its
        // text.
        assertTrue(post(url.substring(backendUrl().length())).contains("报名时间为9月1日至9月20日"));

        // When the ad request fails, the cached ad shows with its countdown, and the start moves on to the main tabs once.
        String adUrl = ApiUrls.adImageUrl;
        // A path the backend does not serve makes the ad request fail while the cached image stays
        // on disk.
        ApiUrls.adImageUrl = "/api/no/such/ad";
        try {
            SplashActivity cached = launch(SplashActivity.class, null);
            TextView cachedTimer = cached.findViewById(R.id.tvTimer);
            waitFor("the cached ad's countdown", () -> cachedTimer.getVisibility() == View.VISIBLE);
            // Advances the clock by 6 seconds, past the countdown, so that any late navigation has
            // already happened.
            runFor(6000);
            int mains = 0;
            // Drains every recorded start and counts those for MainActivity; exactly one means the
            // failed request and the countdown did not each open the main tabs.
            for (Intent next; (next = shadowOf(cached).getNextStartedActivity()) != null; ) {
                mains += MainActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
            }
            assertEquals(1, mains);
            // Skipping it, or tapping it, leaves the start for one page: the start's own timer opens no second one.
            for (int tapped : new int[] {R.id.tvTimer, R.id.imgStart}) {
                SplashActivity left = launch(SplashActivity.class, null);
                TextView leftTimer = left.findViewById(R.id.tvTimer);
                waitFor("the cached ad's countdown", () -> leftTimer.getVisibility() == View.VISIBLE && leftTimer.getText().toString().matches("[1-4]"));
                left.findViewById(tapped).performClick();
                runFor(6000);
                int pages = 0;
                // Counts every started activity, not just MainActivity, so a web page plus a main
                // screen would fail the check.
                while (shadowOf(left).getNextStartedActivity() != null) {
                    pages++;
                }
                assertEquals(1, pages);
            }
        } finally {
            ApiUrls.adImageUrl = adUrl;
        }
    }

    /** The guide pages through its four images; the enter button shows on the last and leads to the subject choice. */
    @Test
    public void guidePagesToSubjectChoice() {
        Activity guide = launch(GuideActivity.class, null);
        BGABanner banner = guide.findViewById(R.id.banner_guide_content);
        // The guide banner holds exactly four pages.
        assertEquals(4, banner.getItemCount());
        View enter = guide.findViewById(R.id.btn_guide_enter);
        ViewPager pager = findPager(banner);
        // Jumps straight to the page without animation; waitFor then lets the page-change
        // listeners run before the button is checked.
        pager.setCurrentItem(1, false);
        waitFor("page 2", () -> pager.getCurrentItem() == 1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(3, false);
        waitFor("the last page's enter button", () -> enter.getVisibility() == View.VISIBLE);
        enter.performClick();
        Activity category = follow(guide, CategoryActivity.class);
        // When reached from the guide, the subject screen hides its back button but keeps its
        // space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, category.findViewById(R.id.zhuce1_back).getVisibility());
    }

    /**
     * The same depth-first search as in the profile tests: v first, then its children in order,
     * returning the first ViewPager or null.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** From the home tab's subject menu to the subject list; an empty choice is refused, a new one becomes current and is saved for the user. */
    @Test
    public void switchSubjectFromHome() {
        signIn();
        MainActivity main = start();
        main.findViewById(R.id.supplier_list_project_homefragment).performClick();
        // The subject menu is a PopupWindow that appears after the click, so the test waits for
        // the application's latest popup.
        waitFor("the subject menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView(), "更多 [心理咨询师] 科目");
        Activity category = follow(main, CategoryActivity.class);
        // With only 基础知识 tapped, the save is refused with a toast; the test treats this as no
        // subject being selected.
        tap(category.getWindow().getDecorView(), "基础知识");
        category.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择要考试的科目", toast());
        tap(category.getWindow().getDecorView(), "三级技能");
        category.findViewById(R.id.tv_save).performClick();
        MainActivity switched = (MainActivity) follow(category, MainActivity.class);
        // The newly chosen subject becomes current in the app as category 12.
        assertEquals(12, BaseApplication.getInstance().getCategoryId());
        waitFor("the new subject on the home tab", () -> shows(switched, "三级技能"));
        BaseApplication app = BaseApplication.getInstance();
        // Waits until the server marks id 12 as the user's usual subject; [^}]* keeps the match
        // inside one JSON object, so "id":12 and "isUsuallyCategory":1 must belong to the same
        // entry.
        waitFor("the subject saved for the user", () -> post("/api/category/child_category", "parentId", "1", "uid", String.valueOf(app.getUserId()),
                "cybevel_token", app.loadUser().getCybevel_token()).matches(".*\"id\":12,[^}]*\"isUsuallyCategory\":1.*"));
        // The subject that was current before, id 11, is no longer marked as usual on the server.
        assertTrue(post("/api/category/child_category", "parentId", "1", "uid", String.valueOf(app.getUserId()),
                "cybevel_token", app.loadUser().getCybevel_token()).matches(".*\"id\":11,[^}]*\"isUsuallyCategory\":0.*"));
    }
}
