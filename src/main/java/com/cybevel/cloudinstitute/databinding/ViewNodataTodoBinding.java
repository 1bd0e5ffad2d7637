/*
 * Binds a no-data layout with a message text, an image and a button inside a root relative layout.
 * The constructor maps four slots into typed fields and schedules a first rebind. With no
 * variables, observed fields or includes, the only state is one dirty flag that executeBindings
 * clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ViewNodataTodoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnGoTo;
    public final ImageView ivNoData;
    // views
    private final RelativeLayout rootLayout;

    public final TextView tvNoDataIndication;
    private long mDirtyFlags = -1;

    static {
        // Ids take slots 1 to 3 after the root at 0; tv_nodata_empty feeds tvNoDataIndication,
        // iv_nodata_empty feeds ivNoData, and btn_nodata_add_ask1 feeds btnGoTo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nodata_empty, 1);
        sViewsWithIds.put(R.id.iv_nodata_empty, 2);
        sViewsWithIds.put(R.id.btn_nodata_add_ask1, 3);
    }

    public ViewNodataTodoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 4 matches the highest slot (3) plus one; a wrong view type at a slot makes its
        // cast throw.
        final Object[] views = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnGoTo = (Button) views[3];
        this.ivNoData = (ImageView) views[2];
        this.rootLayout = (RelativeLayout) views[0];
        // Clears the root's lookup tag; setRootTag sets it again.
        this.rootLayout.setTag(null);
        this.tvNoDataIndication = (TextView) views[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No nested bindings, so only the flag counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock; nothing else is evaluated.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks pending until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ViewNodataTodoBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null or mismatched tag throws before any mapping.
        if (!"layout/view_nodata_todo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNodataTodoBinding(bindingComp, view);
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
