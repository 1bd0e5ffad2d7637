package com.cybevel.cloudinstitute;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendStub;

/** Host-side helpers for the tests and the start command: the backend stand-in, the main looper, screens. */
public final class AppTestSupport {
    private static final String URL_PROPERTY = "cloudinstitute.backend";

    private AppTestSupport() {
    }

    /** The stand-in server on 127.0.0.1, started once per JVM (all sandboxes share it through a property). */
    public static synchronized String backendUrl() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            url = BackendStub.start("127.0.0.1", 0).url();
            System.setProperty(URL_PROPERTY, url);
        }
        return url;
    }

    /** Runs the main looper, advancing the clock in small steps, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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

    /** Waits for the activity to start another screen, then creates that screen from the intent it sent. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to be started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(expected.getName()));
        return launch((Class<Activity>) expected, next[0]);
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
