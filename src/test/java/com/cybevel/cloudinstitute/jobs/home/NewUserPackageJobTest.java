package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.Toast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopDialog;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopGettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

/** For a signed-in new user (level 0): the big package is offered at the main tabs and its gold claimed once. */
@RunWith(RobolectricTestRunner.class)
public class NewUserPackageJobTest {

    @Test
    public void newUserClaimsTheBigPackageOnce() {
        signedInUser();
        MainActivity main = enterMainTabs();
        assertEquals("0", BaseApplication.getInstance().loadUser().getLevels());
        waitFor("the big package", () -> StartDialogsJobTest.showing(RedEnvelopDialog.class) != null);
        RedEnvelopDialog envelope = (RedEnvelopDialog) StartDialogsJobTest.showing(RedEnvelopDialog.class);
        // The envelope's picture shows (the host's GIFs are one still frame of a plain colour).
        assertNotEquals(0, ((GifDrawable) ((ImageView) envelope.findViewById(R.id.iv_ad)).getDrawable()).getPixel(24, 24));
        envelope.findViewById(R.id.ibReceive).performClick();
        BaseApplication app = BaseApplication.getInstance();
        String[] reply = new String[1];
        // 50 gold at sign-up and 20 in the package; a second claim is refused.
        waitFor("the package's gold on the server", () -> (reply[0] = post("/api/user/rest_integral", "uid", String.valueOf(app.getUserId()),
                "cybevel_token", app.loadUser().getCybevel_token())).contains("\"gold\":70"));
        // The envelope's opening animation ends, and the result dialog shows the claimed amount in the envelope's place.
        waitFor("the result dialog", () -> StartDialogsJobTest.showing(RedEnvelopGettingDialog.class) != null);
        Dialog result = StartDialogsJobTest.showing(RedEnvelopGettingDialog.class);
        assertTrue(texts(result.getWindow().getDecorView()).contains("20学金币"));
        assertFalse(envelope.isShowing());
        Toast latest = ShadowToast.getLatestToast();
        assertTrue(latest == null || latest.getView() == null || !texts(latest.getView()).contains("领取失败！"));
        result.findViewById(R.id.ic_pakage_cancle).performClick();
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
