/*
 * Binds the package dialog's views: a top LinearLayout, a GIF image, a receive button and a cancel
 * image, under a private LinearLayout root. Each of the last three views is exposed under two
 * field names, and both names reference the same object. bind checks the layout tag before
 * construction, and each binding pass only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

import pl.droidsonroids.gif.GifImageView;

public class DialogPackageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton ibReceive;
    /**
     * This field shares slot 3 with ibReceive, so both reference the same ImageButton; a listener
     * set through one is seen through the other.
     */
    public final ImageButton ivPackageButton;
    public final ImageView icPackageCancel;
    /**
     * btnClose and icPackageCancel both read slot 4, the view with R.id.ic_pakage_cancle.
     */
    public final ImageView btnClose;
    public final GifImageView ivAd;
    /**
     * This is the same GifImageView as ivAd; both come from slot 2 (R.id.iv_ad).
     */
    public final GifImageView gifPackage;
    public final LinearLayout llBigPackageTop;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_bigpackage_top, 1);
        sViewsWithIds.put(R.id.iv_ad, 2);
        sViewsWithIds.put(R.id.ib_receive, 3);
        sViewsWithIds.put(R.id.ic_pakage_cancle, 4);
    }

    public DialogPackageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The five slots are the root plus four ids; the six field casts below read only slots 2
        // to 4, with the top layout at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ibReceive = (ImageButton) bindings[3];
        this.ivPackageButton = (ImageButton) bindings[3];
        this.icPackageCancel = (ImageView) bindings[4];
        this.btnClose = (ImageView) bindings[4];
        this.ivAd = (GifImageView) bindings[2];
        this.gifPackage = (GifImageView) bindings[2];
        this.llBigPackageTop = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // No view depends on variables, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogPackageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag names dialog_pakage, unlike the class name, so only views inflated from
        // that layout pass this check.
        if (!"layout/dialog_pakage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPackageBinding(bindingComponent, view);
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
