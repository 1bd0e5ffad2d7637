/*
 * Walks collected exam points end to end on the main activity from StudyNav.start, first without a
 * login and then after signing in. An exam point of the first package is collected from its detail
 * page, which is kept in a one-element array so the same view can be tapped again later. The
 * collected-points screen first lists one subject row, whose click expands a chapter row that
 * reopens the point. The point is then uncollected while that screen stays open, and the stale
 * chapter row must answer with the empty-chapter toast.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.FavoritePointActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Collected exam points: an exam point collected on its page is listed under Mine > collected points by subject and
 * chapter, and the chapter opens its collected points again. Without a login the entry opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectedPointsJobTest {

    @Test
    public void collectedPointReopensFromMine() {
        MainActivity main = StudyNav.start();
        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_collect_exmaepo) != null);
        main.findViewById(R.id.rl_collect_exmaepo).performClick();
        // With nobody signed in, the collected-points entry leads to the login screen instead.
        follow(main, LoginActivity.class);

        // The same main activity is reused after signing in; nothing is relaunched.
        signedInUser();
        ExamPointActivity p = StudyNav.openPoint(StudyNav.openPackage(main, 0), 0);
        // Lambdas can only capture effectively final locals, so the found page view is passed out
        // through this array.
        View[] page = new View[1];
        waitFor("the point's page", () -> {
            for (android.support.v4.app.Fragment f : StudyNav.fragments(p))
                if (f instanceof ExamPointDetailFragment && f.getView() != null && texts(f.getView()).toString().contains("感觉与知觉")) page[0] = f.getView();
            return page[0] != null;
        });
        page[0].findViewById(R.id.tv_collect).performClick();
        // Collection is confirmed only by the toast text, checked for an exact match.
        waitFor("the point to be collected", () -> StudyNav.toast().equals("已成功收藏"));

        main.findViewById(R.id.tab_4).performClick();
        main.findViewById(R.id.rl_collect_exmaepo).performClick();
        Activity points = follow(main, FavoritePointActivity.class);
        RecyclerView list = points.findViewById(R.id.rl_errorexam);
        // Exactly one row, the subject, is expected before anything is expanded.
        waitFor("the collected subject", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && texts(StudyNav.row(list, 0)).contains("心理咨询师 > 基础知识"));
        StudyNav.clickRow(list, 0);
        // Expanding the subject adds its chapter as the second row, giving two items.
        waitFor("the chapter", () -> list.getAdapter().getItemCount() == 2 && texts(StudyNav.row(list, 1)).toString().contains("第一章 基础心理学"));
        StudyNav.clickRow(list, 1);
        Activity again = follow(points, ExamPointActivity.class);
        waitFor("the collected point", () -> shows(again, "感觉与知觉"));

        // Uncollected meanwhile, the chapter still listed on the open screen has nothing left to open.
        page[0].findViewById(R.id.tv_collect).performClick();
        // The collected page from earlier is still alive, so its button now uncollects the point.
        waitFor("the point to be uncollected", () -> StudyNav.toast().equals("已取消收藏"));
        // The list on the collected-points screen is not reloaded, so the chapter row is still
        // there to tap.
        StudyNav.clickRow(list, 1);
        waitFor("the empty chapter", () -> StudyNav.toast().equals("该章节没有收藏的考点"));
    }
}
