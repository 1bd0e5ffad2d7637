package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The way a user walks from the main tabs into the study screens. */
final class StudyNav {
    private StudyNav() {
    }

    /** Study tab, first package of the first book. */
    static ExamPointDetailsActivity openPackage(MainActivity main, int row) {
        main.findViewById(R.id.tab_2).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the study tab's packages", () -> (list[0] = find(main.getWindow().getDecorView(), RecyclerView.class,
                rv -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > row)) != null);
        clickRow(list[0], row);
        return (ExamPointDetailsActivity) follow(main, ExamPointDetailsActivity.class);
    }

    /** First exam point of the package's shown list. */
    static ExamPointActivity openPoint(ExamPointDetailsActivity details, int row) {
        ListView[] list = new ListView[1];
        waitFor("the package's points", () -> (list[0] = find(details.getWindow().getDecorView(), ListView.class,
                l -> l.isShown() && l.getAdapter() != null && l.getAdapter().getCount() > row + l.getHeaderViewsCount())) != null);
        shadowOf(list[0]).performItemClick(row + list[0].getHeaderViewsCount());
        return (ExamPointActivity) follow(details, ExamPointActivity.class);
    }

    static void clickRow(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    interface Test<T> {
        boolean ok(T t);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls, Test<T> t) {
        if (cls.isInstance(v) && t.ok((T) v)) return (T) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = find(g.getChildAt(i), cls, t);
                if (f != null) return f;
            }
        }
        return null;
    }

    static List<Fragment> fragments(FragmentActivity a) {
        List<Fragment> out = new ArrayList<>();
        addAll(a.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void addAll(List<Fragment> in, List<Fragment> out) {
        for (Fragment f : in) {
            out.add(f);
            if (f.isAdded()) addAll(f.getChildFragmentManager().getFragments(), out);
        }
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        for (Fragment f : fragments(a)) if (cls.isInstance(f)) return (F) f;
        return null;
    }

    static Activity next(Activity from, Class<? extends Activity> cls) {
        return follow(from, cls);
    }
}
