/*
 * Binds a RelativeLayout root that holds a SwitchButton, offering the root as both mRoot and
 * switchLayout. Two slots are mapped and the root's layout tag is replaced by the binding. The
 * dirty flag starts set, so a first rebind is requested.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.SwitchButton;

public class DynamicSwitchBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout mRoot;
    public final RelativeLayout switchLayout;
    private long mDirtyFlags;
    public final SwitchButton switchButton;

    static {
        // This is the only child id, and slot 1 must hold a SwitchButton or the cast in the
        // constructor throws ClassCastException.
        sViewsWithIds.put(R.id.switch_check, 1);
    }

    public DynamicSwitchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: index 0 for the root and index 1 for the switch.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRoot = (RelativeLayout) bindings[0];
        this.switchLayout = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.switchButton = (SwitchButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public static DynamicSwitchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here, and so does a view whose tag an
        // earlier binding already cleared.
        if ("layout/include_dynamic_switch_0".equals(view.getTag())) {
            return new DynamicSwitchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind from here.
        return false;
    }
}
