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
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment;

import java.util.ArrayList;
import java.util.List;

/** The way a user walks from the main tabs into the study screens. */
public final class StudyNav {
    private StudyNav() {
    }

    /**
     * The program's start: the subject choice comes only while none is stored (the app keeps it in static state,
     * which the test methods of one class share), then the main tabs.
     */
    static MainActivity start() {
        return start(0);
    }

    /** The start with the subject of row {@code subject} chosen (when the choice comes). */
    static MainActivity start(int subject) {
        Activity splash = com.cybevel.cloudinstitute.AppTestSupport.launch(com.cybevel.cloudinstitute.ui.activity.SplashActivity.class, null);
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor("the splash to go on", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null && next[0].getComponent() != null
                && !next[0].getComponent().getClassName().endsWith("AdActivity"));
        if (next[0].getComponent().getClassName().equals(MainActivity.class.getName())) {
            return com.cybevel.cloudinstitute.AppTestSupport.launch(MainActivity.class, next[0]);
        }
        Activity category = com.cybevel.cloudinstitute.AppTestSupport.launch(com.cybevel.cloudinstitute.ui.activity.CategoryActivity.class, next[0]);
        ListView list = category.findViewById(R.id.lsv_home_selected);
        waitFor("the seed's subjects", () -> list.getAdapter() != null && list.getAdapter().getCount() > subject);
        shadowOf(list).performItemClick(subject);
        category.findViewById(R.id.tv_save).performClick();
        return (MainActivity) follow(category, MainActivity.class);
    }

    /** Study tab, first package of the first book. */
    static ExamPointDetailsActivity openPackage(MainActivity main, int row) {
        main.findViewById(R.id.tab_2).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the study tab's packages", () -> (list[0] = fragment(main, ExamPointContentFragment.class) == null ? null
                : find(fragment(main, ExamPointContentFragment.class).getView(), RecyclerView.class,
                rv -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > row)) != null);
        clickRow(list[0], row);
        return (ExamPointDetailsActivity) follow(main, ExamPointDetailsActivity.class);
    }

    /** First exam point of the package's shown list. */
    static ExamPointActivity openPoint(ExamPointDetailsActivity details, int row) {
        ListView[] list = new ListView[1];
        waitFor("the package's points", () -> (list[0] = find(details.getWindow().getDecorView(), ListView.class,
                l -> l.isShown() && l.getAdapter() != null
                && l.getAdapter().getCount() > row + l.getHeaderViewsCount() + l.getFooterViewsCount())) != null);
        shadowOf(list[0]).performItemClick(row + list[0].getHeaderViewsCount());
        return (ExamPointActivity) follow(details, ExamPointActivity.class);
    }

    /** Study tab's question bank -> the 2019 paper's overview -> its questions. */
    static Activity openPaper(MainActivity main) {
        main.findViewById(R.id.tab_2).performClick();
        ListView[] papers = new ListView[1];
        waitFor("the question bank's papers", () -> fragment(main, com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment.class) != null
                && fragment(main, com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment.class).getView() != null
                && (papers[0] = find(fragment(main, com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment.class).getView(), ListView.class,
                l -> com.cybevel.cloudinstitute.AppTestSupport.texts(l).toString().contains("2019年11月 基础知识真题"))) != null);
        for (int i = 0; i < papers[0].getAdapter().getCount(); i++) {
            if (com.cybevel.cloudinstitute.AppTestSupport.texts(papers[0].getAdapter().getView(i, null, papers[0])).toString().contains("2019年11月 基础知识真题")) {
                shadowOf(papers[0]).performItemClick(i);
                break;
            }
        }
        Activity overview = follow(main, com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity.class);
        waitFor("the paper's overview", () -> com.cybevel.cloudinstitute.AppTestSupport.shows(overview, "建议答题时间"));
        overview.findViewById(R.id.btn_start).performClick();
        Activity exam = follow(overview, com.cybevel.cloudinstitute.ui.activity.OverYearsActivity.class);
        waitFor("the paper's questions", () -> com.cybevel.cloudinstitute.AppTestSupport.shows(exam, "对事物个别属性的反映是"));
        return exam;
    }

    /** Paper 1 opened, handed in blank, and its analysis. */
    public static Activity blankAnalysis(MainActivity main) {
        Activity exam = openPaper(main);
        exam.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(exam, com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity.class);
        waitFor("the score", () -> com.cybevel.cloudinstitute.AppTestSupport.shows(result, "答对0/5题"));
        result.findViewById(R.id.tv_all).performClick();
        Activity analysis = follow(result, com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity.class);
        waitFor("the analysis", () -> com.cybevel.cloudinstitute.AppTestSupport.shows(analysis, "正确答案"));
        return analysis;
    }

    /** Picks option {@code opt} of the question shown first on the screen. */
    static void answer(Activity a, int opt) {
        StretchedListView q = find(a.getWindow().getDecorView(), StretchedListView.class, v -> v.isShown() && v.getCount() >= 2);
        int n = 0;
        for (int i = 0; i < q.getChildCount(); i++) {
            if (q.getChildAt(i).hasOnClickListeners() && n++ == opt) {
                q.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + opt);
    }

    /** Home tab: clicks the shortcut of that name, as its grid cell shows it. */
    static void shortcut(MainActivity main, String name) {
        main.findViewById(R.id.tab_1).performClick();
        android.widget.GridView[] grid = new android.widget.GridView[1];
        waitFor("the shortcuts", () -> (grid[0] = find(main.getWindow().getDecorView(), android.widget.GridView.class,
                g -> g.getAdapter() instanceof com.cybevel.cloudinstitute.adapter.ShortcutAdapter && g.getAdapter().getCount() > 0)) != null);
        for (int i = 0; i < grid[0].getAdapter().getCount(); i++) {
            View cell = grid[0].getAdapter().getView(i, null, grid[0]);
            if (com.cybevel.cloudinstitute.AppTestSupport.texts(cell).contains(name)) {
                cell.findViewById(R.id.rel_home_item_gridview).performClick();
                return;
            }
        }
        throw new AssertionError("no shortcut " + name);
    }

    /** The shown views with that id, in screen order. */
    public static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        all(v, id, out);
        return out;
    }

    private static void all(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Texts of the dialog shown last. */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? "" : com.cybevel.cloudinstitute.AppTestSupport.texts(d.getWindow().getDecorView()).toString();
    }

    static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    static void clickRow(RecyclerView rv, int pos) {
        row(rv, pos).performClick();
    }

    /** The laid-out row at that adapter position. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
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
