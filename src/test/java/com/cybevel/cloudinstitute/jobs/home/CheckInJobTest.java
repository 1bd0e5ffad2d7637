/*
 * One Robolectric test that opens the membership task list from the home screen's sign-in button,
 * claims the daily check-in, and reopens the list to see it recorded. The button helper reads a
 * mission row's action label, so each step is checked by that label's text.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the home sign-in button to the membership tasks; checking in claims the day's reward once. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {

    /**
     * Finds the list row whose text matches mission and returns its action button's label.
     */
    private static String button(Activity a, String mission) {
        return ((TextView) Rows.row(a, mission).findViewById(R.id.item_tv_go_now)).getText().toString();
    }

    @Test
    public void checkInFromHomeClaimsTheDaysRewardOnce() {
        // A signed-in user is needed; the check-in state asserted below belongs to this user.
        signedInUser();
        MainActivity main = enterMainTabs();
        main.findViewById(R.id.tv_right_home_fragment).performClick();
        Activity member = follow(main, MyMembership.class);
        waitFor("the missions", () -> Rows.listed(member, "每日签到"));
        // A fresh user is at the 新生 level and the check-in is still unclaimed.
        assertTrue(shows(member, "新生"));
        assertEquals("签到领取", button(member, "每日签到"));
        // A mission not done yet offers to go and do it.
        assertEquals("去完成", button(member, "完成一套试卷"));

        // Claiming must pop up a SignInDialog that is showing.
        Rows.row(member, "每日签到").findViewById(R.id.item_tv_go_now).performClick();
        waitFor("the check-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignInDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // A new MyMembership instance reloads the missions, so the claimed state is read back
        // rather than kept from the old screen.
        Activity again = launch(MyMembership.class, null);
        waitFor("the missions", () -> Rows.listed(again, "每日签到"));
        assertEquals("已领取", button(again, "每日签到"));
        assertTrue(String.join("|", texts(Rows.row(again, "每日签到"))).contains("第1天"));
        // After claiming, the row reads day 1 and its button stays visible showing 已领取.
        assertEquals(View.VISIBLE, Rows.row(again, "每日签到").findViewById(R.id.item_tv_go_now).getVisibility());
    }
}
