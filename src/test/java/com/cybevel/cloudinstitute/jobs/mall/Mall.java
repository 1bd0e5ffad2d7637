package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.robolectric.shadows.ShadowToast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

/** Steps the mall and wallet jobs share: the Mine tab and its entries. */
final class Mall {
    private Mall() {
    }

    /** A new user signed in through the login screen (earlier tests of the class may have left another one). */
    static String user() {
        int before = BaseApplication.getInstance().getUserId();
        String mobile = signedInUser();
        waitFor("the new login", () -> BaseApplication.getInstance().getUserId() != before);
        return mobile;
    }

    /** The program's start; once a subject was chosen in an earlier test of the class, the splash goes straight to the tabs. */
    static MainActivity start() {
        if (!SharedPrefsUtil.getBoolean2(BaseApplication.getInstance(), "CATEGORY_SELECTED", false)) {
            return enterMainTabs();
        }
        return (MainActivity) follow(launch(SplashActivity.class, null), MainActivity.class);
    }

    /** The program's start, then the Mine tab. */
    static MainActivity mineTab() {
        MainActivity main = start();
        main.findViewById(R.id.tab_4).performClick();
        runFor(500);
        return main;
    }

    /** The fragment of that class the activity holds, searched through child fragments too. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = f.getHost() == null ? null : find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Whether a dialog shows the text. */
    static boolean shows(Dialog d, String text) {
        return d != null && texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** The latest toast's text. */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Taps an entry of the Mine tab and opens the screen it starts. */
    static Activity open(MainActivity main, int entry, Class<? extends Activity> screen) {
        main.findViewById(entry).performClick();
        return follow(main, screen);
    }
}
