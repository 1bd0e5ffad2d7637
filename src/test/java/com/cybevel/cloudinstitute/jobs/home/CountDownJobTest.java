/*
 * One Robolectric test that the main tabs show an exam countdown dialog whose three digit views
 * give the days left to the seeded exam date. After MainActivity is relaunched, still only one
 * countdown has been shown.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.view.dialog.CountDownDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The main tabs show the days left to the chosen subject's exam, once a day. */
@RunWith(RobolectricTestRunner.class)
public class CountDownJobTest {

    /**
     * Counts every CountDownDialog shown so far in the test, including dismissed ones.
     */
    private static long countdowns() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CountDownDialog).count();
    }

    @Test
    public void examCountdownShowsOncePerDay() {
        signedInUser();
        enterMainTabs();
        waitFor("the countdown", () -> StartDialogsJobTest.showing(CountDownDialog.class) != null);
        Dialog d = StartDialogsJobTest.showing(CountDownDialog.class);
        // The seed's exam date of the subjects is 2027-11-13.
        long days = LocalDate.now().until(LocalDate.of(2027, 11, 13), ChronoUnit.DAYS);
        // Hundreds, tens and units views are concatenated and parsed, so "0", "4", "2" becomes
        // "042" and parses to 42.
        String shown = ((TextView) d.findViewById(R.id.tv_hundred_digit)).getText().toString()
                + ((TextView) d.findViewById(R.id.tv_tens_digit)).getText() + ((TextView) d.findViewById(R.id.tv_units_digit)).getText();
        assertEquals(days, Long.parseLong(shown));

        // Relaunching the main tabs the same day must not show a second countdown.
        launch(MainActivity.class, null);
        runFor(2000);
        assertEquals(1, countdowns());
    }
}
