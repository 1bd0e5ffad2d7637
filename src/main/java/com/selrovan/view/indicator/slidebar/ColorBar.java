package com.selrovan.view.indicator.slidebar;

import android.content.Context;

/**
 * A plain colored bar at the bottom of the tabs.
 */
public class ColorBar extends ColorScrollBar {

    public ColorBar(Context context, int color, int height) {
        super(context, color, height);
    }
}
