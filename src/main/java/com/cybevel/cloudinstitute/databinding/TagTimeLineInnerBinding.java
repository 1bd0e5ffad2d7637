/*
 * Gives the inner tag timeline layout a nested binding for an included timeline header and a field
 * for its FrameLayout container. Dirty state is split: this binding keeps mDirtyFlags, and
 * timelineTabs keeps its own. invalidateAll marks both. executeBindings clears this binding's
 * flags and then runs the header's bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class TagTimeLineInnerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TimeLineHeaderBinding timelineTabs;
    public final FrameLayout linearTimelineContainer;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        // Three slots; the root at slot 0 contains header_time_line, whose nested binding is
        // placed in slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"header_time_line"}, new int[]{1}, new int[]{R.layout.header_time_line});
        sViewsWithIds = new SparseIntArray();
        // The container is the only plain mapped view, in slot 2.
        sViewsWithIds.put(R.id.linearTimelineContainer, 2);
    }

    public TagTimeLineInnerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linearTimelineContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timelineTabs = (TimeLineHeaderBinding) bindings[1];
        // Registers this binding as the header's container so the header's rebind requests go
        // through it.
        setContainedBinding(this.timelineTabs);
        setRootTag(root);
        // Must follow the assignment of timelineTabs, which invalidateAll dereferences.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header is checked outside the lock
        return this.timelineTabs.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before the header is invalidated and the pass is requested.
            this.mDirtyFlags = 2;
        }
        this.timelineTabs.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken under the lock; the header then runs its own pending work
            // outside it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.timelineTabs);
    }

    public static TagTimeLineInnerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Null or any other tag throws.
        if ("layout/fragment_tag_time_line_inner_0".equals(view.getTag())) {
            return new TagTimeLineInnerBinding(bindingComponent, view);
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
