/*
 * Builds a horizontal row in code: a grey 14 sp bullet, then the note with zero width and weight
 * 1, so the note fills the remaining width and wraps beside the bullet. 4 dp of top and bottom
 * padding separates rows.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One line of the release notes in the update window: a bullet and the note.
 */
public class UpdateDescriptionView extends LinearLayout {

    public UpdateDescriptionView(Context context, String note) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        TextView bullet = new TextView(context);
        bullet.setText("\u2022 ");
        bullet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bullet.setTextColor(0xFF666666);
        addView(bullet);
        TextView text = new TextView(context);
        text.setText(note);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xFF666666);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
