/*
 * Follows a knowledge point's tag from two places to that point's summary page. The first path
 * goes from the study tab's package list to a point, then to the point's visible detail page and a
 * question asked about it; the second starts from a free point's tag under a question in a paper's
 * analysis reached through StudyNav. asks finds the list of asked questions by searching the view
 * tree for a list whose text holds the known question. On both paths the summary's menu title must
 * equal the tag's point name.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.study.StudyNav;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question asked about a point, or a paper's analysis, shows the point's tag, which opens the knowledge-point summary. */
@RunWith(RobolectricTestRunner.class)
public class PointSummaryJobTest {

    @Test
    public void askedQuestionsPointTagOpensSummary() {
        signedInUser();
        MainActivity main = enterMainTabs();
        // Index 2 picks the package in the study tab, and row 0 is its first entry.
        StudyTab.row(StudyTab.packages(main, 2), 0).performClick();
        ExamPointDetailsActivity details = (ExamPointDetailsActivity) follow(main, ExamPointDetailsActivity.class);
        // The second row of the points list opens that point's page.
        shadowOf(StudyTab.points(details, 0, 2)).performItemClick(1);
        ExamPointActivity point = (ExamPointActivity) follow(details, ExamPointActivity.class);
        waitFor("the point's question", () -> shows(point, "短时记忆和工作记忆有什么区别？"));
        View page = null;
        // The pager may hold several ExamPointDetailFragment pages; the one with its user-visible
        // hint set is the page on screen. If none is visible, page stays null and asks returns
        // null.
        for (Fragment f : point.getSupportFragmentManager().getFragments())
            if (f instanceof ExamPointDetailFragment && f.getUserVisibleHint()) page = f.getView();
        // Position 0 is the first asked question, and no row view is passed.
        asks(page).performItemClick(null, 0, 0);
        Activity question = follow(point, QuestionDetailActivity.class);
        // The tag view is absent until the question has loaded, so it is checked for null before
        // isShown.
        waitFor("the point's tag", () -> question.findViewById(R.id.v_result_tag) != null && question.findViewById(R.id.v_result_tag).isShown());
        assertTrue(texts(question.findViewById(R.id.v_result_tag)).toString().contains("记忆的分类"));
        question.findViewById(R.id.v_result_tag).performClick();

        Activity summary = follow(question, ToExamPoActivity.class);
        waitFor("the summary", () -> shows(summary, "官方书店 >"));
        assertEquals("记忆的分类", ((TextView) summary.findViewById(R.id.tv_menu1)).getText().toString());
        // Nothing practised yet.
        assertTrue(shows(summary, "这个人比较懒") && shows(summary, "点击“考点练习”，做题巩固一下吧~"));

        // A free point's tag under a question of a paper's analysis opens its summary too.
        Activity analysis = StudyNav.blankAnalysis(main);
        // The first sv_point view found in the analysis holds the tags, and its first child is the
        // tag that gets clicked.
        View tag = ((android.view.ViewGroup) StudyNav.all(analysis.getWindow().getDecorView(), R.id.sv_point).get(0)).getChildAt(0);
        assertTrue(texts(tag).contains("感觉与知觉"));
        tag.performClick();
        Activity free = follow(analysis, ToExamPoActivity.class);
        waitFor("the free point's summary", () -> "感觉与知觉".equals(((TextView) free.findViewById(R.id.tv_menu1)).getText().toString()));
    }

    /** The point page's list of questions asked about it. */
    private static ListView asks(View v) {
        // A list matches only if it has an adapter and its text contains the known question, so
        // empty or unrelated lists are passed over; the search is depth-first and the first match
        // wins.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null && texts(v).toString().contains("短时记忆和工作记忆有什么区别？")) return (ListView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView l = asks(((android.view.ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }
}
