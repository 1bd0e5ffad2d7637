/*
 * Makes the two TextViews of the layout tagged "layout/titlebar_point_0" reachable as fields and
 * keeps the root LinearLayout private. bind() checks the tag, and the constructor maps three slots
 * and requests the first rebind. The rebind only clears dirtyFlags, since nothing is bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class TitlebarPointBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * tv_point_title goes to slot 1 and tv_point_count to slot 2, which is why the constructor
     * reads bindings[2] for tvPointCount.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final TextView tvPointCount;
    public final TextView tvPointTitle;
    /**
     * After construction this is read and written only inside synchronized(this) blocks; it is 1
     * after invalidateAll and 0 after executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_point_title, 1);
        sViewsWithIds.put(R.id.tv_point_count, 2);
    }

    public TitlebarPointBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker tag that bind() checks, so the same root cannot be bound twice.
        this.rootLayout.setTag(null);
        this.tvPointCount = (TextView) bindings[2];
        this.tvPointTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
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

    @Override
    protected void executeBindings() {
        // no bound variables: only the dirty flags are cleared
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static TitlebarPointBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/titlebar_point_0".equals(view.getTag())) {
            return new TitlebarPointBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused with false; there is nothing to store.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
