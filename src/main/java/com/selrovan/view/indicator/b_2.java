package com.selrovan.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolling tab indicator under its short name, with its item-selected callback type c.
 */
public class b_2 extends ScrollIndicatorView {

    public interface c extends Indicator.c {
    }

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
