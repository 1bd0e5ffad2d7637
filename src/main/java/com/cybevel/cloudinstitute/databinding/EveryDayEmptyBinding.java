/*
 * Binds a layout whose root is itself the empty-state view, exposing it as emptyLayout. With no
 * includes and no ids registered, mapBindings returns a one-slot array holding just the root. The
 * layout has no variables, so setVariable always returns false and executeBindings only clears the
 * dirty flags. invalidateAll sets a flag and schedules a rebind, which makes hasPendingBindings
 * report true until that rebind runs.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class EveryDayEmptyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final JeaEmptyLayout emptyLayout;
    private long mDirtyFlags = -1;

    public EveryDayEmptyBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // One slot is enough because only the root is bound.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.emptyLayout = (JeaEmptyLayout) bindings[0];
        // Clears the layout marker tag from the root before setRootTag stores this binding on it.
        this.emptyLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static EveryDayEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws with the tag in the message.
        if (!"layout/activity_every_day_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EveryDayEmptyBinding(bindingComponent, view);
    }
}
