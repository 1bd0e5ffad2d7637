/*
 * Searches an activity's view tree for a list row whose texts contain a given string; row fails
 * when none does, and listed only reports whether one exists.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.texts;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/** Finds the row of a list (as its adapter builds it, listeners bound) that shows a given text. */
final class Rows {
    private Rows() {
    }

    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no list row shows " + text);
        }
        return v;
    }

    static boolean listed(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    private static View find(View v, String text) {
        // A list with an adapter is searched through its adapter, not its children, so rows never
        // laid out are found too. An AdapterView without an adapter falls to the plain child walk
        // below.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter ad = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < ad.getCount(); i++) {
                // Passing no recycled view makes the adapter build a fresh row with its listeners
                // bound, so a click on the returned view runs the app's handler.
                View item = ad.getView(i, null, (ViewGroup) v);
                // Searching inside the row first returns a nested list's row instead of the outer
                // row around it. The outer row matches only on its own joined texts, and never
                // when the row is itself a list.
                View inner = find(item, text);
                if (inner != null) {
                    return inner;
                }
                if (!(item instanceof AdapterView) && String.join("|", texts(item)).contains(text)) {
                    return item;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        // Null when no row anywhere matches.
        return null;
    }
}
