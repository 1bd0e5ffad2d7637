package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.*;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    static java.io.PrintStream OUT;
    static { try { OUT = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/i13-out.txt", true), true, "UTF-8"); } catch (Exception e) { throw new RuntimeException(e); } }
    @Test
    public void probe() {
        MainActivity main = enterMainTabs();
        signedInUser();
        ExamPointDetailsActivity d = StudyNav.openPackage(main, 0);
        runFor(1000);
        OUT.println("DETAILS " + texts(d.getWindow().getDecorView()));
        ExamPointActivity p = StudyNav.openPoint(d, 0);
        runFor(1500);
        OUT.println("POINT " + texts(p.getWindow().getDecorView()));
        p.findViewById(R.id.ll_learning).performClick();
        android.app.Activity l = follow(p, ExamPointLearningActivity.class);
        runFor(1500);
        OUT.println("LEARN " + texts(l.getWindow().getDecorView()));
    }
}
