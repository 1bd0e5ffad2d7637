/*
 * Pull-to-refresh wrapper around a plain RecyclerView with a HeaderLoadingLayout4 header built
 * without attributes. The base class asks isReadyForPullDown and isReadyForPullUp whether a pull
 * may start. Both first read RecyclerView's private mScrollConsumed array by reflection and refuse
 * while its y entry is nonzero, then compare the first or last child with the view's edges. State
 * restore swallows any exception thrown by the base class.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取recyclerView包含nestedChild的consumed,
     * mScrollConsumed,mScrollOffset都被recyclerview的mNestedChild控制
     * mNestedChild为true,2个都不为0，而且mScrollConsumed的0值为x方向消费
     * 1值为y方向消费
     * 详细参考recyclerview的mNestedChild每次touchmove的值(true,false)而定
     */
    private int[] getNestedScrollConsumed() {
        // If reflection fails, two zeros come back, so callers then see no nested consumption.
        int[] consumed = new int[2];
        Class<RecyclerView> cn = RecyclerView.class;
        try {
            Field field = cn.getDeclaredField("mScrollConsumed");
            if (null != field) {
                field.setAccessible(true);
                // Field.get returns the RecyclerView's own array, so the values read are its live
                // ones.
                consumed = (int[]) field.get(refreshableView);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return consumed;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        // attrs are not passed on, so no styled drawable replaces the header image here.
        return new HeaderLoadingLayout4(context);
    }

    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        RecyclerView rv = new RecyclerView(context, attrs);
        rv.setId(getRefreshableViewId());

        return rv;
    }

    @Override
    protected boolean isReadyForPullDown() {
        boolean result = false;
        int[] consumed = getNestedScrollConsumed();
        // A nonzero y entry means a nested scroll is taking the motion, so pull-down stays false.
        if (consumed[1] == 0) {
            // A view with no children counts as at top.
            if (this.refreshableView.getChildCount() <= 0) {
                return true;
            } else if (this.refreshableView.getChildPosition((this.refreshableView)
                    .getChildAt(0)) == 0) {
                // Ready only when item 0 is the first child and its top sits exactly at the top
                // padding; for example, padding 16 and top 16 gives true, while top 10 gives
                // false.
                result = this.refreshableView.getChildAt(0).getTop() == ((this.refreshableView)
                        .getPaddingTop());
            }
        }

        return result;
    }

    @Override
    protected boolean isReadyForPullUp() {
        int[] consumed = getNestedScrollConsumed();
        if (consumed[1] != 0) {
            return false;
        }

        // An empty or adapter-less view is never ready for pull-up.
        if (this.refreshableView.getChildCount() <= 0
                || this.refreshableView.getAdapter() == null) {
            return false;
        }

        // The last child must hold the last adapter position, for example position 19 of 20 items,
        // and its bottom must not pass the view's bottom.
        if (this.refreshableView.getChildPosition((this.refreshableView)
                .getChildAt(this.refreshableView.getChildCount() - 1)) >= (
                this.refreshableView).getAdapter().getItemCount() - 1) {
            boolean rslt = this.refreshableView.getChildAt((this.refreshableView)
                    .getChildCount() - 1).getBottom() <= this.refreshableView.getBottom();
            return rslt;
        } else {
            return false;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            // Any exception from restoring is dropped, and the view keeps its current state.
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
        }
    }
}
