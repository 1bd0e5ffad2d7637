/*
 * Signs in, then signs the same account in again through the server so the app's token goes stale.
 * Opening the Mine tab is what sends a request the server now refuses, and ReLoginDialogActivity
 * must appear with the app already logged out. Confirming starts LoginActivity and finishes the
 * dialog.
 */
package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.ReLoginDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request answered with the server's logout code (30020) opens the re-login screen. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginScreenTest {

    @Test
    public void signInElsewhereLogsOutAndOffersReLogin() {
        MainActivity main = enterMainTabs();
        String mobile = signedInUser();
        // The same account signs in on another device: the server issues a new token.
        assertTrue(post("/api/user/signin", "account", mobile, "password", "secret1").contains("\"code\":1"));
        // The Mine tab's request carries the old token, and its answer opens the re-login screen.
        main.findViewById(R.id.tab_4).performClick();
        Activity dialog = follow(main, ReLoginDialogActivity.class);
        // Login state is cleared by the time the dialog is up, not only after the user confirms.
        assertFalse(BaseApplication.getInstance().isLogin());
        dialog.findViewById(R.id.btn_relogin_confirm).performClick();
        // Each poll takes the next recorded start from the dialog, so an earlier start is skipped.
        waitFor("the login screen", () -> {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(dialog).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        // The dialog closes itself after starting the login screen.
        assertTrue(dialog.isFinishing());
    }
}
