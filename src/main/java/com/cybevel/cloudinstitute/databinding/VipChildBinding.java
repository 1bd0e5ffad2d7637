/*
 * Gives the VIP child layout typed fields for its ProgressWebView, PullToRefreshListView,
 * JeaEmptyLayout error view and NoDataToDoView. The layout has no includes or variables.
 * invalidateAll sets mDirtyFlags under this object's lock and schedules a pass, and
 * executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.NoDataToDoView;
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class VipChildBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final JeaEmptyLayout errorLayout;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final NoDataToDoView nodataTodoView;
    public final PullToRefreshListView pullVipFragmentInner;
    public final ProgressWebView webviewVipFragmentInner;

    static {
        // R.id.webview_vip_fragment_inner maps to slot 1, and R.id.nodata_todo_view to slot 4, the
        // highest.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview_vip_fragment_inner, 1);
        sViewsWithIds.put(R.id.pull_vip_fragment_inner, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
        sViewsWithIds.put(R.id.nodata_todo_view, 4);
    }

    public VipChildBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids; a view of the wrong class for its field throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.errorLayout = (JeaEmptyLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout-name tag is removed before setRootTag stores this binding.
        this.rootLayout.setTag(null);
        this.nodataTodoView = (NoDataToDoView) bindings[4];
        this.pullVipFragmentInner = (PullToRefreshListView) bindings[2];
        this.webviewVipFragmentInner = (ProgressWebView) bindings[1];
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
            // Marks the binding dirty ahead of the scheduled pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock so hasPendingBindings returns false after the pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static VipChildBinding bind(View view, DataBindingComponent bindingComponent) {
        // Null or any other tag falls through to the exception.
        if ("layout/fragment_vipchild_0".equals(view.getTag())) {
            return new VipChildBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
