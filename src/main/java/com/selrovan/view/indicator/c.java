package com.selrovan.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * IndicatorPager under short names: a(adapter) sets the pages, a() is the current page,
 * a(int) the off-screen page limit and a(int, boolean) turns to a page.
 */
public class c extends IndicatorPager {

    /**
     * Fragment pages with a tab each: a() is the count, a(int) the fragment, a(int, View,
     * ViewGroup) the tab view and a(Object) the pager's item position.
     */
    public static abstract class a_2 {
        private final FragmentPagerAdapter pagerAdapter;
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return a();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return a(position, convertView, parent);
            }
        };

        public a_2(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return a(position);
                }

                @Override
                public int getCount() {
                    return a();
                }

                @Override
                public int getItemPosition(Object object) {
                    return a(object);
                }
            };
        }

        public abstract int a();

        public abstract Fragment a(int position);

        public abstract View a(int position, View convertView, ViewGroup container);

        public int a(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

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

    public c(Indicator indicator, ViewPager viewPager) {
        super(indicator, viewPager);
    }

    public void a(a_2 adapter) {
        setAdapter(adapter);
    }

    public int a() {
        return getCurrentItem();
    }

    public void a(int limit) {
        setOffscreenPageLimit(limit);
    }

    public void a(int item, boolean anim) {
        setCurrentItem(item, anim);
    }
}
