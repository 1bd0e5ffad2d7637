/*
 * Checks chapter-level module practice in the chapter tree of the Study tab. It finds the tree
 * with four rows, checks which chapter rows offer module practice, and taps the first chapter's
 * button twice: signed out, the tap leads to the login screen; signed in, it opens the practice.
 * One question is then answered and the sheet is submitted to reach the score.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterResultActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointModuleActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Module practice of a chapter of a sectioned book (the subject "二级技能"). Only a chapter with questions
 * offers it, and a user who is not logged in is sent to the login screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulePracticeJobTest {

    @Test
    public void chapterModulePracticeToResult() {
        // Passes 2 where the other tests call start() with no argument.
        MainActivity main = StudyNav.start(2);

        // The first chapter opens with its two packages; the second has no questions, so no module practice.
        main.findViewById(R.id.tab_2).performClick();
        // Holds the tree for the lambda so it can be reused after the wait.
        RecyclerView[] tree = new RecyclerView[1];
        // Four rows: row 0 is the first chapter, rows 1 and 2 are its two packages, and row 3 is
        // the second chapter.
        waitFor("the book's chapters", () -> StudyNav.fragment(main, ExamPointContentFragment.class) != null
                && (tree[0] = StudyNav.find(StudyNav.fragment(main, ExamPointContentFragment.class).getView(), RecyclerView.class,
                rv -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4)) != null);
        assertEquals("[第一章 心理测验技能]", texts(StudyNav.row(tree[0], 0).findViewById(R.id.parentName)).toString());
        assertEquals(View.VISIBLE, StudyNav.row(tree[0], 0).findViewById(R.id.tv_module_exam).getVisibility());
        assertEquals(View.GONE, StudyNav.row(tree[0], 3).findViewById(R.id.tv_module_exam).getVisibility());

        StudyNav.row(tree[0], 0).findViewById(R.id.tv_module_exam).performClick();
        // The first tap is made before signedInUser, so it must land on the login screen.
        follow(main, LoginActivity.class);
        signedInUser();
        StudyNav.row(tree[0], 0).findViewById(R.id.tv_module_exam).performClick();
        Activity module = follow(main, ExamPointModuleActivity.class);
        waitFor("the chapter's questions", () -> shows(module, "选择心理测验时首先要看测验的"));
        StudyNav.answer(module, 0);
        module.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(module, ExamPointChapterSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, ExamPointChapterResultActivity.class);
        // The chapter has two questions and one was answered right, giving 1/2 with one
        // unanswered.
        waitFor("the score", () -> shows(result, "答对1/2题 未答1题"));
    }
}
