/*
 * Puts a TitleBar over the top of a full-size FrameLayout with the content pushed below it, and
 * finds a title bar again by its view id.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

public class TitleBarUtil {

    public static int getTitleBarHeight(Context context) {
        // getDimensionPixelOffset truncates the title_bar_height dimension to whole pixels.
        return context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
    }

    /**
     * The bar is wrap_content while the content is pushed down by the title_bar_height dimension,
     * so the two line up only when the bar's measured height matches it; -1 is MATCH_PARENT.
     */
    public static View wrapWithTitleBar(View contentView) {
        Context context = contentView.getContext();

        FrameLayout wrappedView = new FrameLayout(context);
        wrappedView.setFitsSystemWindows(true);
        wrappedView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        TitleBar titleBar = new TitleBar(context);
        wrappedView.addView(titleBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams contentLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLP.topMargin = getTitleBarHeight(context);
        wrappedView.addView(contentView, contentLP);

        return wrappedView;
    }

    /**
     * 查找title bar
     */
    public static TitleBar findTitleBar(Activity activity) {
        // Searches from the window's decor view, so a bar anywhere in the activity's hierarchy is
        // found.
        return findTitleBar(activity.getWindow().getDecorView());
    }

    /**
     * 查找title bar
     */
    public static TitleBar findTitleBar(View view) {
        // Returns null for a null view or when no view under it has id_title_bar.
        if (view == null) {
            return null;
        }
        return (TitleBar) view.findViewById(R.id.id_title_bar);
    }
}
