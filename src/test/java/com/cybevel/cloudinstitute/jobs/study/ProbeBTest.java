package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeBTest {
    static java.io.PrintStream OUT;
    static { try { OUT = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/i13-outB.txt", true), true, "UTF-8"); } catch (Exception e) { throw new RuntimeException(e); } }

    void step(MainActivity main, String name) {
        try {
            StudyNav.shortcut(main, name);
            runFor(300);
            Intent i = shadowOf(main).getNextStartedActivity();
            OUT.println("SC " + name + " -> " + i);
            if (i == null || i.getComponent() == null) return;
            Activity a = launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
            runFor(1500);
            OUT.println("   " + texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            OUT.println("SC " + name + " FAIL " + t);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.cyb")) OUT.println("     at " + e);
            if (t.getCause() != null) { OUT.println("  cause " + t.getCause()); for (StackTraceElement e : t.getCause().getStackTrace()) if (e.getClassName().startsWith("com.cyb")) OUT.println("     at " + e); }
        }
    }

    @Test
    public void probe() {
        MainActivity main = enterMainTabs();
        signedInUser();
        for (String n : new String[]{"每日一练", "智能练习", "错题本", "视频课程", "学习报告", "温故知新", "易错考点", "历年真题"}) step(main, n);
    }
}
