/*
 * Exposes a CheckBox and a TextView inside a LinearLayout root, with the root itself available
 * under two public names. mapBindings fills three slots, the constructor casts them, and the flag
 * methods track a pending rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DynamicCheckBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox cbTopic;
    public final LinearLayout mRoot;
    public final LinearLayout layoutTopic;
    private long mDirtyFlags;
    public final TextView tvTopic;

    static {
        // R.id.check becomes slot 1 and is cast to CheckBox as cbTopic; R.id.tvTopicCorrelation
        // becomes slot 2 and is read as tvTopic.
        sViewsWithIds.put(R.id.check, 1);
        sViewsWithIds.put(R.id.tvTopicCorrelation, 2);
    }

    public DynamicCheckBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cbTopic = (CheckBox) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        // Same root object as mRoot, which is public in this class. Clearing the tag on the next
        // line therefore affects both names.
        this.layoutTopic = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvTopic = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings clears the flag, and again after
        // each invalidateAll.
        synchronized (this) {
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

    public static DynamicCheckBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_dynamic_check_0".equals(view.getTag())) {
            return new DynamicCheckBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused, and false tells the caller that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
