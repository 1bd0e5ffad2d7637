/*
 * Draws a circular progress ring. A full circle comes first, then an arc that starts at twelve
 * o'clock and sweeps clockwise in proportion to progress over maxProgress, in the colour chosen
 * with setColor. The circle fits the smaller side of the view.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;

public class CircleProgressResultView extends View {
    private final static String TAG = "CircleProgressBar";

    /**
     * The full circle uses this as dp for its stroke, while the arc stroke and the inset of the
     * circle's bounds use it as raw pixels.
     */
    private final float mCircleLineStrokeWidth = 3;

    private final RectF mRectF;

    private final Paint mPaint;

    private int mMaxProgress = 100;
    private int mProgress = 30;
    /**
     * The arc has the same colour as the full circle until setColor changes it.
     */
    private int mColorResId = R.color.tab_main_text2;

    public CircleProgressResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRectF = new RectF();
        mPaint = new Paint();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //此处设置控件的宽高要相等。
        int mWidth = getWidth();
        int mHeight = getHeight();
        // Both sides take the smaller value, so on a non-square view the circle sits in the
        // top-left square.
        if (mWidth != mHeight) {
            int min = Math.min(mWidth, mHeight);
            mWidth = min;
            mHeight = min;
        }

        //设置画笔的属性。
        mPaint.setAntiAlias(true);
        mPaint.setColor(ResourceUtil.getColor(R.color.tab_main_text2));
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(DensityUtils.dp2pxFloat(mCircleLineStrokeWidth));
        mPaint.setStyle(Paint.Style.STROKE);
        mRectF.left = mCircleLineStrokeWidth;
        mRectF.top = mCircleLineStrokeWidth;
        mRectF.right = mWidth - mCircleLineStrokeWidth;
        mRectF.bottom = mHeight - mCircleLineStrokeWidth;
        //绘制大圆。
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        //画进度条。
        mPaint.setColor(ResourceUtil.getColor(mColorResId));
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        // The sweep is in degrees; for example, progress 30 of 100 gives 108. maxProgress must be
        // nonzero.
        canvas.drawArc(mRectF, -90, 360 * ((float) mProgress / mMaxProgress), false, mPaint);
    }

    public void setColor(int colorResId) {
        mColorResId = colorResId;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Does not invalidate, so a new maximum appears on the next redraw, such as the one
        // setProgress requests.
        mMaxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
