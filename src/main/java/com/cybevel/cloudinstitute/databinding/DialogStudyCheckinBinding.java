/*
 * Binds the study check-in dialog: a ZWSignCalendarView with previous and next arrows, a month
 * label and a today label, and four reward text views. The constructor maps 10 slots, tags the
 * root and requests the first pass. The binding has no variables, includes or observed fields, so
 * that pass and every later one only clear dirtyFlags, and callers fill the views directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzw.zwcalendar.ZWSignCalendarView;
import com.cybevel.cloudinstitute.R;

public class DialogStudyCheckinBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots follow this order: previous arrow 1, labels 2 and 3, next arrow 4, calendar 5, and the
     * reward values 6 to 9.
     */
    private static final SparseIntArray viewsWithIds;

    public final ZWSignCalendarView calendarView;

    public final ImageView ivCalendarNext;

    public final ImageView ivCalendarPrevious;

    public final LinearLayout llRoot;

    public final TextView tvCalendarShow;

    public final TextView tvCalendarToday;

    public final TextView tvCheckinGold;

    public final TextView tvCoinValue;

    public final TextView tvEmpiricalValue;

    public final TextView tvIntegralValue;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.calendar_previous, 1);
        sparseIntArray.put(R.id.tv_calendar_show, 2);
        sparseIntArray.put(R.id.tv_calendar_today, 3);
        sparseIntArray.put(R.id.calendar_next, 4);
        sparseIntArray.put(R.id.calendarView, 5);
        sparseIntArray.put(R.id.tv_empirical_value, 6);
        sparseIntArray.put(R.id.tv_coin_value, 7);
        sparseIntArray.put(R.id.tv_integral_value, 8);
        sparseIntArray.put(R.id.tv_checkin_gold, 9);
        viewsWithIds = sparseIntArray;
    }

    public DialogStudyCheckinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 10 slots: the root plus nine ids.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        // The arrows are ImageViews mapped from calendar_previous and calendar_next; if the layout
        // changes a view's type, the matching cast throws ClassCastException.
        this.ivCalendarNext = (ImageView) bindings[4];
        this.ivCalendarPrevious = (ImageView) bindings[1];
        this.calendarView = (ZWSignCalendarView) bindings[5];
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag stores this binding
        // on it.
        this.llRoot.setTag(null);
        this.tvCalendarShow = (TextView) bindings[2];
        this.tvCalendarToday = (TextView) bindings[3];
        this.tvCheckinGold = (TextView) bindings[9];
        this.tvCoinValue = (TextView) bindings[7];
        this.tvEmpiricalValue = (TextView) bindings[6];
        this.tvIntegralValue = (TextView) bindings[8];
        setRootTag(root);
        // Sets the flags to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only a root tagged layout/dialog_study_checkin_0; any other tag, including null,
     * throws with that tag in the message.
     */
    public static DialogStudyCheckinBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_study_checkin_0".equals(view.getTag())) {
            return new DialogStudyCheckinBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
