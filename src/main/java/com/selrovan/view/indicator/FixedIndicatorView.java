/*
 * Shows one tab view per adapter item in a horizontal row and rebuilds the tabs whenever the
 * adapter reports a change. Selection lives in selected and preSelected, while scrollPosition and
 * scrollOffset follow a pager's scroll. updateTabs pushes both into each tab's selected flag and
 * the transformer's per-tab percent. dispatchDraw then lays out the scroll bar's view between the
 * current and next tab and draws it over the tabs. When the pager goes idle, the scroll values
 * snap back to the selected tab.
 */
package com.selrovan.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.slidebar.Gravity;
import com.selrovan.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs side by side, each the same width. A tap selects a tab; the scroll bar slides between tabs
 * and the transformer restyles them while a pager scrolls.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private OnItemSelectedListener itemSelectListener;
    private PageTransformer transformer;
    private ScrollBar scrollBar;
    private final List<View> tabs = new ArrayList<>();
    private int selected;
    private int preSelected = -1;
    /**
     * The tab under the pager's left edge and the fraction toward the next one, from 0 to 1; both
     * match the selection when no scroll is underway.
     */
    private int scrollPosition;
    private float scrollOffset;
    private boolean scrolling;
    /** true: tabs share the width equally; false: each tab takes its own width plus a share of the rest. */
    private boolean split = true;

    /**
     * Registered on one adapter at a time; setAdapter moves it, so an old adapter no longer
     * rebuilds these tabs.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setWillNotDraw(false);
    }

    void setSplit(boolean split) {
        this.split = split;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void rebuildTabs() {
        List<View> old = new ArrayList<>(tabs);
        tabs.clear();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Old tab views are offered back to the adapter by index as convert views, detached
            // first so they can be added again.
            View convert = i < old.size() ? old.get(i) : null;
            if (convert != null && convert.getParent() instanceof ViewGroup) {
                ((ViewGroup) convert.getParent()).removeView(convert);
            }
            View tab = adapter.getView(i, convert, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Every tab has weight 1: with split the width is 0, so tabs get equal shares;
            // otherwise each keeps its content width and the spare space is divided equally.
            addView(tab, new LinearLayout.LayoutParams(split ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        if (selected >= count) {
            // Keeps the selection inside the new range: selected 5 with 3 tabs becomes 2, and with
            // no tabs it becomes 0.
            selected = Math.max(0, count - 1);
        }
        scrollPosition = selected;
        scrollOffset = 0;
        updateTabs();
    }

    private void onTabClick(int position) {
        // The previous selection is captured before setCurrentItem changes it; the listener is
        // told even when the same tab is tapped again.
        int pre = selected;
        setCurrentItem(position, true);
        if (itemSelectListener != null && position < tabs.size()) {
            itemSelectListener.onItemSelected(tabs.get(position), position, pre);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        // Out-of-range items are ignored; without an adapter only negative items are ignored.
        if (item < 0 || (adapter != null && item >= adapter.getCount())) {
            return;
        }
        if (item != selected) {
            // preSelected changes only on a real change, so selecting the current item keeps the
            // older value.
            preSelected = selected;
            selected = item;
        }
        // The chosen page is marked at once, even while the pager is still settling on it.
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    @Override
    public int getPreSelectItem() {
        return preSelected;
    }

    @Override
    public View getTabAt(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectListener = listener;
    }

    @Override
    public void setOnTransitionListener(PageTransformer transformer) {
        this.transformer = transformer;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onScroll(position, positionOffset, positionOffsetPixels);
        }
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than idle counts as scrolling; on idle the bar and styling snap back to
        // the selected tab.
        scrolling = state != ViewPager.SCROLL_STATE_IDLE;
        if (!scrolling) {
            scrollPosition = selected;
            scrollOffset = 0;
            updateTabs();
        }
    }

    /** Selected state and transformer styling for every tab, then a redraw of the bar. */
    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            tab.setSelected(i == selected);
            if (transformer != null) {
                float percent = 0;
                // The current tab gets 1 - offset, the next gets offset and the rest get 0: at
                // position 1 and offset 0.3, tab 1 gets 0.7 and tab 2 gets 0.3.
                if (i == scrollPosition) {
                    percent = 1 - scrollOffset;
                } else if (i == scrollPosition + 1) {
                    percent = scrollOffset;
                }
                transformer.onPageScrolled(tab, i, percent);
            }
        }
        invalidate();
    }

    /** Left edge and width of the bar for the current scroll state. */
    int[] barBounds() {
        View tab = getTabAt(scrollPosition);
        if (tab == null || scrollBar == null) {
            return null;
        }
        int tabWidth = tab.getWidth();
        // The bar width comes from ScrollBar.getWidth, given the tab width.
        int width = scrollBar.getWidth(tabWidth);
        float center = tab.getLeft() + tabWidth / 2f;
        View next = getTabAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            // Moves the centre and width linearly toward the next tab: centres of 50 and 150 at
            // offset 0.25 give 75.
            center += (nextCenter - center) * scrollOffset;
            width += (int) ((scrollBar.getWidth(next.getWidth()) - width) * scrollOffset);
        }
        // Returned as {left, width}; the left edge is the centre minus half the width, truncated
        // to int.
        return new int[]{(int) (center - width / 2f), width};
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the bar is drawn over the tabs.
        super.dispatchDraw(canvas);
        int[] bounds = barBounds();
        if (bounds == null || bounds[1] <= 0) {
            return;
        }
        View barView = scrollBar.getView();
        int height = scrollBar.getHeight(getHeight());
        // The bar view is not a child, so it is measured and laid out here at the origin on every
        // draw.
        barView.measure(MeasureSpec.makeMeasureSpec(bounds[1], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        barView.layout(0, 0, bounds[1], height);
        // Any gravity other than TOP puts the bar at the bottom edge.
        int top = scrollBar.getGravity() == Gravity.TOP ? 0 : getHeight() - height;
        // The save/restore pair keeps the translation from affecting later drawing.
        int save = canvas.save();
        canvas.translate(bounds[0], top);
        barView.draw(canvas);
        canvas.restoreToCount(save);
    }
}
