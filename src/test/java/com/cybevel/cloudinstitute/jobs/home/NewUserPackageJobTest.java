package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Toast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 17 for a signed-in new user (level 0): the big package is offered at the main tabs and its gold claimed once. */
@RunWith(RobolectricTestRunner.class)
public class NewUserPackageJobTest {

    @Test
    public void newUserClaimsTheBigPackageOnce() {
        signedInUser();
        MainActivity main = enterMainTabs();
        assertEquals("0", BaseApplication.getInstance().loadUser().getLevels());
        waitFor("the big package", () -> StartDialogsJobTest.showing(RedEnvelopDialog.class) != null);
        RedEnvelopDialog envelope = (RedEnvelopDialog) StartDialogsJobTest.showing(RedEnvelopDialog.class);
        envelope.findViewById(R.id.ibReceive).performClick();
        BaseApplication app = BaseApplication.getInstance();
        String[] reply = new String[1];
        // 50 gold at sign-up and 20 in the package; a second claim is refused.
        waitFor("the package's gold on the server", () -> (reply[0] = post("/api/user/rest_integral", "uid", String.valueOf(app.getUserId()),
                "cybevel_token", app.loadUser().getCybevel_token())).contains("\"gold\":70"));
        // The app reads the answer: no failure is shown (its result dialog follows the envelope's opening animation,
        // which this host's still GIFs never finish).
        runFor(1000);
        Toast latest = ShadowToast.getLatestToast();
        assertTrue(latest == null || latest.getView() == null || !texts(latest.getView()).contains("领取失败！"));
        assertTrue(post("/api/user/signin/getting", "uid", String.valueOf(app.getUserId()), "cybevel_token", app.loadUser().getCybevel_token())
                .contains("20003"));
        // Nor is the claimed package offered again.
        assertFalse(post("/api/user/signin/is_get", "uid", String.valueOf(app.getUserId()), "cybevel_token", app.loadUser().getCybevel_token())
                .contains("\"code\":1"));

        // Level 0 has no privileges: the membership header offers none.
        main.findViewById(R.id.tv_right_home_fragment).performClick();
        Activity member = follow(main, MyMembership.class);
        waitFor("the level", () -> shows(member, "新生"));
        assertTrue(!shows(member, "Lv0特权"));
    }
}
