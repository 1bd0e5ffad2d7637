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
        OUT.println("T0 " + System.currentTimeMillis()%100000);
        MainActivity main = enterMainTabs();
        OUT.println("T1 " + System.currentTimeMillis()%100000);
        signedInUser();
        OUT.println("T2 " + System.currentTimeMillis()%100000);
        ExamPointDetailsActivity d = StudyNav.openPackage(main, 0);
        runFor(1000);
        OUT.println(System.currentTimeMillis()%100000 + " DETAILS " + texts(d.getWindow().getDecorView()));
        ExamPointActivity p = StudyNav.openPoint(d, 0);
        runFor(1500);
        OUT.println(System.currentTimeMillis()%100000 + " POINT " + texts(p.getWindow().getDecorView()));
        p.findViewById(R.id.ll_learning).performClick();
        android.app.Activity l = follow(p, ExamPointLearningActivity.class);
        runFor(1500);
        OUT.println(System.currentTimeMillis()%100000 + " LEARN " + texts(l.getWindow().getDecorView()));
        StudyNav.answer(l, 0);
        runFor(500);
        l.findViewById(R.id.tv_sheet).performClick();
        android.app.Activity sh = follow(l, ExamPointLearningSheetActivity.class);
        runFor(1000);
        OUT.println(System.currentTimeMillis()%100000 + " SHEET " + texts(sh.getWindow().getDecorView()));
        sh.findViewById(R.id.bt_submit).performClick();
        android.app.Activity res = follow(sh, ExamPointLearningResultActivity.class);
        runFor(1500);
        OUT.println(System.currentTimeMillis()%100000 + " RESULT " + texts(res.getWindow().getDecorView()));
        res.findViewById(R.id.tv_all).performClick();
        android.app.Activity an = follow(res, ExamPointLearningAnalysisActivity.class);
        runFor(1500);
        OUT.println(System.currentTimeMillis()%100000 + " ANALYSIS " + texts(an.getWindow().getDecorView()));
    }
}
