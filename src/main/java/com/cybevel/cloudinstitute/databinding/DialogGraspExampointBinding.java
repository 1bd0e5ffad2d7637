/*
 * Gives typed access to the root LinearLayout of the grasp-exam-point dialog layout; no child view
 * is mapped, so the root is the only field. bind validates the root's layout tag first. The
 * constructor maps one slot and marks the binding dirty, so the first rebind pass runs once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class DialogGraspExampointBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null id table, mapBindings fills only slot 0, from the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public DialogGraspExampointBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count is 1 because the array holds just the root, at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flag to 0 is what makes hasPendingBindings report false after the first
            // pass.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogGraspExampointBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that is missing this tag, or carries another layout's tag, throws here before any
        // slot is cast.
        if (!"layout/dialog_grasp_exampoint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGraspExampointBinding(bindingComponent, view);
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
