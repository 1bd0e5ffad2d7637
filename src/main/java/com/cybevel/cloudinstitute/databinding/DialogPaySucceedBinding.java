/*
 * Binds the pay-succeed dialog: a LinearLayout root, a TextView for the empirical value, and one
 * more view typed only as View. The constructor fills three slots, casts them and schedules the
 * first pass. bind rejects any view whose tag is not this layout's marker.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DialogPaySucceedBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public final TextView tvEmpiricalValue;
    /**
     * This field is typed as plain View, so callers must cast it to reach subclass methods; its
     * own cast below cannot fail for any view.
     */
    public final View extraView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // ID slots are 1 and 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.tv_empirical_value, 1);
        sViewsWithIds.put(R.id.extra_view, 2);
    }

    public DialogPaySucceedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus two ID slots.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The view with tv_empirical_value must be a TextView in the layout, or this cast throws
        // ClassCastException.
        this.tvEmpiricalValue = (TextView) bindings[1];
        this.extraView = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; executeBindings clears it and writes no
            // views.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogPaySucceedBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals is called on the literal.
        if (!"layout/dialog_pay_succeed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPaySucceedBinding(bindingComponent, view);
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
