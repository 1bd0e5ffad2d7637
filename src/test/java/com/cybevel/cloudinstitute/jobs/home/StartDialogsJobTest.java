package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.view.dialog.AdDialog;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start dialogs for a visitor: the first start offers the new-user red envelope (leading to registration), the
 * next start shows the server's pop-up ad once, and closing it runs the update check (the server's version is
 * not newer, so nothing more shows).
 */
@RunWith(RobolectricTestRunner.class)
public class StartDialogsJobTest {

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The newest dialog of a kind that is on screen (the exam countdown may show beside these). */
    static Dialog showing(Class<? extends Dialog> kind) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    @Test
    public void firstStartsShowRedEnvelopeThenAdOnce() {
        MainActivity main = enterMainTabs();
        waitFor("the red envelope", () -> showing(RedEnvelopDialog.class) != null);
        showing(RedEnvelopDialog.class).findViewById(R.id.ibReceive).performClick();
        Activity register = follow(main, ForgetPwdOrRegistStep1.class);
        assertEquals("register", register.getIntent().getStringExtra("category"));

        MainActivity second = launch(MainActivity.class, null);
        waitFor("the pop-up ad", () -> showing(AdDialog.class) != null);
        Dialog ad = showing(AdDialog.class);
        // Its picture comes from the server with a size of its own (the placeholder before it is a dot of 2 pixels).
        ImageView picture = ad.findViewById(R.id.iv_ad);
        waitFor("the ad's picture", () -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 10);
        ad.findViewById(R.id.ib_close).performClick();
        runFor(2000);
        assertNull(Shadows.shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The ad is shown once: a third start shows no new dialog.
        launch(MainActivity.class, null);
        runFor(2000);
        assertEquals(ad, latest());
    }
}
