/*
 * Spacing decoration for a LinearLayoutManager list that reserves the inherited leftRight and
 * topBottom gaps around items and paints the inherited mDivider into the gap between consecutive
 * attached children. getItemOffsets gives every item a leading gap and only the last adapter item
 * a trailing one, so n items get n + 1 gaps along the scroll axis. onDraw then fills the gap after
 * each attached child except the last, using the offsets already applied.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 显示Divider中间带间隔的Decoration
 */

public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRightSpace, int topBottomSpace, int mDividerRes) {
        super(leftRightSpace, topBottomSpace, mDividerRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            //最后一项需要 bottom
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)
                outRect.bottom = topBottom;
            // Every item gets the top gap, so two neighbors are one topBottom apart, and the last
            // item adds one more gap below itself.
            outRect.top = topBottom;
            //相当于Padding
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            //最后一项需要right
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)
                outRect.right = leftRight;
            // In horizontal mode each item gets a left gap before it, plus top and bottom padding,
            // and the last item also gets a right gap.
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }

    /**
     * 绘制Divider分隔线
     *
     * @param c
     * @param parent
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (mDivider == null || layoutManager.getChildCount() == 0) {
            //进行初始化判断
            return;
        }

        final int childCount = parent.getChildCount();

        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Stops one child short, so no divider follows the last attached child even when more
            // adapter items are off screen.
            for (int i = 0; i < childCount - 1; i++) {

                final View child = parent.getChildAt(i);//得到子类
                //子类的参数
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //所需要的高度  获取到Top然后还有未填充的高度  /2即一半的高度
                float dvdVerticalLength = (float) ((layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2);
                final int left = layoutManager.getLeftDecorationWidth(child);  //左边位置
                final int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);

                // Offsets by half the surplus of this child's top decoration, which matches the
                // next child's when all items share the gap. With a top decoration of 8 and
                // topBottom 8, (8 + 1 - 8) / 2 = 0, so the band fills the gap directly below the
                // child.
                final int top = (int) (dvdVerticalLength + child.getBottom());
                final int bottom = top + topBottom;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {
            // Horizontal mirror: a full-height band leftRight wide just right of each attached
            // child except the last.
            for (int i = 0; i < childCount - 1; i++) {

                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                //所需要的宽度  获取到left然后还有未填充的宽度  /2即一半的宽度
                float dvdHorizontalHeight = (float) ((layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2);
                //左边位置
                final int left = (int) (child.getRight() + dvdHorizontalHeight);

                final int right = left + leftRight;
                final int top = layoutManager.getTopDecorationHeight(child);
                final int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
