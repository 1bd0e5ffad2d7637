/*
 * Binds the gender modification layout and exposes a RecyclerView inside a LinearLayout root. The
 * table maps rcycl_modity to slot 1 of a two-slot array, which the constructor reads into
 * rcyclModify. invalidateAll then schedules an executeBindings pass that only clears the dirty
 * flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class ActivityModifyGenderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    public final RecyclerView rcyclModify;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id spelled rcycl_modity feeds slot 1, which becomes rcyclModify.
        sViewsWithIds.put(R.id.rcycl_modity, 1);
    }

    public ActivityModifyGenderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the RecyclerView at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rcyclModify = (RecyclerView) bindings[1];
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes the same lock as invalidateAll, so a concurrent invalidate is either seen
            // before the reset or left pending after it.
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
            // Any non-zero value, including the initial -1, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static ActivityModifyGenderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws rather than binding.
        if ("layout/activity_modify_gender_0".equals(view.getTag())) {
            return new ActivityModifyGenderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
