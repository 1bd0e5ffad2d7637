/*
 * Walks the study tab's package list first as a visitor, then as a signed-in user. A visitor's tap
 * on the locked second package asks for a login. A signed-in tap opens its purchase gate carrying
 * the package, and the free first package opens its point details with its title. The book drawer
 * is then opened from the header, a book is switched, and the package list is waited for again.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.ui.activity.BalanceExActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The study tab lists the book's packages; a free one opens, a locked one stops at its gate; the book is switched in the drawer. */
@RunWith(RobolectricTestRunner.class)
public class StudyPackagesJobTest {

    @Test
    public void browsePackagesAndSwitchBook() {
        MainActivity main = enterMainTabs();
        RecyclerView list = StudyTab.packages(main, 2);
        // The row's joined texts are the assertion message, so a failure shows what the row held;
        // a new user has grasped none of the two points of either package.
        assertTrue(StudyTab.rowText(list, 0), StudyTab.rowText(list, 0).contains("基础心理学|掌握考点0/2"));
        assertTrue(StudyTab.rowText(list, 1).contains("发展心理学|掌握考点0/2"));
        // Nobody signed in: the locked package asks for the login first.
        StudyTab.row(list, 1).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        follow(main, LoginActivity.class);

        signedInUser();
        // After the sign-in, the list is fetched and waited for again before the taps.
        RecyclerView again = StudyTab.packages(main, 2);
        StudyTab.row(again, 1).performClick();
        Activity gate = follow(main, BalanceExActivity.class);
        // The gate receives the package as a serializable extra, and its title identifies the
        // second chapter.
        assertEquals("第二章 发展心理学", ((PackagePageList) gate.getIntent().getSerializableExtra("PackagePageList")).getTitle());
        StudyTab.row(again, 0).performClick();
        Activity details = follow(main, ExamPointDetailsActivity.class);
        assertEquals("第一章 基础心理学", details.getIntent().getStringExtra("titleName"));

        // Switch book: the header's button opens the drawer of the subject's books, whose switch button picks one.
        main.findViewById(R.id.iv_change_book).performClick();
        StudyFragment study = HomeScreens.fragment(main, StudyFragment.class);
        DrawerLayout drawer = StudyTab.find(study.getView(), DrawerLayout.class);
        // The drawer opens by a slide animation, which only finishes once settle steps through its
        // frames.
        StudyTab.settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        RecyclerView books = study.getView().findViewById(R.id.dv_recyclerView);
        assertTrue(texts(StudyTab.row(books, 1)).contains("心理咨询师基础知识精讲"));
        // Row 1 of the books drawer is the book switched to; its own switch button picks it and
        // closes the drawer.
        StudyTab.row(books, 1).findViewById(R.id.btn_change_book).performClick();
        StudyTab.settle(drawer);
        assertTrue(!drawer.isDrawerOpen(Gravity.RIGHT));
        // The header's book count then reads 1/1, and the switched book's package list again holds
        // two rows.
        assertEquals("1/1", ((android.widget.TextView) main.findViewById(R.id.tv_book_count)).getText().toString());
        StudyTab.packages(main, 2);
    }
}
