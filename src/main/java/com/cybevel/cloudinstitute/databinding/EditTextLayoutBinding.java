/*
 * Keeps three TextViews of a layout whose LinearLayout root is held privately as mRoot. The static
 * table gives their ids slots 1 to 3, and the constructor reads them from the mapped array. The
 * remaining methods only set, test and clear mDirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class EditTextLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout mRoot;
    public final TextView textCount;
    public final TextView textview;
    public final TextView tvWarning;

    static {
        sViewsWithIds.put(R.id.tv_warning, 1);
        sViewsWithIds.put(R.id.text_count, 2);
        // The textview field takes slot 3, the last of the four slots passed to mapBindings.
        sViewsWithIds.put(R.id.textview, 3);
    }

    public EditTextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        // The root has no public field, yet its tag is still cleared, so bind will reject this
        // view afterwards.
        this.mRoot.setTag(null);
        this.textCount = (TextView) bindings[2];
        this.textview = (TextView) bindings[3];
        this.tvWarning = (TextView) bindings[1];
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
        // Resets the pending flag to 0 under the lock, so hasPendingBindings returns false until
        // invalidateAll sets it again.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings; 1 is the single bit set
            // here.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public static EditTextLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_edit_text_0".equals(view.getTag())) {
            return new EditTextLayoutBinding(bindingComponent, view);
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
