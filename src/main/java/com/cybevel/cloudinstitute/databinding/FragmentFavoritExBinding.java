/*
 * Binds the favorites list fragment layout. A private FrameLayout root holds an empty-state group
 * (llCenterAdd with its image and text), a PullToRefreshListView and a JeaEmptyLayout for errors.
 * The constructor maps six slots into fields, tags the root and requests a first pass. Passes only
 * clear dirtyFlags, because there are no variables, includes or observed fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class FragmentFavoritExBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    public final JeaEmptyLayout errorLayout;

    public final ImageView ivEmpty;

    public final RelativeLayout llCenterAdd;

    public final PullToRefreshListView llTab11Lsv;

    /**
     * Private, so callers reach the root only through getRoot().
     */
    private final FrameLayout flRoot;

    public final TextView tvEmpty;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.ll_center_add, 1);
        sparseIntArray.put(R.id.iv_empty, 2);
        sparseIntArray.put(R.id.tv_empty, 3);
        sparseIntArray.put(R.id.ll_tab11_lsv, 4);
        sparseIntArray.put(R.id.error_layout, 5);
        viewsWithIds = sparseIntArray;
    }

    public FragmentFavoritExBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Six slots: the root at 0, then ll_center_add, iv_empty, tv_empty, ll_tab11_lsv and
        // error_layout at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.errorLayout = (JeaEmptyLayout) bindings[5];
        this.ivEmpty = (ImageView) bindings[2];
        this.llCenterAdd = (RelativeLayout) bindings[1];
        this.llTab11Lsv = (PullToRefreshListView) bindings[4];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvEmpty = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 1 under the lock, then schedules the pass that clears them.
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

    public static FragmentFavoritExBinding bind(View view, DataBindingComponent bindingComponent) {
        // The accepted tag reads fragmen_favorit_ex, which is spelled differently from the class
        // name, so any root not carrying exactly that tag throws with its tag in the message.
        if ("layout/fragmen_favorit_ex_0".equals(view.getTag())) {
            return new FragmentFavoritExBinding(bindingComponent, view);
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
