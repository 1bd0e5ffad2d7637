package com.selrovan.view.indicator.slidebar;

import android.content.Context;

/**
 * A colored bottom bar; c sets its width.
 */
public class a_2 extends ColorScrollBar {

    public a_2(Context context, int color, int height) {
        super(context, color, height);
    }

    public void c(int width) {
        setWidth(width);
    }
}
