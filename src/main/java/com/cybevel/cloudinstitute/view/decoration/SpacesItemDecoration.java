/*
 * Converts the dp gaps to pixels once, then forwards offset and drawing calls to a spacing
 * strategy chosen from the RecyclerView's layout manager on first use. Grid managers get
 * GridEntrust and any other manager gets LinearEntrust. Both are built with divider resource 0, so
 * no divider drawable is loaded.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps around RecyclerView items, given in dp: side gaps and top/bottom gaps. Grids and
 * linear lists each get their own strategy, picked from the layout manager.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int leftRightDp, int topBottomDp) {
        // Uses the system display metrics rather than a context's, and the cast truncates: 5 dp at
        // density 2.75 gives 13 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        leftRight = (int) (leftRightDp * density);
        topBottom = (int) (topBottomDp * density);
    }

    /**
     * The strategy is chosen once and cached. A later change of layout manager, on this or another
     * RecyclerView, keeps the first strategy.
     */
    private SpacesItemDecorationEntrust entrust(RecyclerView parent) {
        if (entrust == null) {
            entrust = parent.getLayoutManager() instanceof GridLayoutManager
                    ? new GridEntrust(leftRight, topBottom, 0)
                    : new LinearEntrust(leftRight, topBottom, 0);
        }
        return entrust;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).onDraw(c, parent, state);
    }
}
