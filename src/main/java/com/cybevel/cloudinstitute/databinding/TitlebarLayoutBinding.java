/*
 * Backs the title bar described below. bind() admits a view only when its tag is
 * "layout/titlebar_layout_0", and the constructor pulls six slots out of one mapBindings walk and
 * casts them into fields. dirtyFlags drives a rebind cycle that has nothing to apply.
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

/**
 * View references for the title bar: back icon, title, sign-up text, index text and share icon. No variables are
 * bound.
 */
public class TitlebarLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Five ids fill slots 1 to 5: zhuce1_back, tv_title, iv_singup, tv_index and iv_share; slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivShare;
    /**
     * Typed as TextView to match the cast from slot 3 (iv_singup); if the view's class in the
     * layout changes, this type must change too, or construction throws ClassCastException.
     */
    public final TextView ivSingup;
    public final RelativeLayout rootLayout;
    public final TextView tvIndex;
    public final TextView tvTitle;
    public final ImageView zhuce1Back;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.zhuce1_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_singup, 3);
        sViewsWithIds.put(R.id.tv_index, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
    }

    public TitlebarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 6 is the root plus the five listed ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivShare = (ImageView) bindings[5];
        this.tvIndex = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivSingup = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        this.zhuce1Back = (ImageView) bindings[1];
        // Stores this binding on the root so it can be retrieved from the view later; this runs
        // after all fields are set.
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

    public static TitlebarLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/titlebar_layout_0".equals(view.getTag())) {
            return new TitlebarLayoutBinding(bindingComponent, view);
        }
        // Thrown for any other tag, including null, because equals is called on the string
        // literal.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is constructed with a field count of 0, so no observable field can trigger
        // this.
        return false;
    }
}
