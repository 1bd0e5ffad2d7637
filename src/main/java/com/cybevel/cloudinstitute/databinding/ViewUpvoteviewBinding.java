/*
 * Binds an upvote view layout: an image and a count text inside a root linear layout, which is
 * exposed publicly here. The constructor maps three slots and schedules a first rebind. The layout
 * has no variables, observed fields or includes, so the only state is one dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ViewUpvoteviewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imgZan;
    // views
    public final LinearLayout rootLayout;

    public final TextView zanCount;
    private long mDirtyFlags = -1;

    static {
        // The root is slot 0; img_zan_ fills slot 1 (imgZan) and zan_count fills slot 2
        // (zanCount).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_zan_, 1);
        sViewsWithIds.put(R.id.zan_count, 2);
    }

    public ViewUpvoteviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots in all; a slot holding another view type makes its cast throw
        // ClassCastException.
        final Object[] views = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgZan = (ImageView) views[1];
        this.rootLayout = (LinearLayout) views[0];
        // Clears the root's lookup tag before setRootTag sets it again.
        this.rootLayout.setTag(null);
        this.zanCount = (TextView) views[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the flag counts: nonzero after invalidateAll, 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock lets a concurrent invalidateAll leave a nonzero flag for the
            // next pass.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with one nonzero bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ViewUpvoteviewBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null tag or one from another layout throws.
        if (!"layout/view_upvoteview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewUpvoteviewBinding(bindingComp, view);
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
