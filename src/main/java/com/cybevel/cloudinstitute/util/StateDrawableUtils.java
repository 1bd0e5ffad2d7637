/*
 * Builds a StateListDrawable that shows checkedDrawable when checked and normalDrawable otherwise.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableUtils {
    public static Drawable createSelectorDrawable(Drawable normalDrawable, Drawable checkedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        // The empty state set matches every state, and StateListDrawable takes the first match, so
        // this entry must stay after the checked one.
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }
}
