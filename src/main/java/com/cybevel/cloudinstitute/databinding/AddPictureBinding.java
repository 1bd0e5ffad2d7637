/*
 * Wraps an inflated layout whose root view is a RecyclerView and exposes that root as
 * recyclerView. The constructor maps the views, replaces the root's tag with this binding and
 * marks everything dirty. After that, invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class AddPictureBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because only the root is bound, so no child view needs an id-to-slot entry.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    public final RecyclerView recyclerView;

    public AddPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There is one slot, and index 0 always holds the root, which here is the RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the layout tag that bind checks, so a second bind call on this same view throws.
        this.recyclerView.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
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

    /**
     * Accepts only a view that still carries this layout's tag. A null or different tag ends in
     * the RuntimeException, whose message includes the tag found.
     */
    public static AddPictureBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_add_picture_0".equals(view.getTag())) {
            return new AddPictureBinding(bindingComponent, view);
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
