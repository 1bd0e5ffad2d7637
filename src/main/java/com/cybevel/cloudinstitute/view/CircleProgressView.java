/*
 * Draws a circular progress ring with the progress number and a percent sign in the centre, plus
 * two optional hint lines. The ring is a thin grey circle under a thicker arc with round caps,
 * starting at twelve o'clock. hideProgress turns off the number and the hints for good. One Paint
 * serves every step, so each step sets the attributes it relies on. The hint and maximum setters
 * don't invalidate; their values appear on the next redraw.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;

public class CircleProgressView extends View {
    private final static String TAG = "CircleProgressBar";

    private int mCircleLineStrokeWidth = 10;
    private final int mTxtStrokeWidth = 2;

    private final RectF mRectF;

    private final Paint mPaint;

    private int mMaxProgress = 100;
    private int mProgress = 30;
    private int mColorResId = R.color.tab_main_text_orange2;

    private String mTxtHint1;
    private String mTxtHint2;

    private final Context mContext;

    private boolean mHideProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        // This is the base unit for the ring. The grey circle uses half of it, the bounds are
        // inset by 1.5 times it, and the arc stroke is 2.3 times it; for example, 6 px gives 3, 9
        // and 13.8.
        mCircleLineStrokeWidth = DensityUtils.dp2px(2f);
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public String getmTxtHint1() {
        return mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    /**
     * No method clears this flag, so the text stays hidden for the rest of the view's life.
     */
    public void hideProgress() {
        mHideProgress = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //此处设置控件的宽高要相等。
        int mWidth = getWidth();
        int mHeight = getHeight();
        //控件的宽高不相等时，取其中较小的值。
        if (mWidth != mHeight) {
            int min = Math.min(mWidth, mHeight);
            mWidth = min;
            mHeight = min;
        }

        //设置画笔的属性。
        mPaint.setAntiAlias(true);
        mPaint.setColor(ResourceUtil.getColor(R.color.c_text_gray_e6));
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mRectF.left = mCircleLineStrokeWidth * 1.5f;
        mRectF.top = mCircleLineStrokeWidth * 1.5f;
        mRectF.right = mWidth - mCircleLineStrokeWidth * 1.5f;
        mRectF.bottom = mHeight - mCircleLineStrokeWidth * 1.5f;
        //绘制大圆。
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        //画进度条。
        mPaint.setColor(ResourceUtil.getColor(mColorResId));
        mPaint.setStrokeWidth(mCircleLineStrokeWidth * 2.3f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // For example, progress 30 of 100 sweeps 108 degrees; maxProgress must be nonzero.
        canvas.drawArc(mRectF, -90, 360 * ((float) mProgress / mMaxProgress), false, mPaint);

        //隐藏进度数值
        if (mHideProgress) {
            // Returning here skips both hint lines as well as the number.
            return;
        }

        //进度数值
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        String text = "" + mProgress;
        int textHeight = mHeight / 3;
        mPaint.setTextSize(textHeight);
        mPaint.setColor(ResourceUtil.getColor(R.color.black));
        int textWidth = (int) mPaint.measureText(text, 0, text.length());
        mPaint.setStyle(Paint.Style.FILL);
        Typeface oldTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mPaint.setTypeface(oldTypeface);

        // The number's text size is a third of the side, and it starts two thirds of its own width
        // left of centre. Its baseline is side/4 + side/3, for example 175 on a 300 square.
        canvas.drawText(text, mWidth / 2 - textWidth / 3 * 2, mHeight / 4 + textHeight, mPaint);

        //百分比
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        String percent = "%";
        int percentHeight = mHeight / 4;
        mPaint.setTextSize(percentHeight);
        mPaint.setColor(ResourceUtil.getColor(R.color.black));
        int percentWidth = (int) mPaint.measureText(percent, 0, percent.length());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTypeface(Typeface.DEFAULT);
        // The percent sign starts one third of the number's width right of centre, which is where
        // the number ends, and it shares the number's baseline.
        canvas.drawText(percent, textWidth / 3 + mWidth / 2, textHeight + mHeight / 4, mPaint);

        //其他信息1
        if (!TextUtils.isEmpty(mTxtHint1)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            text = mTxtHint1;
            textHeight = mHeight / 8;
            mPaint.setTextSize(textHeight);
            mPaint.setColor(Color.rgb(153, 153, 153));
            textWidth = (int) mPaint.measureText(text, 0, text.length());
            mPaint.setStyle(Paint.Style.FILL);
            // The first hint is centred, with a text size of an eighth of the side and a baseline
            // at side/4 + side/16, above the number. On a 300 square that is size 37 and baseline
            // 93. It keeps the default typeface set for the percent sign.
            float x = mWidth / 2 - textWidth / 2;
            float y = mHeight / 4 + textHeight / 2;
            canvas.drawText(text, x, y, mPaint);
        }

        //其他信息2
        if (!TextUtils.isEmpty(mTxtHint2)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            text = mTxtHint2;
            textHeight = mHeight / 8;
            mPaint.setTextSize(textHeight);
            mPaint.setColor(Color.rgb(153, 153, 153));
            textWidth = (int) mPaint.measureText(text, 0, text.length());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTypeface(Typeface.DEFAULT);
            // The second hint's baseline is side/8 + 3/5 of the side, for example 37 + 180 = 217
            // on a 300 square, which puts it below the number.
            canvas.drawText(text, mWidth / 2 - textWidth / 2, textHeight + mHeight * 3 / 5, mPaint);
        }
    }

    public void setColor(int colorResId) {
        mColorResId = colorResId;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setTxtHint2(String txtHint2) {
        mTxtHint2 = txtHint2;
    }

    /**
     * For calls from other threads: postInvalidate schedules the redraw on the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }
}
