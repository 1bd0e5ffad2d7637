package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.*;
import com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    static java.io.PrintStream OUT;
    static { try { OUT = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/i8-out.txt", true), true, "UTF-8"); } catch (Exception e) { throw new RuntimeException(e); } }

    static void dump(String tag, View v) {
        StringBuilder b = new StringBuilder();
        walk(v, b);
        OUT.println(tag + " " + texts(v) + "\n  CLICKABLE " + b);
    }
    static void walk(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners() && v.getId() != View.NO_ID) b.append(v.getResources().getResourceEntryName(v.getId())).append(' ');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), b);
    }

    @Test
    public void probe() {
        MainActivity main = enterMainTabs();
        signedInUser();
        main.findViewById(R.id.tab_2).performClick();
        waitFor("papers", () -> shows(main, "2019年11月 基础知识真题（节选）"));
        QuestionBankFragment bank = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof QuestionBankFragment) bank = (QuestionBankFragment) c;
        OUT.println("BANK " + bank);
        ListView list = bank.getListView();
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Activity ex = follow(main, OverYearsReadingQuestionsActivity.class);
        runFor(2000);
        dump("EXAM", ex.getWindow().getDecorView());
    }
}
