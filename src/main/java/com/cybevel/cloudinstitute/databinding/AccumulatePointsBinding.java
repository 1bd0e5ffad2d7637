/*
 * Holds direct references to the views of the accumulate-points layout, so callers can use them
 * without findViewById. The constructor runs the data binding library's mapBindings over the
 * inflated tree. That fills an array indexed by the slot numbers registered in sViewsWithIds, with
 * slot 0 as the root, and the constructor casts each entry into a field. The layout declares no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty flags.
 * Those flags let hasPendingBindings and requestRebind follow the library's usual cycle.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

public class AccumulatePointsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids take 1 and 2 and the array size is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TitleBar titleBar;
    public final ListView lvAccumulatePoints;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.id_title_bar, 1);
        sViewsWithIds.put(R.id.lv_accumulate_points, 2);
    }

    public AccumulatePointsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.titleBar = (TitleBar) bindings[1];
        this.lvAccumulatePoints = (ListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag that mapBindings matched on the root, once mapping is done.
        this.rootLayout.setTag(null);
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

    public static AccumulatePointsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker is accepted. A null or different tag
        // throws, and the message includes the tag that was found.
        if (!"layout/activity_accumulate_points_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccumulatePointsBinding(bindingComponent, view);
    }
}
