/*
 * Item decoration that paints one thick gray line along the top of the list canvas each time the
 * RecyclerView draws, beneath the items. It sets no item offsets, so items are not moved to make
 * room for the line.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.ResourceUtil;

public class ExamPointItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "ExamPointItemDecoration";

    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;
    private Context context;
    private Paint paint;
    private int topGap;

    public ExamPointItemDecoration(Context context) {
        context.getResources();
        this.context = context;


        // The stroke width sets the line's thickness, and drawLine centers that thickness on the y
        // = 0 line.
        paint = new Paint();
        paint.setStrokeWidth(50);
        paint.setColor(ResourceUtil.getColor(R.color.tab_main_bg_gray));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The line's length is fixed and does not follow the parent's width.
        c.drawLine(0,0,1200,0,paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int count = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
    }
}
