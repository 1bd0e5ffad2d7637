/*
 * Opens the book shop home for shop 1 and, for each of its two list fragments, walks the subject
 * selector round trip by hand. A tap on the fragment's subject button is expected to start
 * SelectBookTestItemActivity for a result. The test launches that selector itself with the same
 * intent, clicks the subject once the server's list shows it, and delivers the selector's result
 * code and intent back to the home through callOnActivityResult under the original request code.
 * Each list is then checked to show the chosen subject, with the book list's result code expected
 * to be 200 and the past papers' 100.
 */
package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;
import com.cybevel.cloudinstitute.ui.fragment.BookListFragment;
import com.cybevel.cloudinstitute.ui.fragment.OverYearsTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The subject selector of the book shop's two lists returns the chosen subject with each list's result code. */
@RunWith(RobolectricTestRunner.class)
public class BookSubjectSelectorTest {

    /**
     * Returns the first top-level fragment of the activity that is an instance of type; child
     * fragments are not searched.
     */
    private static Fragment page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // A missing fragment fails the test with an AssertionError naming the wanted class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the page's subject button, picks the subject in the selector and hands its result back. */
    private static int choose(FragmentActivity home, Fragment page, String subject) {
        // The tap must start an activity for result, or started below is null and the assertion
        // that follows cannot run.
        page.getView().findViewById(R.id.tv_book_selected).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectBookTestItemActivity.class.getName(), started.intent.getComponent().getClassName());
        // The selector gets the exact intent the home built, so it sees the same extras as in the
        // app.
        SelectBookTestItemActivity selector = launch(SelectBookTestItemActivity.class, started.intent);
        ListView list = selector.findViewById(R.id.lv_select_category);
        // The fixed first entry and the wanted subject are both awaited, since the rows come from
        // the server.
        waitFor("the subjects from the server", () -> shows(selector, "全部") && shows(selector, subject));
        // Adapter items are compared with String.equals, so each matching row is clicked; there is
        // no break after a match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (subject.equals(list.getAdapter().getItem(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        // The code is whatever the selector set on the click; the test expects it to differ per
        // list.
        int code = shadowOf(selector).getResultCode();
        // The original request code lets the home match the result to the fragment that asked for
        // it.
        shadowOf(home).callOnActivityResult(started.requestCode, code, shadowOf(selector).getResultIntent());
        return code;
    }

    @Test
    public void selectorReturnsTheSubjectToBothLists() {
        enterMainTabs();
        FragmentActivity home = launch(BookHomeActivity.class, new Intent().putExtra("shop_id", 1));
        Fragment books = page(home, BookListFragment.class);
        assertEquals(200, choose(home, books, "三级技能"));
        // Both the fragment's category label and a book of that subject must show before the first
        // round trip counts as done.
        waitFor("the books of the chosen subject", () -> ((TextView) books.getView().findViewById(R.id.tv_book_category)).getText().toString().contains("三级技能")
                && shows(home, "三级技能案例分析"));

        Fragment papers = page(home, OverYearsTestFragment.class);
        assertEquals(100, choose(home, papers, "全部"));
        // The past papers' label must read the fixed entry exactly, not just contain it.
        waitFor("the past papers of all subjects", () -> "全部".contentEquals(((TextView) papers.getView().findViewById(R.id.tv_book_category)).getText()));
    }
}
