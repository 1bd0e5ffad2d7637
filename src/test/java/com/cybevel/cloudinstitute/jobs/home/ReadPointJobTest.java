/*
 * Drives one user journey through the study screens. The first package on the study tab opens its
 * point details, and the detail screen's three list tabs (all, not grasped, grasped) are checked.
 * A point's pager page is then used to collect and uncollect the point and to start its practice.
 * open and page find the views the test taps, and StudyTab's waits make sure each list has its
 * rows before a click. After the practice is scored, StudyTab.restart starts the program again,
 * and the studied-last marks and mastery tabs are checked against what the journey did.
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

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.jobs.study.StudyNav;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A package's points by mastery (a point practised right shows grasped); then reading a point, collecting it (login first), and the study tab
 * marking the package and point studied last when the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPointJobTest {

    /**
     * Clicks the given row of the all-points tab, after waiting until that list holds both points,
     * and returns the point screen that the click started.
     */
    private static ExamPointActivity open(ExamPointDetailsActivity details, int row) {
        shadowOf(StudyTab.points(details, 0, 2)).performItemClick(row);
        return (ExamPointActivity) follow(details, ExamPointActivity.class);
    }

    /** The shown page of the point's pager. */
    private static View page(ExamPointActivity p, String name) {
        // A detail fragment counts only if its user-visible hint is set and its texts include the
        // name, so another loaded page of the pager is not picked.
        for (Fragment f : p.getSupportFragmentManager().getFragments())
            if (f instanceof ExamPointDetailFragment && f.getUserVisibleHint() && texts(f.getView()).toString().contains(name)) return f.getView();
        // Fails the test when no visible page shows the name.
        throw new AssertionError("no page of " + name);
    }

    @Test
    public void pointsByMasteryReadCollectAndContinue() {
        MainActivity main = enterMainTabs();
        // Opens the first of the two packages on the study tab.
        StudyTab.row(StudyTab.packages(main, 2), 0).performClick();
        ExamPointDetailsActivity details = (ExamPointDetailsActivity) follow(main, ExamPointDetailsActivity.class);
        // A new user has grasped none of the two points.
        assertTrue(texts(StudyTab.points(details, 1, 2)).toString().contains("感觉与知觉, 未掌握, 2, 记忆的分类, 未掌握"));
        // Waits until the grasped tab is empty, so the journey starts with no grasped point.
        StudyTab.points(details, 2, 0);

        // Collecting needs a login.
        View page = page(open(details, 1), "记忆的分类");
        page.findViewById(R.id.tv_collect).performClick();
        follow((ExamPointActivity) page.getContext(), LoginActivity.class);
        signedInUser();
        // After the sign-in, the point is opened again from the same details list, so the collect
        // taps below run for a signed-in user.
        ExamPointActivity point = open(details, 1);
        TextView collect = page(point, "记忆的分类").findViewById(R.id.tv_collect);
        collect.performClick();
        // The collect label flips to the uncollect text once the request finishes, and the toast
        // confirms it; the second tap flips the label back.
        waitFor("the point collected", () -> "取消收藏".equals(collect.getText().toString()));
        assertEquals("已成功收藏", ShadowToast.getTextOfLatestToast());
        collect.performClick();
        waitFor("the point uncollected", () -> "收藏".equals(collect.getText().toString()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // The point's questions answered right (the true/false one "错误") make it grasped.
        page(point, "记忆的分类").findViewById(R.id.ll_learning).performClick();
        ExamPointLearningActivity learn = (ExamPointLearningActivity) follow(point, ExamPointLearningActivity.class);
        waitFor("the point's questions", () -> shows(learn, "信息在短时记忆中一般保持"));
        // Both of the point's questions get the right answer, so the result shows 2 of 2 and the
        // point becomes grasped.
        StudyNav.answer(learn, "信息在短时记忆中一般保持", "20秒左右");
        StudyNav.answer(learn, "长时记忆的容量是有限的", "错误");
        learn.findViewById(R.id.tv_sheet).performClick();
        android.app.Activity sheet = follow(learn, ExamPointLearningSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        android.app.Activity result = follow(sheet, com.cybevel.cloudinstitute.ui.activity.ExamPointLearningResultActivity.class);
        waitFor("the score", () -> shows(result, "答对2/2题"));

        // Continue: started again, the study tab marks the package, and its list the point, read last.
        RecyclerView packages = StudyTab.packages(StudyTab.restart(), 2);
        // Only the first package, the one just studied, carries the studied-last mark.
        assertEquals(View.VISIBLE, StudyTab.row(packages, 0).findViewById(R.id.tv_lately).getVisibility());
        assertEquals(View.GONE, StudyTab.row(packages, 1).findViewById(R.id.tv_lately).getVisibility());
        MainActivity again = (MainActivity) packages.getContext();
        StudyTab.row(packages, 0).performClick();
        ListView list = StudyTab.points((ExamPointDetailsActivity) follow(again, ExamPointDetailsActivity.class), 0, 2);
        // getView with no recycled view builds each row afresh from the adapter. The mark is
        // therefore read from the data: the second point (index 1), the one practised, is marked,
        // and the first is not.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_lately).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_lately).getVisibility());
        assertTrue(texts(list).toString().contains("记忆的分类, 已掌握"));
        ExamPointDetailsActivity shown = (ExamPointDetailsActivity) list.getContext();
        // The mastery tabs now split the two points one each: the unpractised point is under not
        // grasped, and the practised one under grasped.
        assertTrue(texts(StudyTab.points(shown, 1, 1)).toString().contains("感觉与知觉, 未掌握"));
        assertTrue(texts(StudyTab.points(shown, 2, 1)).toString().contains("记忆的分类, 已掌握"));
    }
}
