package com.selrovan.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.selrovan.view.indicator.slidebar.ScrollBar;

/**
 * A row of tabs built from an adapter, with one selected tab, an optional scroll bar under it and a
 * transformer that styles each tab by how selected it is.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    int getPreSelectItem();

    View getTabAt(int position);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(PageTransformer transformer);

    void setScrollBar(ScrollBar scrollBar);

    /** Follows a pager between position and position + 1. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    /** Called when a tab is chosen, with its view, its position and the one chosen before. */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Styles a tab; selectPercent is 1 for the selected tab and 0 for the others. */
    interface PageTransformer {
        void onPageScrolled(View tab, int position, float selectPercent);
    }
}
