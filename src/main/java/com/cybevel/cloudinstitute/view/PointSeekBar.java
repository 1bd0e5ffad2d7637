/*
 * Before the normal SeekBar drawing, paints max + 1 grey dots evenly across the padded track width
 * at the vertical centre, so the thumb and progress are drawn over them. No dots are drawn when
 * max is 0 or less, or above 50.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that marks each whole step of its range with a dot on the track.
 */
public class PointSeekBar extends SeekBar {

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointSeekBar(Context context) {
        this(context, null);
    }

    public PointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(0xFFCCCCCC);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax();
        if (max > 0 && max <= 50) {
            float radius = 3 * getResources().getDisplayMetrics().density;
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float cy = getHeight() / 2f;
            for (int i = 0; i <= max; i++) {
                // Example: left 20, width 400 and max 4 put dots at x 20, 120, 220, 320 and 420.
                canvas.drawCircle(left + width * i / max, cy, radius, pointPaint);
            }
        }
        super.onDraw(canvas);
    }
}
