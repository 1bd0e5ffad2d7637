/*
 * Wraps a tab row in a horizontal scroller and keeps the selected tab centred in view. Every
 * Indicator call is forwarded to the inner row; selection changes, tab taps, pager scrolling and
 * layout changes also call scrollToTab, which aims the scroll position at a tab's centre or at a
 * point between two tabs.
 */
package com.selrovan.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.selrovan.view.indicator.slidebar.ScrollBar;

/**
 * Tabs in a horizontal scroller. When they fit, they share the width; otherwise the row scrolls so
 * the selected tab stays in the middle.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    /**
     * Holds the tabs and their state; this class keeps no selection of its own and reads it back
     * from here.
     */
    private final FixedIndicatorView tabRow;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the row to the scroller's width when the tabs are narrower than
        // it.
        setFillViewport(true);
        tabRow = new FixedIndicatorView(context);
        tabRow.setSplit(false);
        addView(tabRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Installs the wrapping listener even with no caller listener, so tapping a tab still
        // scrolls it to the middle.
        setOnItemSelectListener((OnItemSelectedListener) null);
    }

    private void scrollToTab(int position, float offset, boolean smooth) {
        View tab = tabRow.getTabAt(position);
        // When the row returns no tab for the position, the scroll is left as it is.
        if (tab == null) {
            return;
        }
        // The target is blended from this tab's centre toward the next tab's centre by offset.
        // E.g. a tab at left 200, width 100 gives 250; the next at left 300, width 120 gives 360;
        // offset 0.5 gives 305, and in a 360-pixel view x is 305 - 180 = 125. The scroll methods
        // clamp x to the scrollable range, so tabs near either end are not centred.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabRow.getTabAt(position + 1);
        if (next != null && offset > 0) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        int x = (int) (center - getWidth() / 2f);
        if (smooth) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions and this view's width are only known after layout, so the current tab is
        // re-centred without animation whenever the layout changes.
        if (changed) {
            scrollToTab(tabRow.getCurrentItem(), 0, false);
        }
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabRow.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return tabRow.getIndicatorAdapter();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        tabRow.setCurrentItem(item, anim);
        scrollToTab(item, 0, anim);
    }

    @Override
    public int getCurrentItem() {
        return tabRow.getCurrentItem();
    }

    @Override
    public int getPreSelectItem() {
        return tabRow.getPreSelectItem();
    }

    @Override
    public View getTabAt(int position) {
        return tabRow.getTabAt(position);
    }

    @Override
    public void setOnItemSelectListener(final OnItemSelectedListener listener) {
        tabRow.setOnItemSelectListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                scrollToTab(select, 0, true);
                if (listener != null) {
                    listener.onItemSelected(selectItemView, select, preSelect);
                }
            }
        });
    }

    @Override
    public void setOnTransitionListener(PageTransformer transformer) {
        tabRow.setOnTransitionListener(transformer);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabRow.setScrollBar(scrollBar);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabRow.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Scrolls without animation because it is called on each pager frame with the live offset.
        scrollToTab(position, positionOffset, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabRow.onPageScrollStateChanged(state);
    }
}
