/*
 * Binds the activity_review_exam layout: it finds the empty-state group, the add button, the
 * pull-to-refresh list and the error layout by id and keeps them as fields. The layout has no
 * includes, variables or observable fields, so the binding's only state is the dirty flag that the
 * lifecycle methods set, read and clear.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ReviewExamBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids are mapped to slots 1 to 7, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnAddAsk;
    public final JeaEmptyLayout errorLayout;
    public final ImageView ivEmpty;
    public final RelativeLayout llCenterAdd;
    public final PullToRefreshListView llTab11Lsv;
    /**
     * Starts with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rlRoot;
    public final TextView tvEmpty;
    public final TextView tvEmptyTip;

    static {
        sViewsWithIds.put(R.id.ll_center_add, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty_tip, 4);
        sViewsWithIds.put(R.id.btn_add_ask, 5);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
    }

    public ReviewExamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven id-mapped views. Each cast below must match the
        // layout's view type, or it throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnAddAsk = (Button) bindings[5];
        this.errorLayout = (JeaEmptyLayout) bindings[7];
        this.ivEmpty = (ImageView) bindings[3];
        this.llCenterAdd = (RelativeLayout) bindings[1];
        this.llTab11Lsv = (PullToRefreshListView) bindings[6];
        this.rlRoot = (RelativeLayout) bindings[0];
        // The root's binding tag is cleared after mapBindings has placed it.
        this.rlRoot.setTag(null);
        this.tvEmpty = (TextView) bindings[2];
        this.tvEmptyTip = (TextView) bindings[4];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static ReviewExamBinding bind(View view, DataBindingComponent component) {
        // A null tag or a different tag fails this test and throws, reporting the tag that was
        // found.
        if ("layout/activity_review_exam_0".equals(view.getTag())) {
            return new ReviewExamBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // No expressions are bound here; the flag is cleared under the lock so a later
            // invalidateAll leaves fresh work behind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0 (value 1) marks a full refresh.
            this.mDirtyFlags = 1;
        }
        // Schedules a binding pass instead of running one immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
