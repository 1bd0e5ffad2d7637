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
public class ProbeCTest {
    static java.io.PrintStream OUT;
    static { try { OUT = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/i13-outC.txt", true), true, "UTF-8"); } catch (Exception e) { throw new RuntimeException(e); } }

    void step(Activity from, int id, String name) {
        try {
            from.findViewById(id).performClick();
            runFor(300);
            Intent i = shadowOf(from).getNextStartedActivity();
            OUT.println("BTN " + name + " -> " + i);
            if (i == null || i.getComponent() == null) return;
            Activity a = launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
            runFor(1500);
            OUT.println("   " + texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            OUT.println("BTN " + name + " FAIL " + t);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.cyb")) OUT.println("     at " + e);
            if (t.getCause() != null) { OUT.println("  cause " + t.getCause()); for (StackTraceElement e : t.getCause().getStackTrace()) if (e.getClassName().startsWith("com.cyb")) OUT.println("     at " + e); }
        }
    }

    @Test
    public void probe() {
        MainActivity main = enterMainTabs();
        signedInUser();
        ExamPointDetailsActivity d = StudyNav.openPackage(main, 0);
        step(d, R.id.btn_exam, "chapter");
        step(d, R.id.btn_error_exam, "consolidate");
        ExamPointActivity p = StudyNav.openPoint(d, 0);
        runFor(1000);
        step(p, R.id.tv_strengthen, "strengthen");
        step(p, R.id.tv_error_correction, "feedback");
        android.view.View add = StudyNav.find(p.getWindow().getDecorView(), android.widget.TextView.class, v -> v.getId() == R.id.tv_add && v.isShown());
        OUT.println("tv_add " + add);
        java.util.List<android.view.View> adds = new java.util.ArrayList<>();
        collect(p.getWindow().getDecorView(), R.id.tv_add, adds);
        collect(p.getWindow().getDecorView(), R.id.tv_for_all, adds);
        for (android.view.View v : adds) { v.performClick(); runFor(300); Intent i = shadowOf(p).getNextStartedActivity(); OUT.println("ADD -> " + i);
            try { if (i != null && i.getComponent() != null) { Activity a = launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i); runFor(1500); OUT.println("   " + texts(a.getWindow().getDecorView())); } } catch (Throwable t) { OUT.println("FAIL " + t); for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.cyb")) OUT.println("     at " + e); } }
    }

    static void collect(android.view.View v, int id, java.util.List<android.view.View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }
}
