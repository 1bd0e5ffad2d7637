/*
 * Helpers that reach the study tab's screens and wait on them. restart runs the start sequence
 * again, and packages and points return lists once they hold an expected number of rows. row and
 * settle give views a size, so RecyclerView rows and the drawer slide exist without a screen, and
 * find walks a view tree. The waits poll through AppTestSupport.waitFor, so callers get lists
 * whose contents have loaded.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;
import com.cybevel.cloudinstitute.ui.fragment.StudyFragment;

/** The study tab's lists: the book's packages and the drawer of books. */
final class StudyTab {
    private StudyTab() {
    }

    /** The program's start again: splash, the subject choice (first subject) only while none is stored, then the main tabs. */
    static MainActivity restart() {
        android.app.Activity splash = com.cybevel.cloudinstitute.AppTestSupport.launch(com.cybevel.cloudinstitute.ui.activity.SplashActivity.class, null);
        android.content.Intent[] next = new android.content.Intent[1];
        // getNextStartedActivity hands out each started intent once, so each poll takes the next
        // one. An ad screen started by the splash is passed over, and the wait ends on the first
        // other screen. The one-element array carries the intent out of the lambda.
        waitFor("the splash to go on", () -> (next[0] = org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity()) != null
                && next[0].getComponent() != null && !next[0].getComponent().getClassName().endsWith("AdActivity"));
        // When a subject is already stored, the splash goes straight to the main tabs; any other
        // screen is taken as the subject choice.
        if (next[0].getComponent().getClassName().equals(MainActivity.class.getName())) {
            return com.cybevel.cloudinstitute.AppTestSupport.launch(MainActivity.class, next[0]);
        }
        android.app.Activity category = com.cybevel.cloudinstitute.AppTestSupport.launch(com.cybevel.cloudinstitute.ui.activity.CategoryActivity.class, next[0]);
        android.widget.ListView list = category.findViewById(R.id.lsv_home_selected);
        waitFor("the subjects", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Picks the first subject and saves it, which leads on to the main tabs.
        org.robolectric.Shadows.shadowOf(list).performItemClick(0);
        category.findViewById(R.id.tv_save).performClick();
        return (MainActivity) com.cybevel.cloudinstitute.AppTestSupport.follow(category, MainActivity.class);
    }

    /** The point list of a package's tab (0 all, 1 not grasped, 2 grasped), once it holds {@code rows} points. */
    static android.widget.ListView points(android.support.v4.app.FragmentActivity details, int tab, int rows) {
        android.view.View v = HomeScreens.fragments(details, com.cybevel.cloudinstitute.ui.fragment.TestItemListFragment.class).get(tab).getView();
        android.widget.ListView lv = find(v, android.widget.ListView.class);
        // The adapter count includes the list's footer views, so they are subtracted. For example,
        // a list of 2 points with one footer counts 3 and matches rows = 2.
        waitFor(rows + " points", () -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == rows);
        return lv;
    }

    /** Study tab, waiting until the book's package list holds {@code rows} rows. */
    static RecyclerView packages(MainActivity main, int rows) {
        // Taps the study tab on each call, so a caller on another tab is moved there first.
        main.findViewById(R.id.tab_2).performClick();
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(rows + " packages", () -> {
            // The study fragment and its content fragment may not exist yet while the tab is being
            // built, so each poll looks again and treats a missing one as not ready.
            StudyFragment study = HomeScreens.fragments(main, StudyFragment.class).isEmpty() ? null : HomeScreens.fragment(main, StudyFragment.class);
            ExamPointContentFragment f = null;
            if (study != null) for (android.support.v4.app.Fragment c : study.getChildFragmentManager().getFragments())
                if (c instanceof ExamPointContentFragment && c.getView() != null) f = (ExamPointContentFragment) c;
            // The RecyclerView sits inside a pull-to-refresh wrapper and is reached through its
            // refreshable view; the array carries the last poll's list out of the lambda.
            rv[0] = f == null ? null : f.getView().<com.lee.pullrefresh.ui.PullToRefreshRecyclerView>findViewById(R.id.rv_refresh).getRefreshableView();
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == rows;
        });
        return rv[0];
    }

    /** The laid-out row at that adapter position. */
    static View row(RecyclerView rv, int pos) {
        // Without a measure and layout, the RecyclerView creates no view holders. An exact 1080 by
        // 4000 pixels lets it bind as many rows as fit that height, and the position asked for
        // must be among them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Texts of the row at that position. */
    static String rowText(RecyclerView rv, int pos) {
        return String.join("|", texts(row(rv, pos)));
    }

    /** Lets the drawer's slide run to its end, frame by frame (nothing draws here). */
    static void settle(android.support.v4.widget.DrawerLayout drawer) {
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 1080, 1920);
        // 60 steps of 16 ms move the clock about 960 ms, and each step lets computeScroll advance
        // the drawer's slide.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            com.cybevel.cloudinstitute.AppTestSupport.runFor(16);
        }
    }

    static <T extends View> T find(View v, Class<T> cls) {
        // Searches depth-first, checking the view itself before its children and returning the
        // first match in child order; null when nothing in the tree is of that class.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }
}
