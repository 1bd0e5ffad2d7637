/*
 * Keeps a ViewPager and an Indicator showing the same position and reports each page change to
 * callers. A FragmentPagerAdapter2 subclass supplies one count and one set of page and tab
 * builders, which it exposes as two adapters; setAdapter gives one to the pager and one to the
 * indicator. The constructor wires both directions: a tab tap moves the pager without animation,
 * and the pager's onPageSelected moves the indicator with animation, then passes the previous and
 * new page to whichever of the five listeners are set. lastPage is the shared state that lets each
 * report carry the page shown before.
 */
package com.selrovan.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds an indicator to a ViewPager: a tab tap turns the page, a page turn selects the tab, and the
 * indicator follows the pager while it scrolls. The page listeners all get (previous, current).
 */
public class IndicatorPager {

    /**
     * The five listener types take the same (previous, current) pair and are called together, in
     * declaration order, from notifyPageChanged; each has one slot, replaced by its setter.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int preItem, int currentItem);
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(int preItem, int currentItem);
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public interface OnTabChangeListener {
        void onTabChange(int preItem, int currentItem);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int preItem, int currentItem);
    }

    /**
     * Fragment pages with a tab view each. Either getItem or getFragmentForPage, and either
     * getTabView or getViewForTab, gives the page and the tab.
     */
    public static abstract class FragmentPagerAdapter2 {
        /**
         * Both wrapped adapters call back into the same getCount, so the pager's pages and the
         * indicator's tabs always number the same.
         */
        private final FragmentPagerAdapter pagerAdapter;
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return FragmentPagerAdapter2.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getTabView(position, convertView, parent);
            }
        };

        public FragmentPagerAdapter2(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return FragmentPagerAdapter2.this.getItem(position);
                }

                @Override
                public int getCount() {
                    return FragmentPagerAdapter2.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return FragmentPagerAdapter2.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }

        public Fragment getFragmentForPage(int position) {
            return null;
        }

        public View getTabView(int position, View convertView, ViewGroup container) {
            return getViewForTab(position, convertView, container);
        }

        public View getViewForTab(int position, View convertView, ViewGroup container) {
            return null;
        }

        /**
         * Returning POSITION_UNCHANGED tells the pager to keep its existing fragments after
         * notifyDataSetChanged; a subclass returns PagerAdapter.POSITION_NONE for pages that must
         * be rebuilt.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * Both adapters are notified here so the pager and the indicator see a new count at the
         * same time.
         */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }

        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }
    }

    protected final Indicator indicatorView;
    protected final ViewPager viewPager;
    private FragmentPagerAdapter2 adapter;
    /**
     * Page shown before the latest onPageSelected; it becomes the preItem of the next report.
     */
    private int lastPage;
    private OnPageChangeListener pageChangeListener;
    private OnIndexChangedListener indexChangedListener;
    private OnIndicatorPageChangeListener indicatorPageChangeListener;
    private OnTabChangeListener tabChangeListener;
    private OnTabSelectedListener tabSelectedListener;

    public IndicatorPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        lastPage = viewPager.getCurrentItem();
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // No animation here; when the page changes, the pager's own onPageSelected then
                // selects the tab and notifies the listeners, so a tap is reported through the
                // same path as a swipe.
                IndicatorPager.this.viewPager.setCurrentItem(select, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarded on every scroll frame so the indicator can place its bar between
                // position and position + 1.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // pre must be read before lastPage is overwritten, or the new page would be
                // reported as both values. E.g. moving from page 1 to page 3 gives pre 1, lastPage
                // 3, and the listeners get (1, 3).
                int pre = lastPage;
                lastPage = position;
                indicatorView.setCurrentItem(position, true);
                notifyPageChanged(pre, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicatorView.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Unset listeners are skipped; all that are set receive the identical pair.
     */
    private void notifyPageChanged(int pre, int current) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(pre, current);
        }
        if (indexChangedListener != null) {
            indexChangedListener.onIndexChanged(pre, current);
        }
        if (indicatorPageChangeListener != null) {
            indicatorPageChangeListener.onIndicatorPageChange(pre, current);
        }
        if (tabChangeListener != null) {
            tabChangeListener.onTabChange(pre, current);
        }
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(pre, current);
        }
    }

    public void setAdapter(FragmentPagerAdapter2 adapter) {
        this.adapter = adapter;
        // lastPage is read after the pager takes the new adapter, so the first page report starts
        // from the page the pager now shows, and the indicator is placed on that page without
        // animation.
        viewPager.setAdapter(adapter.getPagerAdapter());
        lastPage = viewPager.getCurrentItem();
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        indicatorView.setCurrentItem(viewPager.getCurrentItem(), false);
    }

    public FragmentPagerAdapter2 getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item, boolean anim) {
        // Both sides are set directly so the indicator moves even when the pager stays on the same
        // page and fires no onPageSelected; when the page does change, listeners hear of it
        // through onPageSelected.
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /** Number of pages kept alive on each side of the current one. */
    public void setTabCount(int count) {
        setOffscreenPageLimit(count);
    }

    public Indicator getIndicatorView() {
        return indicatorView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        indexChangedListener = listener;
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        indicatorPageChangeListener = listener;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    public void setListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }
}
