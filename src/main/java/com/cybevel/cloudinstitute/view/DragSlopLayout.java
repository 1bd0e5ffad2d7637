/*
 * Vertical LinearLayout whose top section (ll_top, or the first child) is resized by dragging a
 * handle view. A touch that goes down on iv_drag is intercepted, and each move changes the top
 * section's layout height by the finger's travel, clamped between the handle height and the layout
 * height minus twice the handle height. On release the final height is saved for the paper and
 * posted on EventBus, so other pages can apply it through setOffset. setDoExameBean must be called
 * first; without it nothing is saved or sent.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameDragEvent;
import com.cybevel.cloudinstitute.util.ReadPositionManager;

import de.greenrobot.event.EventBus;

/**
 * Reading-question page split in two: the reading material on top (ll_top) and the question below.
 * Dragging the handle (iv_drag) moves the split; the new height is saved as the paper's read
 * position and sent to the other pages of the same paper.
 */
public class DragSlopLayout extends LinearLayout {

    private DoExameBean doExameBean;
    private int mobType = -1;
    /**
     * Set only on ACTION_DOWN and cleared on up or cancel; it decides both interception and
     * whether onTouchEvent resizes.
     */
    private boolean dragging;
    /**
     * Raw screen Y of the last handled event, so each move applies only the change since the
     * previous one.
     */
    private float lastY;

    public DragSlopLayout(Context context) {
        this(context, null);
    }

    public DragSlopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMobType(int mobType) {
        this.mobType = mobType;
    }

    public void setDoExameBean(DoExameBean doExameBean) {
        this.doExameBean = doExameBean;
    }

    private View topView() {
        View top = findViewById(R.id.ll_top);
        // Falls back to the first child when no view has the id ll_top.
        return top != null ? top : getChildAt(0);
    }

    /** Sets the height of the reading part. */
    public void setOffset(int topHeight) {
        View top = topView();
        // Zero or negative heights are ignored, so a missing saved position keeps the layout's own
        // height.
        if (top == null || topHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = top.getLayoutParams();
        lp.height = clamp(topHeight);
        top.setLayoutParams(lp);
    }

    private int clamp(int height) {
        View handle = findViewById(R.id.iv_drag);
        int min = handle != null ? handle.getHeight() : 0;
        int max = getHeight() > 0 ? getHeight() - 2 * min : Integer.MAX_VALUE;
        // E.g. handle 40px and layout 1000px give the range 40..920, so 1200 becomes 920 and 10
        // becomes 40; before layout, max is unbounded and only the lower limit applies, and if
        // twice the handle exceeds the height the range collapses to min.
        return Math.max(min, Math.min(height, Math.max(min, max)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View handle = findViewById(R.id.iv_drag);
            // isOver compares raw screen coordinates, so the hit test holds however deeply the
            // handle is nested.
            dragging = handle != null && isOver(handle, ev);
            lastY = ev.getRawY();
        }
        // Returning true takes the gesture from the children, and its later events go to
        // onTouchEvent.
        return dragging;
    }

    private boolean isOver(View view, MotionEvent ev) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= pos[0] && x <= pos[0] + view.getWidth() && y >= pos[1] && y <= pos[1] + view.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        View top = topView();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getRawY();
                // Adds the finger's movement since the last event to the current height, e.g.
                // 300px moved 25px down becomes clamp(325).
                int height = clamp(top.getHeight() + (int) (y - lastY));
                lastY = y;
                ViewGroup.LayoutParams lp = top.getLayoutParams();
                lp.height = height;
                top.setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onDragEnd(top.getLayoutParams().height);
                break;
            default:
                break;
        }
        return true;
    }

    private void onDragEnd(int topHeight) {
        if (doExameBean == null) {
            return;
        }
        // The height is stored under the paper id before other pages are told.
        ReadPositionManager.getInstance().saveReadPosition(doExameBean.getTestpaper_id(), topHeight, -1);
        DoExameDragEvent event = new DoExameDragEvent();
        event.testPaperId = doExameBean.getTestpaper_id();
        event.questionId = doExameBean.getId();
        event.topHeight = topHeight;
        // Subscribers on the default EventBus receive the paper id, question id and height.
        EventBus.getDefault().post(event);
    }
}
