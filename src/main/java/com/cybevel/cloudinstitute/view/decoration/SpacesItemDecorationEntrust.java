package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cybevel.cloudinstitute.util.ResourceUtil;

/**
 * Spacing strategy for one kind of layout manager, used by SpacesItemDecoration: the gaps in
 * pixels and an optional drawable painted into them.
 */
public abstract class SpacesItemDecorationEntrust {

    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int dividerRes) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (dividerRes != 0) {
            mDivider = ResourceUtil.getDrawable(dividerRes);
        }
    }

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    public abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);
}
