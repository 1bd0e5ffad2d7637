/*
 * Signs in, opens the first past paper from the Study tab's question bank, starts it and collects
 * its second question, then checks that the question comes back through Mine's collected
 * questions. The question bank page is found among the child fragments of the main activity's tab
 * fragments. The collected list is a RecyclerView whose subject row expands into chapter rows in
 * place, so tapRow is called twice on the same list, each time laying it out again before
 * searching. Tapping the chapter opens FavoritesActivity, which must show the chapter title and
 * the collected question.
 */
package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.FavoritesActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question collected in a past paper is practised again from Mine > collected questions. */
@RunWith(RobolectricTestRunner.class)
public class CollectedQuestionsScreenTest {

    /**
     * Robolectric does not lay out a RecyclerView on its own, so it has no child rows until
     * measured and laid out here at 1080 by 4000 pixels. Only rows that fit in that height can be
     * found, and the first child whose texts contain the given text is clicked.
     */
    private static void tapRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message lists all texts in the list to show what rows were there.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void collectedQuestionOpensInTheCollectedPractice() {
        MainActivity main = enterMainTabs();
        signedInUser();
        main.findViewById(R.id.tab_2).performClick();
        waitFor("the question bank", () -> shows(main, "2019年11月 基础知识真题（节选）"));
        // Stays null if no tab hosts a QuestionBankFragment; the last match wins if there are
        // several.
        ListView papers = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof QuestionBankFragment) {
                    papers = ((QuestionBankFragment) page).getListView();
                }
            }
        }
        // Positions count the header views first, so the header count is the position of the first
        // paper.
        shadowOf(papers).performItemClick(papers.getHeaderViewsCount());
        Activity intro = follow(main, OverYearsReadingQuestionsActivity.class);
        waitFor("the paper's overview", () -> shows(intro, "本套试卷共5道题"));
        intro.findViewById(R.id.btn_start).performClick();
        Activity exam = follow(intro, OverYearsActivity.class);
        waitFor("the questions", () -> shows(exam, "信息在短时记忆中一般保持"));
        ((ViewPager) exam.findViewById(R.id.vg_content)).setCurrentItem(1);
        // The button stays disabled until the server has answered whether this question is collected.
        View collect = exam.findViewById(R.id.tv_collect);
        waitFor("the collect state", collect::isEnabled);
        collect.performClick();
        // The button's label changes to the uncollect text once the server has confirmed the
        // collection.
        waitFor("the question to be collected", () -> shows(exam, "取消收藏"));

        main.findViewById(R.id.tab_4).performClick();
        // The Mine tab's views are created lazily, so the entry row is awaited before it is
        // tapped.
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_collect_exma) != null);
        main.findViewById(R.id.rl_collect_exma).performClick();
        Activity chapters = follow(main, ErrorExamActivity.class);
        RecyclerView list = chapters.findViewById(R.id.rl_errorexam);
        // The subject row shows the collected chapters' count and opens into the chapters.
        waitFor("the collected subject", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The subject row expands into its chapter rows; the next call lays the list out again so
        // the new row is bound before it is searched.
        tapRow(list, "心理咨询师 > 基础知识");
        tapRow(list, "第一章 基础心理学");
        Activity practice = follow(chapters, FavoritesActivity.class);
        waitFor("the collected question", () -> shows(practice, "第一章 基础心理学") && shows(practice, "信息在短时记忆中一般保持"));
    }
}
