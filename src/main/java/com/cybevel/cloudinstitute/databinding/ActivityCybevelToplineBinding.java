/*
 * Binds the layout tagged "layout/activity_cybevel_topline_0" to its one FrameLayout root and
 * exposes that root as rootLayout. The static bind method checks the tag and builds the binding.
 * The constructor maps the views and then marks the binding dirty. executeBindings later only
 * clears that dirty state, since setVariable accepts no variable.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ActivityCybevelToplineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 1. Any
     * non-zero value means a rebind is still pending.
     */
    private long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    public ActivityCybevelToplineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns a one-slot array with the root at index 0. sViewsWithIds is null, so
        // no other view is collected.
        this.rootLayout = (FrameLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under this monitor pairs with invalidateAll and hasPendingBindings,
        // which lock the same object. No view is written here.
        synchronized (this) {
            long flags = this.dirtyFlags;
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

    public static ActivityCybevelToplineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and reaches the throw. For example, a null tag
        // gives the message "view tag isn't correct on view:null".
        if ("layout/activity_cybevel_topline_0".equals(view.getTag())) {
            return new ActivityCybevelToplineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so callers learn that this layout holds no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the superclass was given 0 local fields.
        return false;
    }
}
