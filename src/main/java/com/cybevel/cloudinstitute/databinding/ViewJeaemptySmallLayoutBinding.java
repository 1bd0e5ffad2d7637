/*
 * Binds a small empty-state layout: an image and a text view inside a root linear layout. The
 * constructor maps three slots, root plus two ids, and schedules a first rebind. With no
 * variables, observed fields or includes, the only state is one dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ViewJeaemptySmallLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imgErrorLayout;
    private final LinearLayout rootLayout;
    public final TextView tvErrorLayout;
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2 and the array below has length 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_error_layout, 1);
        sViewsWithIds.put(R.id.tv_error_layout, 2);
    }

    public ViewJeaemptySmallLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A slot holding another view type makes its cast throw ClassCastException.
        final Object[] views = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgErrorLayout = (ImageView) views[1];
        this.rootLayout = (LinearLayout) views[0];
        // Clears the root's lookup tag; setRootTag below sets it again.
        this.rootLayout.setTag(null);
        this.tvErrorLayout = (TextView) views[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag counts, as there are no nested bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag under the lock; there are no expressions, so the pass only
        // resets state.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ViewJeaemptySmallLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null or mismatched tag throws, with the tag that was found in the message.
        if (!"layout/view_jeaempty_small_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewJeaemptySmallLayoutBinding(bindingComp, view);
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
