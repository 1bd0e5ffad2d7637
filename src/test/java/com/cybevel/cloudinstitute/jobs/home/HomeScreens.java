/*
 * Static helpers the home job tests share. One signs a registered user back in through the login
 * screen and waits for the session id to change. One opens the registration notice from the home
 * headlines. The others find fragments of a given class among an activity's top-level fragments.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NoticeListActivity;

/** Steps several home jobs share: signing in an existing user, finding a fragment on a screen. */
final class HomeScreens {
    /**
     * Not instantiable; it only holds static helpers.
     */
    private HomeScreens() {
    }

    /** Signs in again through LoginActivity with the mobile and password a user registered. */
    static void signIn(String mobile) {
        // Keeps the current user id so that an already signed-in session cannot satisfy the wait
        // below.
        int before = BaseApplication.getInstance().getUserId();
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        // Logs in with the given mobile and the fixed test password used at registration.
        login.findViewById(R.id.btn_login).performClick();
        // Done only when a user id above 0 is set and it differs from the one held before.
        waitFor("the login of " + mobile, () -> BaseApplication.getInstance().getUserId() > 0
                && BaseApplication.getInstance().getUserId() != before);
    }

    /** Home tab -> all headlines -> the registration notice. */
    static Activity openNotice(MainActivity main) {
        // Opens the headline indicator's full list, clicks the 考试报名通知 row, and returns the notice
        // screen.
        waitFor("the headlines", () -> shows(main, "考试报名通知"));
        main.findViewById(R.id.tv_notice_indicator).performClick();
        Activity list = follow(main, NoticeListActivity.class);
        waitFor("the notice list", () -> shows(list, "考试报名通知"));
        Rows.row(list, "考试报名通知").performClick();
        return follow(list, CybevelNoticeActivity.class);
    }

    /**
     * First matching fragment; no match fails the test with an AssertionError naming the class and
     * activity.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        List<T> all = fragments(a, cls);
        if (all.isEmpty()) {
            throw new AssertionError("no " + cls.getSimpleName() + " on " + a);
        }
        return all.get(0);
    }

    /**
     * Only the activity's own fragment manager is searched, not child fragments, and the matches
     * keep that manager's order.
     */
    static <T extends Fragment> List<T> fragments(FragmentActivity a, Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                out.add(cls.cast(f));
            }
        }
        return out;
    }
}
