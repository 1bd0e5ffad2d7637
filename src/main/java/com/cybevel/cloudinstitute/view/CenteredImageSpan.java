/*
 * An image span that keeps the line's own font metrics and shifts the image so it sits centred
 * against the text. draw and getSize share one weakly held drawable for as long as it stays
 * reachable.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 图片文字居中显示的类
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    private WeakReference<Drawable> mDrawableRef;

    /**
     * Reuses the last drawable until the garbage collector clears it, then fetches one from
     * getDrawable and holds it weakly again.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if(wr != null) {
            d = wr.get();
        }
        if(d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        int dHeight = b.getIntrinsicHeight();
        int top2 = paint.getFontMetricsInt().ascent;
        int bottom2 = paint.getFontMetricsInt().descent;
        // First puts the drawable's bottom on the line's bottom, then moves it by half of its
        // intrinsic height minus the text height (descent minus ascent). For example, bottom 100,
        // bounds bottom 40, height 40, ascent -30 and descent 8 give 60 + (40 - 8 - 30) / 2 = 61.
        int trans = (bottom - b.getBounds().bottom);

        int transY = trans + (dHeight - bottom2 + top2)/2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect r = d.getBounds();
        // Copies the paint's metrics, so the image never changes the line height.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return r.right;
    }
}
