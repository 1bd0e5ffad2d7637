// Working replacement for ZWCalendar (not served by Maven Central): a month grid (weeks start on
// Sunday) with the signed-in days ("yyyy-MM-dd" records) marked by a filled circle and today
// outlined. The listener hears the shown year and month (1-12) whenever it changes, and the day
// tapped (week: 1 = Sunday ... 7 = Saturday).
package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class ZWSignCalendarView extends View {
    private static final int SIGN_COLOR = 0xFFFF9A3C;
    private final Calendar month = Calendar.getInstance();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<String> signed = new HashSet<>();
    private DateListener dateListener;

    public interface DateListener {
        void change(int year, int month);

        void select(int year, int month, int day, int week);
    }

    public ZWSignCalendarView(Context context) {
        this(context, null);
    }

    public ZWSignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        markPaint.setColor(SIGN_COLOR);
    }

    public void setDateListener(DateListener listener) {
        dateListener = listener;
        notifyChange();
    }

    public void setSignRecords(HashSet<String> records) {
        signed.clear();
        for (String record : records) {
            String[] parts = record.trim().split("-");
            try {
                signed.add(key(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
            } catch (RuntimeException ignored) {
                // not a date: not marked
            }
        }
        invalidate();
    }

    public void previousMonth() {
        month.add(Calendar.MONTH, -1);
        notifyChange();
    }

    public void nextMonth() {
        month.add(Calendar.MONTH, 1);
        notifyChange();
    }

    private void notifyChange() {
        invalidate();
        if (dateListener != null) {
            dateListener.change(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        }
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    private int firstColumn() {
        return month.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int rows() {
        return (firstColumn() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / 7 * 6;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        Calendar today = Calendar.getInstance();
        int year = month.get(Calendar.YEAR);
        int monthNumber = month.get(Calendar.MONTH) + 1;
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            int cell = firstColumn() + day - 1;
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = (cell / 7 + 0.5f) * cellHeight;
            boolean isSigned = signed.contains(key(year, monthNumber, day));
            boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == monthNumber
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            if (isSigned) {
                markPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius, markPaint);
            } else if (isToday) {
                markPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            textPaint.setColor(isSigned ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dateListener != null) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 6f));
            int day = row * 7 + column - firstColumn() + 1;
            if (row < rows() && day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                dateListener.select(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day, column + 1);
            }
        }
        return true;
    }
}
