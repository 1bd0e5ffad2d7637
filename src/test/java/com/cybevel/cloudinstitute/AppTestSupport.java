package com.cybevel.cloudinstitute;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.BackendStub;

/** Host-side helpers for the tests and the start command: the backend stand-in, the main looper, screens. */
public final class AppTestSupport {
    private static final String URL_PROPERTY = "cloudinstitute.backend";

    private AppTestSupport() {
    }

    private static final StringBuffer SERVER_OUTPUT = new StringBuffer();
    private static final AtomicLong MOBILES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    /** The stand-in server on 127.0.0.1, started once per JVM (all sandboxes share it through a property). */
    public static synchronized String backendUrl() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            // The server writes SMS codes to standard output; keep a copy to read them as a person would.
            PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[] {(byte) b}, 0, 1);
                }

                // Whole chunks, so that the runner's forked output decodes multi-byte characters intact.
                @Override
                public void write(byte[] b, int off, int len) {
                    console.write(b, off, len);
                    SERVER_OUTPUT.append(new String(b, off, len, StandardCharsets.UTF_8));
                }
            }, true));
            url = BackendStub.start("127.0.0.1", 0).url();
            System.setProperty(URL_PROPERTY, url);
        }
        return url;
    }

    /** A mobile number nobody has registered yet. */
    public static String newMobile() {
        return "139" + String.format("%08d", MOBILES.incrementAndGet() % 100000000L);
    }

    /** The last SMS code the server sent to this number, as the person reads it from the server's output. */
    public static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(SERVER_OUTPUT);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A form POST to the stand-in server, answered as text. */
    public static String post(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(backendUrl() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user on the server as the app's register screens would (SMS code included). */
    public static void register(String mobile, String password) {
        backendUrl();
        post("/api/user/sendMessage/send", "mobile", mobile, "type", "0", "terminal", "22");
        String reply = post("/api/user/register/reg_m", "mobile", mobile, "password", password, "regCode", smsCode(mobile),
                "type", "4", "startLevel", "0", "message", "1");
        if (!reply.contains("\"code\":1")) {
            throw new AssertionError("register failed: " + reply);
        }
    }

    /** A new user, registered and signed in through LoginActivity; returns the mobile number. */
    public static String signedInUser() {
        String mobile = newMobile();
        register(mobile, "secret1");
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login to be stored", () -> BaseApplication.getInstance().isLogin());
        return mobile;
    }

    /** Runs the main looper, advancing the clock in small steps, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app has its answer to every request it sent. Requests to one address go out one after another
     * and each reads the session token only when it is sent, so one made for the last user can go out with the next
     * user's token: the server calls that session invalid and the app logs the next user out. Each test's app has a
     * queue of its own, so a test ends with this too: the next test's user would get the late answers.
     */
    public static void requestsAnswered() {
        java.util.Set<?> pending = org.robolectric.util.ReflectionHelpers.getField(
                com.cybevel.cloudinstitute.base.BaseApplication.getRequestQueue(), "mCurrentRequests");
        waitFor("the app's requests answered", () -> {
            synchronized (pending) {
                return pending.isEmpty();
            }
        });
    }

    /** Lets the clock run for the given time (timers, delayed posts), with background replies delivered. */
    public static void runFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /**
     * The screen as the system re-creates it after its process was killed in the background: a new one from the same
     * intent, with the state that the screen saved, written to a parcel and read back.
     */
    public static Activity recreated(Activity a) {
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(a.getClassLoader());
        parcel.recycle();
        return Robolectric.buildActivity(a.getClass(), a.getIntent()).create(restored).start().restoreInstanceState(restored)
                .postCreate(restored).resume().visible().get();
    }

    /** Waits for the activity to start another screen, then creates that screen from the intent it sent. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        List<String> others = new ArrayList<>();
        try {
            waitFor(expected.getSimpleName() + " to be started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                    && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(expected.getName())
                    || next[0] != null && others.add(String.valueOf(next[0].getComponent())) && false);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; started instead: " + others);
        }
        return launch((Class<Activity>) expected, next[0]);
    }

    /** The program's start as a user goes through it: splash, the first subject chosen, then the main tabs. */
    public static MainActivity enterMainTabs() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Activity category = follow(splash, CategoryActivity.class);
        ListView list = category.findViewById(R.id.lsv_home_selected);
        waitFor("the seed's subjects", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        category.findViewById(R.id.tv_save).performClick();
        return (MainActivity) follow(category, MainActivity.class);
    }

    /** Every text that the view tree shows, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            // A list shows its adapter's items, laid out or not yet.
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) v), out);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity a, String text) {
        for (String s : texts(a.getWindow().getDecorView())) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
