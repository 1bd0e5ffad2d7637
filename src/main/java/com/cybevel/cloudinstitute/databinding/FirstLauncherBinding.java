/*
 * Binds the first-launch screen, which exposes an image view and a skip text over a RelativeLayout
 * root. mapBindings returns three slots, the root at 0 and the two id views at 1 and 2, and the
 * constructor casts them into fields. The binding has no variables, so setVariable refuses every
 * id. The dirty flag only records that a rebind was requested; executeBindings clears it without
 * touching any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class FirstLauncherBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivAdImg;
    public final TextView tvGuideSkip;
    private final RelativeLayout rootLayout;
    /**
     * The initial -1 has all bits set, so the binding reads as pending even before invalidateAll
     * sets 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 1 holds the image view and slot 2 the skip text, matching the bindings indexes read
        // in the constructor.
        sViewsWithIds.put(R.id.iv_ad_img, 1);
        sViewsWithIds.put(R.id.tv_guide_skip, 2);
    }

    public FirstLauncherBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.ivAdImg = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGuideSkip = (TextView) bindings[2];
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

    public static FirstLauncherBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this check, because equals is called on the literal rather than on
        // the tag.
        if (!"layout/activity_first_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FirstLauncherBinding(bindingComponent, view);
    }
}
