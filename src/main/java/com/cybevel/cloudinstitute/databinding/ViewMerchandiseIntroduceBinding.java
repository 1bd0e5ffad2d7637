/*
 * Binds the merchandise introduction layout: a description text view and an image-list linear
 * layout inside a root linear layout. ViewMerchandiseDetailBinding holds one of these as its
 * nested binding, so that binding's invalidateAll and executeBindings also drive this one. On its
 * own it has no variables or observed fields, and its only state is one dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ViewMerchandiseIntroduceBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llImages;
    private final LinearLayout rootLayout;
    public final TextView tvDesc;
    private long mDirtyFlags = -1;

    static {
        // The id tv_merchandise_introduce fills slot 1 (read into tvDesc) and ll_img_list fills
        // slot 2 (read into llImages).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_merchandise_introduce, 1);
        sViewsWithIds.put(R.id.ll_img_list, 2);
    }

    public ViewMerchandiseIntroduceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root plus two ids; a wrong view type at a slot makes its cast throw.
        final Object[] views = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llImages = (LinearLayout) views[2];
        this.rootLayout = (LinearLayout) views[0];
        // Clears the root's lookup tag; setRootTag sets it again.
        this.rootLayout.setTag(null);
        this.tvDesc = (TextView) views[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag counts, as nothing is nested here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock; there is nothing else to evaluate.
        synchronized (this) {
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

    public static ViewMerchandiseIntroduceBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null or mismatched tag throws with the found tag in the message.
        if (!"layout/view_merchandise_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMerchandiseIntroduceBinding(bindingComp, view);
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
