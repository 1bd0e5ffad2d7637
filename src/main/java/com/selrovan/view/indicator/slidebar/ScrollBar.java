package com.selrovan.view.indicator.slidebar;

import android.view.View;

/**
 * The bar drawn under (or over) the selected tab of an indicator.
 */
public interface ScrollBar {

    View getView();

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    void onScroll(int position, float positionOffset, int positionOffsetPixels);

    Gravity getGravity();
}
