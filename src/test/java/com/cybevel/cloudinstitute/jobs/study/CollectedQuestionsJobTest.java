package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.FavoritesActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 34, collected questions: a question collected in a past paper is redone from Mine > collected questions. */
@RunWith(RobolectricTestRunner.class)
public class CollectedQuestionsJobTest {

    @Test
    public void collectedQuestionIsRedoneFromMine() {
        MainActivity main = StudyNav.start();
        signedInUser();
        Activity exam = StudyNav.openPaper(main);
        ((ViewPager) exam.findViewById(R.id.vg_content)).setCurrentItem(1);
        // The collect button stays disabled until the server tells the question's collect state.
        waitFor("the second question's collect state", () -> exam.findViewById(R.id.tv_collect).isEnabled());
        exam.findViewById(R.id.tv_collect).performClick();
        waitFor("the question to be collected", () -> shows(exam, "取消收藏"));

        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_collect_exma) != null);
        main.findViewById(R.id.rl_collect_exma).performClick();
        Activity chapters = follow(main, ErrorExamActivity.class);
        RecyclerView list = chapters.findViewById(R.id.rl_errorexam);
        waitFor("the collected subject", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && texts(StudyNav.row(list, 0)).toString().contains("心理咨询师 > 基础知识"));
        StudyNav.clickRow(list, 0);
        waitFor("the chapter", () -> list.getAdapter().getItemCount() == 2 && texts(StudyNav.row(list, 1)).toString().contains("第一章 基础心理学"));
        StudyNav.clickRow(list, 1);
        Activity redo = follow(chapters, FavoritesActivity.class);
        waitFor("the collected question", () -> shows(redo, "信息在短时记忆中一般保持"));
    }
}
