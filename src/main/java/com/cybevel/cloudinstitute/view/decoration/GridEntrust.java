/*
 * Grid spacing decoration for a GridLayoutManager list. getItemOffsets reserves the inherited
 * leftRight and topBottom gaps around items, and onDraw fills the gaps between cells with the
 * inherited mDivider drawable. Both methods branch on orientation, and horizontal mode mirrors
 * vertical by swapping the axes. onDraw works only on the attached children and measures from the
 * decoration sizes the layout manager already applied, so offsets must exist first, as
 * RecyclerView arranges during layout.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 显示Divider中间带间隔的Decoration
 */

public class GridEntrust extends SpacesItemDecorationEntrust {

    public GridEntrust(int leftRightSpace, int topBottomSpace, int mDividerRes) {
        super(leftRightSpace, topBottomSpace, mDividerRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The list must use a GridLayoutManager, because this cast requires it.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int viewPosition = parent.getChildAdapterPosition(view);

        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // The top gap goes only to items in the opening run of positions: with spanCount 3,
            // position 2 of span 1 gives 2 < 3 and gets it, while position 3 does not. The right
            // gap goes only where an item ends at the last span, for example index 2 + size 1 ==
            // 3. Every item gets left and bottom gaps, so interior columns are separated by one
            // left gap each.
            if (viewPosition + lp.getSpanSize() - 1 < spanCount) {
                outRect.top = topBottom;
            }
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) {
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // The same rules with the axes swapped: the first column gets a left gap, and items
            // ending in the last span get a bottom gap.
            if (viewPosition + lp.getSpanSize() - 1 < spanCount) {
                outRect.left = leftRight;
            }
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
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

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();

        // Nothing is drawn without a divider or with no attached children.
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }

        final int spanCount = layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();

        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {

            for (int i = 0; i < childCount; i++) {

                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int childPosition = parent.getChildAdapterPosition(child);

                final int spanSize = spanSizeLookup.getSpanSize(childPosition);

                final int spanIndex = spanSizeLookup.getSpanIndex(childPosition, layoutManager.getSpanCount());

                // Takes half of any space beyond the configured gap, with integer division before
                // the float cast. With a left decoration of 10 and leftRight 10, (10 + 1 - 10) / 2
                // = 0, so dividers sit flush against the cell; only extra space from other
                // decorations shifts them.
                final float dvdHorizontalHeight = (float) ((layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2);
                final float dvdVerticalLength = (float) ((layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2);

                // Uses the same position-based first-row test as the top-gap rule in
                // getItemOffsets.
                boolean isFirstRow = (childPosition + spanSize <= layoutManager.getSpanCount());
                /**
                 * 绘制上边分割线
                 * 1 、只在第一列绘制,即   span_index == 0
                 * 2、如果该Item是第一行，不需要绘制，即   position + span_size <= span_count ；
                 * 否则 该Item的上边分割线为   item_top-dvdVerticalLength-height  height = this.height
                 */
                if (!isFirstRow && spanIndex == 0) {

                    // Drawn once per row from its span-0 item, this full-width band is inset by
                    // the child's left decoration on both sides and fills the topBottom-high gap
                    // above the row.
                    final int left = layoutManager.getLeftDecorationWidth(child);
                    final int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    final int top = (int) (child.getTop() - dvdVerticalLength) - topBottom;
                    final int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);

                }

                boolean isLastColumn = (spanIndex + spanSize == spanCount);
                /**
                 * 绘制右边分割线
                 * 1 、最后一列不需要,即   span_index+span_size == span_count
                 * 2、如果该Item不是第一行，top 需要 减去  dvdVerticalLength
                 */
                if (!isLastColumn) {
                    // The vertical band fills the leftRight-wide gap to the right of the cell; on
                    // non-first rows it is stretched up by dvdVerticalLength to meet the row
                    // divider.
                    final int left = (int) (child.getRight() + dvdHorizontalHeight);
                    final int right = left + leftRight;
                    int top = child.getTop();
                    if (!isFirstRow) {
                        top = (int) (top - dvdVerticalLength);
                    }
                    final int bottom = (int) (child.getBottom() + dvdVerticalLength);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }

        } else {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int childPosition = parent.getChildAdapterPosition(child);

                final int spanSize = spanSizeLookup.getSpanSize(childPosition);

                final int spanIndex = spanSizeLookup.getSpanIndex(childPosition, layoutManager.getSpanCount());

                final float dvdHorizontalHeight = (float) ((layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2);
                final float dvdVerticalLength = (float) ((layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2);

                boolean isFirstRow = (childPosition + spanSize <= layoutManager.getSpanCount());
                /**
                 * 绘制左边分割线
                 * 1 、只在第一列绘制,即   span_index == 0
                 * 2、如果该Item是第一行，不需要绘制，即   position + span_size <= span_count ；
                 * 否则 该Item的左边分割线为   child.getLeft() - dvdHorizontalHeight - width
                 */
                if (!isFirstRow && spanIndex == 0) {

                    // Mirrors the vertical case: one full-height band per column, drawn from its
                    // span-0 item and placed in the gap left of the column.
                    final int left = (int) (child.getLeft() - dvdHorizontalHeight) - leftRight;
                    final int right = left + leftRight;
                    final int top = layoutManager.getTopDecorationHeight(child);
                    final int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                /**
                 * 绘制底部部分分割线
                 * 1 、最后一列不需要,即   span_index+span_size == span_count
                 * 2、如果该Item不是第一行，left 需要 减去  dvdHorizontalHeight
                 */
                boolean isLastColumn = (spanIndex + spanSize == spanCount);
                if (!isLastColumn) {
                    // A band below each cell that does not end in the last span, extended left on
                    // non-first columns.
                    int left = child.getLeft();
                    if (!isFirstRow) {
                        left = (int) (left - dvdHorizontalHeight);
                    }
                    final int right = (int) (child.getRight() + dvdVerticalLength);
                    final int top = (int) (child.getBottom() + dvdVerticalLength);
                    final int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }
}
