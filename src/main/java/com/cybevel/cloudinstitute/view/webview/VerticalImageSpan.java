/*
 * Draws an image span centred on the middle of the text line rather than on its baseline. getSize
 * stretches the line's font metrics so the drawable fits around the font's midpoint, and draw
 * shifts the canvas so the drawable's centre lands on that same midpoint.
 */
package com.cybevel.cloudinstitute.view.webview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片与文字垂直居中对齐的 ImageSpan
 */

public class VerticalImageSpan extends ImageSpan {
	public VerticalImageSpan(Drawable b) {
		super(b);
	}
	
	public VerticalImageSpan(Drawable b, String source) {
		super(b, source);
	}
	
	@Override
	public void draw(Canvas canvas, CharSequence text,
	                 int start, int end, float x,
	                 int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		FontMetricsInt fm = paint.getFontMetricsInt();
		int transY = fm.descent - fm.ascent;
		// Baseline y plus descent, minus half the font height, gives the text midpoint, and half
		// the drawable height less gives its top. With ascent -30, descent 10 and a 20 px image,
		// the top is y-20 and the centre y-10.
		canvas.translate(x, fm.descent + y - transY / 2 - (b.getBounds().bottom - b.getBounds().top) / 2);
		b.draw(canvas);
		canvas.restore();
	}
	
	@Override
	public int getSize(Paint paint, CharSequence text,
	                   int start, int end, FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect bounds = d.getBounds();
		
		if (fm != null) {
			FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.descent - fmPaint.ascent;
			int drHeight = bounds.bottom - bounds.top;
			int centerY = fmPaint.ascent + fontHeight / 2;
			
			fm.ascent = centerY - drHeight / 2;
			fm.top = fm.ascent;
			fm.bottom = centerY + drHeight / 2;
			fm.descent = fm.bottom;
		}
		return bounds.right;
	}
}
