package com.selrovan.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.utils.ColorGradient;

/**
 * Changes the color and size (in sp) of a tab's text between its unselected and selected values.
 * The text is the tab itself when it is a TextView, or its tab_text child.
 */
public class OnTransitionTextListener implements Indicator.PageTransformer {

    private ColorGradient gradient;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public TextView getTextView(View tab, int position) {
        return tab instanceof TextView ? (TextView) tab : (TextView) tab.findViewById(R.id.tab_text);
    }

    @Override
    public void onPageScrolled(View tab, int position, float selectPercent) {
        TextView textView = getTextView(tab, position);
        if (textView == null) {
            return;
        }
        if (gradient != null) {
            textView.setTextColor(gradient.getColor((int) (100 * selectPercent)));
        }
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
