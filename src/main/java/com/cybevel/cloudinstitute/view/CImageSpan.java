/*
 * An image span drawn centred vertically in its line, with font metrics rewritten so the line fits
 * the image.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 居中显示图片的ImageSpan
 */
public class CImageSpan extends ImageSpan {

    public CImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    public CImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY;

        // Centres the drawable between top and bottom. For example, top 0, bottom 60 and a
        // drawable 40 high give (60 - 40) / 2 + 0 = 10.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = fontHeight / 2;
            int halfDr = drHeight / 2;

            // Makes the span about as tall as the drawable, raised by a quarter of the font
            // height. For example, font height 40 and drawable height 60 give centerY 20, halfDr
            // 30, bottom 20 and top -40.
            int bottom = halfDr - centerY / 2;
            int top = - (halfDr + centerY / 2);
            fm.ascent = top;
            fm.top = top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // The width is the right edge of the bounds, which equals the drawable's width when the
        // bounds start at zero.
        return rect.right;
    }
}
