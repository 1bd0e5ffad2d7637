/*
 * Exposes two ImageViews and the RelativeLayout root of one layout. mapBindings fills three slots
 * from the id table, the constructor reads them and tags the root with this binding, and
 * invalidateAll starts the binding in the pending state.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class HomeMallBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgHomeMall;
    public final ImageView imgMallRight;
    private long mDirtyFlags;
    public final RelativeLayout mRoot;

    static {
        // Slots 1 and 2 are the two images. The root is always slot 0 and needs no entry.
        sViewsWithIds.put(R.id.imgHomeMall, 1);
        sViewsWithIds.put(R.id.imgMallRight, 2);
    }

    public HomeMallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgHomeMall = (ImageView) bindings[1];
        this.imgMallRight = (ImageView) bindings[2];
        this.mRoot = (RelativeLayout) bindings[0];
        // The root is public as mRoot. Its layout tag is cleared, so that tag no longer identifies
        // the view to bind.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 after the -1 set above and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock as invalidateAll and executeBindings; a long
            // field has no atomic write guarantee in Java without such synchronization.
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

    public static HomeMallBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_home_mall_0".equals(view.getTag())) {
            return new HomeMallBinding(bindingComponent, view);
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
