package com.selrovan.view.indicator.a;

import com.selrovan.view.indicator.transition.OnTransitionTextListener;

/**
 * Tab text transition under short names: a(int, int) sets the selected and unselected colors,
 * a(float, float) the selected and unselected sizes.
 */
public class a_2 extends OnTransitionTextListener {

    public a_2 a(int selectColor, int unSelectColor) {
        setColor(selectColor, unSelectColor);
        return this;
    }

    public a_2 a(float selectSize, float unSelectSize) {
        setSize(selectSize, unSelectSize);
        return this;
    }
}
