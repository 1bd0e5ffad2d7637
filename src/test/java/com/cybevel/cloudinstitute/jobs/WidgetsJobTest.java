/*
 * Drives two bundled widgets through the real screens with AppTestSupport's helpers. The home
 * list's pull-to-refresh is fed hand-made touch events. The message centre's tab indicator and its
 * pager are checked to follow each other in both directions. Each outcome is awaited with waitFor
 * rather than asserted at once, because refreshes and page changes settle on later looper work.
 */
package com.cybevel.cloudinstitute.jobs;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.selrovan.view.indicator.FixedIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundled widgets as the screens use them: the home list pulled to refresh, the message centre's tabs. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsJobTest {

    @Test
    public void pullingTheHomeListReloadsIt() {
        MainActivity main = enterMainTabs();
        waitFor("the home notices", () -> shows(main, "考试报名通知"));
        // Lets the screen run one more second after the notices show, so the gesture starts on a
        // list that has finished its first load.
        runFor(1000);
        PullToRefreshBase<?> pull = main.findViewById(R.id.pullgridview_home);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Drags from y=300 down to 1100 in 50-pixel steps, 16 moves and 800 pixels in all. Each
        // move's event time is y ms after the down.
        for (int y = 350; y <= 1100; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 1100, 0));
        // Checked right after the finger lifts, before the reload can finish; the wait below then
        // expects the refresh flag to clear again.
        assertTrue("a long pull starts a refresh", pull.isPullRefreshing());
        waitFor("the reload to end the refresh", () -> !pull.isPullRefreshing());
        assertTrue(shows(main, "考试报名通知"));
    }

    @Test
    public void messageCentreTabsAndPagesFollowEachOther() {
        signedInUser();
        InformationActivity info = launch(InformationActivity.class, null);
        FixedIndicatorView indicator = info.findViewById(R.id.fragment_tabmain_indicator);
        ViewPager pager = info.findViewById(R.id.vp_content);
        // Five tabs, so the valid indices run from 0 to 4 and index 4 below is the last tab.
        assertEquals(5, indicator.getIndicatorAdapter().getCount());

        // A tab click must move the pager. The setCurrentItem call after it checks the reverse
        // direction, where paging must move the indicator.
        indicator.getTabAt(2).performClick();
        waitFor("the third page", () -> pager.getCurrentItem() == 2);
        pager.setCurrentItem(4);
        waitFor("the last tab to be selected", () -> indicator.getCurrentItem() == 4);
    }
}
