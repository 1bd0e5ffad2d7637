/*
 * Exposes a RadioGroup with two RadioButtons and a bottom View, under a LinearLayout root made
 * public as mRoot. Four ids take slots 1 to 4, and the constructor reads the five-slot array from
 * mapBindings. The flag methods track a pending rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;

public class TimeLineHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RadioButton rbtAll;
    public final RadioButton rbtAttention;
    public final LinearLayout mRoot;
    private long mDirtyFlags;
    public final RadioGroup radioGroup;
    public final View viewBottom;

    static {
        // Slot order follows this block: R.id.rgTimeLine is slot 1 and becomes radioGroup, and
        // R.id.rbtAttention is slot 3 and becomes rbtAttention.
        sViewsWithIds.put(R.id.rgTimeLine, 1);
        sViewsWithIds.put(R.id.rbtAll, 2);
        sViewsWithIds.put(R.id.rbtAttention, 3);
        sViewsWithIds.put(R.id.viewBottom, 4);
    }

    public TimeLineHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rbtAll = (RadioButton) bindings[2];
        this.rbtAttention = (RadioButton) bindings[3];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Kept as a RadioGroup, so callers can attach a checked-change listener without a cast.
        this.radioGroup = (RadioGroup) bindings[1];
        this.viewBottom = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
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

    public static TimeLineHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views carrying this header layout's tag and throws otherwise.
        if ("layout/header_time_line_0".equals(view.getTag())) {
            return new TimeLineHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because this binding declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
