package com.cybevel.cloudinstitute.jobs.account;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.newMobile;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.register;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the account screens: type, tap a text, read the toast or the dialog. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** Types into the field as a keyboard does: the field's own text is edited in place. */
    static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        e.getText().replace(0, e.length(), text);
    }

    /** The latest toast as the user reads it: its text, or the texts of its own layout. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : t.getView() == null ? "" : String.join(" ", texts(t.getView()));
    }

    /** Waits until the latest toast says this. */
    static void waitToast(String expected) {
        try {
            waitFor("the toast " + expected, () -> toast().contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError("expected the toast " + expected + " but the last was " + toast());
        }
    }

    /** Taps the view showing exactly this text in the tree (the row holding it, when the row takes the tap). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        View t = v;
        while (!t.hasOnClickListeners() && t.getParent() instanceof View && !(t.getParent() instanceof AdapterView)) {
            t = (View) t.getParent();
        }
        if (t.getParent() instanceof AdapterView && !t.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) t.getParent();
            int pos = list.getPositionForView(t);
            list.performItemClick(t, pos, list.getItemIdAtPosition(pos));
        } else {
            (t.hasOnClickListeners() ? t : v).performClick();
        }
    }

    /** Waits until the screen shows this text, then taps it. */
    static void tapWhenShown(View root, String text) {
        waitFor(text + " on screen", () -> find(root, text) != null);
        tap(root, text);
    }

    /** A new user, registered and logged in through the login screen (whoever was logged in before). */
    static String signIn() {
        String mobile = newMobile();
        register(mobile, "secret1");
        Activity login = launch(LoginActivity.class, null);
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        return mobile;
    }

    /** The screen the activity opened for a result, created from that intent. */
    static Activity openedForResult(Activity from, Class<? extends Activity> expected) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(expected.getSimpleName() + " to be opened", () -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().equals(expected.getName()));
        return launch(expected, next[0].intent);
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    static void returnResult(Activity from, Activity finished) {
        waitFor(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        ShadowActivity s = shadowOf(finished);
        shadowOf(from).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One field of the user as the server keeps it. */
    static String serverUser(String field) {
        BaseApplication app = BaseApplication.getInstance();
        String reply = post("/api/user/user_info", "uid", String.valueOf(app.getUserId()), "cybevel_token", app.loadUser().getCybevel_token());
        Matcher m = Pattern.compile("\"" + field + "\":\"?([^\",}]*)").matcher(reply);
        return m.find() ? m.group(1) : null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits for a shown dialog holding this text and taps it. */
    static void tapInDialog(String text) {
        waitFor("a dialog with " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * The program's start whatever an earlier test of the class left (the app keeps static state):
     * the splash goes to the subject choice (first subject taken) or straight to the main tabs.
     */
    static MainActivity start() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitFor("the splash to move on", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        if (next[0].getComponent().getClassName().equals(MainActivity.class.getName())) {
            return launch(MainActivity.class, next[0]);
        }
        Activity category = launch(CategoryActivity.class, next[0]);
        ListView list = category.findViewById(R.id.lsv_home_selected);
        waitFor("the subjects", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        category.findViewById(R.id.tv_save).performClick();
        return (MainActivity) follow(category, MainActivity.class);
    }

    /** The Mine tab of the main screen. */
    static void mineTab(MainActivity main) {
        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_memberinfo_avater) != null && main.findViewById(R.id.rl_memberinfo_avater).isShown());
    }
}
