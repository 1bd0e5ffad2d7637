/*
 * Uses two of the home tab's quick entries. Smart practice settings load subjects and costs from
 * the server, a different question count changes the gold cost, and start must launch
 * SmartLearningActivity and finish the settings screen. The review entry lists books from the
 * server, and the first book opens the exam points not yet grasped.
 */
package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.HaveExActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Smart practice settings and a book's exam points to review, from the home tab's quick entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutScreensTest {

    /**
     * Waits for more than five entries, then builds each one with getView into a fresh view not
     * attached to the grid and clicks its inner item view. This works only because the click
     * listener is set inside getView, and the first entry whose texts contain the name is the one
     * used.
     */
    private static void tapEntry(MainActivity main, String name) {
        GridView grid = main.findViewById(R.id.gridQuickEntry);
        waitFor("the quick entries", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 5);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View item = grid.getAdapter().getView(i, null, grid);
            if (com.cybevel.cloudinstitute.AppTestSupport.texts(item).contains(name)) {
                item.findViewById(R.id.rel_home_item_gridview).performClick();
                return;
            }
        }
        throw new AssertionError("no quick entry " + name);
    }

    @Test
    public void smartPracticeSettingsAndReviewPointsOpenFromQuickEntries() {
        MainActivity main = enterMainTabs();
        signedInUser();
        tapEntry(main, "智能练习");
        Activity setting = follow(main, SmartLearningSettingActivity.class);
        // With no count chosen the cost starts at zero.
        waitFor("the subjects and costs from the server", () -> shows(setting, "三级技能") && shows(setting, "本次练习消耗0学金币"));
        setting.findViewById(R.id.rb_seek_1).performClick();
        // Picking rb_seek_1, the 30-question option, raises the cost from 0 to 10 gold.
        waitFor("the cost of 30 questions", () -> shows(setting, "本次练习消耗10学金币"));
        setting.findViewById(R.id.btn_start).performClick();
        // The setting is stored and the practice screen (re)started with what it draws.
        waitFor("the practice to start", () -> {
            // Each poll takes the next recorded start, so any start before SmartLearningActivity
            // is skipped, not matched.
            Intent next = shadowOf(setting).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SmartLearningActivity.class.getName());
        });
        // The settings screen closes itself once the practice is started.
        assertTrue(setting.isFinishing());

        tapEntry(main, "温故知新");
        Activity books = follow(main, ReviewExActivity.class);
        waitFor("the books from the server", () -> shows(books, "心理咨询师基础知识精讲"));
        ListView list = ((ReviewExActivity) books).getListView();
        // The first book sits after the header views in the list's positions.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Activity points = follow(books, HaveExActivity.class);
        waitFor("the book's points not yet grasped", () -> shows(points, "心理咨询师基础知识精讲") && shows(points, "感觉与知觉"));
    }
}
