/*
 * Styles a tab's text as the page scroll offset changes: it blends the text color, scales its size
 * and turns fake bold on past the halfway point. onPageScrolled finds the tab's TextView by
 * R.id.tab_text and applies the color gradient and the size range, each only once it has been set
 * through the setters.
 */
package com.selrovan.view.indicator.style;

import android.util.TypedValue;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.utils.ColorGradient;
import com.cybevel.cloudinstitute.R;

public class TabTextStyler implements Indicator.PageTransformer {
    /**
     * firstSize and baseSize stay -1 until setScale runs, which keeps the size branch in
     * onPageScrolled off; sizeDelta is the size added per unit of offset.
     */
    private float firstSize = -1, baseSize = -1, sizeDelta = -1;
    private boolean enabled = true;
    private boolean active = false;
    private ColorGradient colorGradient;
    private boolean pixelSize = false;

    public TextView findTabText(View tab, int position) {
        return (TextView) tab.findViewById(R.id.tab_text);
    }

    /**
     * The size at offset 0 is the second argument and at offset 1 the first: setScale(18, 14)
     * gives 14 at 0, 16 at 0.5 and 18 at 1. Because pixelSize is reset to false, the sizes go
     * through setTextSize(float) and are read as scaled pixels.
     */
    public final TabTextStyler setScale(float base, float first) {
        pixelSize = false;
        firstSize = base;
        baseSize = first;
        sizeDelta = base - first;
        return this;
    }

    public final TabTextStyler setColorRange(int from, int to) {
        // The arguments reach ColorGradient in reverse order, with 100 steps, matching the 0 to
        // 100 index that onPageScrolled computes.
        colorGradient = new ColorGradient(to, from, 100);
        return this;
    }

    public final TabTextStyler setColor(int selectColor, int unSelectColor) {
        return setColorRange(selectColor, unSelectColor);
    }

    public final TabTextStyler setSize(float selectSize, float unSelectSize) {
        return setScale(selectSize, unSelectSize);
    }

    @Override
    public void onPageScrolled(View tab, int position, float offset) {
        TextView textView = findTabText(tab, position);
        if (colorGradient != null) {
            // The offset becomes a gradient step: 0.37 gives 37, and the int cast drops the
            // fraction.
            textView.setTextColor(colorGradient.getColor((int) (100 * offset)));
        }
        if (baseSize > 0 && firstSize > 0) {
            if (pixelSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize + (sizeDelta * offset));
            } else {
                textView.setTextSize(baseSize + (sizeDelta * offset));
            }
        }
        TextPaint tablePaint = textView.getPaint();
        // Bold has no gradual stage: the text switches to fake bold at offset 0.5 and above, and
        // back below that.
        if (offset >= 0.5) {
            tablePaint.setFakeBoldText(true);
        } else {
            tablePaint.setFakeBoldText(false);
        }
    }
}
