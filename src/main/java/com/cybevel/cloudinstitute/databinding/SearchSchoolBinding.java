/*
 * Gives the school search layout typed fields for its RecyclerView and no-result TextView. The
 * layout has no includes, so mDirtyFlags tracks only this binding: invalidateAll sets it and
 * schedules a pass, and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class SearchSchoolBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;
    private final FrameLayout rootLayout;
    public final TextView tvNoResult;

    static {
        // R.id.recyclerView maps to slot 1 and R.id.tvNoResult to slot 2; slot 0 is the root, so
        // three slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tvNoResult, 2);
    }

    public SearchSchoolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's plain layout tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.tvNoResult = (TextView) bindings[2];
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
            // Setting the flag before requestRebind makes the scheduled pass see pending work.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock so hasPendingBindings reports false once the pass has run.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SearchSchoolBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws.
        if ("layout/fragment_search_school_0".equals(view.getTag())) {
            return new SearchSchoolBinding(bindingComponent, view);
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
