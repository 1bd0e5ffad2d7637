/*
 * Exercises three entries of the Mine tab under Robolectric. The feedback test checks that an
 * empty message is refused before a written one is sent. The second test opens About and the
 * recommended apps one after the other from the same MainActivity. The domain test edits the
 * stored API domain and checks that ApiUrls is rebuilt on it. It then restarts the program and
 * expects the home notices to load through the new address. Only the feedback test signs a user in
 * first.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.backendUrl;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.AboutUs;
import com.cybevel.cloudinstitute.ui.activity.AccumulatePointsActivity;
import com.cybevel.cloudinstitute.ui.activity.ChangeDomainActivity;
import com.cybevel.cloudinstitute.ui.activity.FeadActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback, About, recommended apps; the API domain screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobTest {

    /** Feedback is refused empty, then sent, and the screen closes. */
    @Test
    public void feedbackIsSentOnceWritten() {
        Mall.user();
        MainActivity main = Mall.mineTab();
        FeadActivity feedback = (FeadActivity) Mall.open(main, R.id.rl_feedback, FeadActivity.class);
        // Both sends go through the dialog's confirm button. The empty one ends in the refusal
        // toast, and the written one ends with the screen finishing.
        feedback.findViewById(R.id.iv_singup).performClick();
        Mall.press(feedback.getString(R.string.confirm));
        assertEquals("反馈内容不能为空", Mall.toast());
        ((EditText) feedback.findViewById(R.id.et_tab11_lsv)).setText("做题页希望能调大字号");
        feedback.findViewById(R.id.iv_singup).performClick();
        Mall.press(feedback.getString(R.string.confirm));
        waitFor("the screen to close", feedback::isFinishing);
    }

    /** About shows the version, and the recommended apps list the other question banks. */
    @Test
    public void aboutAndRecommendedApps() {
        MainActivity main = Mall.mineTab();
        Activity about = Mall.open(main, R.id.rl_about_us, AboutUs.class);
        assertTrue(shows(about, "V1.3.0.3"));
        Activity apps = Mall.open(main, R.id.rl_app_commend, AccumulatePointsActivity.class);
        ListView list = apps.findViewById(R.id.lv_accumulate_points);
        assertTrue(list.getAdapter().getCount() > 0);
        assertTrue(shows(apps, "会计题库"));
    }

    /** The domain screen refuses a one-letter entry, then stores a new domain that the requests use. */
    @Test
    public void changedDomainReachesTheRequests() {
        // The base URL starts out equal to the test backend's URL, which gives the later
        // comparisons a known starting point.
        assertEquals(backendUrl(), ApiUrls.baseUrl);
        ChangeDomainActivity screen = launch(ChangeDomainActivity.class, null);
        EditText domain = screen.findViewById(R.id.et_domain);
        assertEquals(backendUrl().replace("http://", ""), domain.getText().toString());
        domain.setText("a");
        screen.findViewById(R.id.btn_ok).performClick();
        assertEquals("Failure!!", Mall.toast());
        String other = backendUrl().replace("127.0.0.1", "localhost");
        domain.setText(other.replace("http://", ""));
        screen.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());
        // The "domain" preference stores the full URL, scheme included, and endpoints such as
        // userInfoUrl are rebuilt on it followed by "/".
        assertEquals(other, SharedPrefsUtil.getString2(BaseApplication.getInstance(), "domain", ""));
        assertTrue(ApiUrls.userInfoUrl.startsWith(other + "/"));
        MainActivity main = Mall.start();
        waitFor("the home tab's notices from the new domain", () -> shows(main, "考试报名通知"));
    }
}
