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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.BalanceExActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;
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

    /** The first RecyclerView in the tree (that holds more than {@code rows} rows). */
    static RecyclerView recycler(View v) {
        return recycler(v, -1);
    }

    static RecyclerView recycler(View v, int rows) {
        if (v instanceof RecyclerView && (rows < 0 || ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > rows)) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i), rows);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A list's rows after laying it out on a phone-sized screen, as the user sees them scrolled to the top. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the nearest clickable view around the first text that contains the given one. */
    static void tap(View root, String text) {
        View v = find(root, text, true);
        v = v != null ? v : find(root, text, false);
        v = v != null ? v : row(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Picks the row of a list (AdapterView) that shows the text, as a tap on that row would. */
    static boolean pick(View v, String text) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> av = (AdapterView<?>) v;
            for (int i = 0; i < av.getAdapter().getCount(); i++) {
                View r = av.getAdapter().getView(i, null, av);
                if (find(r, text, false) != null) {
                    return av.performItemClick(r, i, av.getAdapter().getItemId(i));
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (pick(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A list row not laid out yet (below the fold), made by the list's adapter as the list would. */
    private static View row(View v, String text) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                View f = find(a.getView(i, null, (ViewGroup) v), text, false);
                if (f != null) {
                    return f;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = row(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text) : ((TextView) v).getText().toString().contains(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Presses the button with that text in the dialog shown last. */
    static void press(String button) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** The latest toast's text. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && !texts(t.getView()).isEmpty()) {
            return String.join(" ", texts(t.getView()));
        }
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Taps an entry of the Mine tab and opens the screen it starts. */
    static Activity open(MainActivity main, int entry, Class<? extends Activity> screen) {
        main.findViewById(entry).performClick();
        return follow(main, screen);
    }

    /** Study tab, the locked second chapter tapped: its purchase screen. */
    static Activity lockedChapter(MainActivity main) {
        main.findViewById(R.id.tab_2).performClick();
        waitFor("the chapters", () -> fragment(main, ExamPointContentFragment.class) != null
                && recycler(fragment(main, ExamPointContentFragment.class).getView(), 1) != null);
        laidOut(recycler(fragment(main, ExamPointContentFragment.class).getView(), 1)).findViewHolderForAdapterPosition(1).itemView.performClick();
        return follow(main, BalanceExActivity.class);
    }
}
