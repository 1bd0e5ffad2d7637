package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterResultActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointConsolidateActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Three steps in the order a user meets them: a wrong answer in a package's chapter practice, then the
 * package's wrong answers to consolidate, then the error book that lists them to redo.
 */
@RunWith(RobolectricTestRunner.class)
public class PackagePracticeJobsTest {

    @Test
    public void chapterPracticeThenConsolidateThenErrorBook() {
        MainActivity main = StudyNav.start();
        signedInUser();
        ExamPointDetailsActivity pkg = StudyNav.openPackage(main, 0);
        // Before any practice: nothing to consolidate yet.
        pkg.findViewById(R.id.btn_error_exam).performClick();
        Activity none = follow(pkg, ExamPointConsolidateActivity.class);
        waitFor("the empty consolidation", () -> shows(none, "暂无数据"));

        // Chapter practice, one wrong answer, submitted from the answer sheet.
        pkg.findViewById(R.id.btn_exam).performClick();
        Activity chapter = follow(pkg, ExamPointChapterActivity.class);
        waitFor("the chapter's questions", () -> shows(chapter, "对事物个别属性的反映是"));
        StudyNav.answer(chapter, 1);
        chapter.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(chapter, ExamPointChapterSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, ExamPointChapterResultActivity.class);
        waitFor("the score", () -> shows(result, "答对0/5题 未答4题"));

        // The wrong question is now there to consolidate.
        pkg.findViewById(R.id.btn_error_exam).performClick();
        Activity consolidate = follow(pkg, ExamPointConsolidateActivity.class);
        waitFor("the wrong question", () -> shows(consolidate, "对事物个别属性的反映是"));

        // The error book lists the subject; opened, its chapter row leads to the questions to redo.
        StudyNav.shortcut(main, "错题本");
        Activity book = follow(main, ErrorExamActivity.class);
        RecyclerView[] rows = new RecyclerView[1];
        waitFor("the subject with errors", () -> shows(book, "心理咨询师 > 基础知识")
                && (rows[0] = StudyNav.find(book.getWindow().getDecorView(), RecyclerView.class, r -> r.getAdapter() != null)) != null);
        StudyNav.clickRow(rows[0], 0);
        waitFor("the chapter with errors", () -> rows[0].getAdapter().getItemCount() > 1);
        StudyNav.clickRow(rows[0], 1);
        Activity redo = follow(book, ErrorTextActivity.class);
        waitFor("the question to redo", () -> shows(redo, "对事物个别属性的反映是"));
    }
}
