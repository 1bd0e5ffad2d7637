/*
 * Binds the activity_relation_list layout: it looks up the title bar, the pull-to-refresh list and
 * the error layout by id and keeps them as fields. There are no includes, variables or observable
 * fields, so the binding only keeps a single dirty flag between passes.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class RelationListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids are mapped to slots 1 to 3, with the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final JeaEmptyLayout errorLayout;
    public final TitleBar idTitleBar;
    private final LinearLayout llRoot;
    private long mDirtyFlags = -1;
    public final PullToRefreshListView pullToRefresh;

    static {
        sViewsWithIds.put(R.id.id_title_bar, 1);
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }

    public RelationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorLayout = (JeaEmptyLayout) bindings[3];
        this.idTitleBar = (TitleBar) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once it has been used to place the view.
        this.llRoot.setTag(null);
        this.pullToRefresh = (PullToRefreshListView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    public static RelationListBinding bind(View view, DataBindingComponent component) {
        // Any tag other than this exact string, null included, leads to the exception below.
        if ("layout/activity_relation_list_0".equals(view.getTag())) {
            return new RelationListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing is bound from expressions here, so the pass only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local field slots, bit 0 (value 1) is the invalidate-all mark.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll use.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to accept, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }
}
