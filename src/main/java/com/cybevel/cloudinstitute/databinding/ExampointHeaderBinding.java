/*
 * Gathers the views of a header layout under a private LinearLayout root: a CircleProgressView,
 * two count TextViews, a plain View and a TextView used as a button. Ids map to slots 1 to 5 and
 * the constructor casts each slot. The dirty-flag methods share mDirtyFlags under the object lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CircleProgressView;

public class ExampointHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView btnMission;
    public final CircleProgressView circleProgressbar;
    private long mDirtyFlags;
    private final LinearLayout mRoot;
    public final TextView tvAllExampointCount;
    public final TextView tvGraspExampointCount;
    public final View viewRedDot;

    static {
        // For example, R.id.tv_grasp_exampoint_count maps to 2, so the constructor reads
        // bindings[2] as tvGraspExampointCount.
        sViewsWithIds.put(R.id.circleProgressbar, 1);
        sViewsWithIds.put(R.id.tv_grasp_exampoint_count, 2);
        sViewsWithIds.put(R.id.tv_all_exampoint_count, 3);
        sViewsWithIds.put(R.id.view_red_dot, 4);
        sViewsWithIds.put(R.id.btn_mission, 5);
    }

    public ExampointHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots: the root at 0 and the five ids above at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnMission = (TextView) bindings[5];
        this.circleProgressbar = (CircleProgressView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvAllExampointCount = (TextView) bindings[3];
        this.tvGraspExampointCount = (TextView) bindings[2];
        // Kept as a plain View, so only View methods, such as visibility, are available without a
        // cast.
        this.viewRedDot = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen together under the lock, so a concurrent invalidateAll
        // cannot be lost between them.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public static ExampointHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag test guards the casts in the constructor; a view from another layout ends in the
        // RuntimeException instead of a ClassCastException.
        if ("layout/header_exampoint_view_0".equals(view.getTag())) {
            return new ExampointHeaderBinding(bindingComponent, view);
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
