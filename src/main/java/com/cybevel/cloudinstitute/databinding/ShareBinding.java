/*
 * Gives typed access to three TextViews in the layout tagged "layout/layout_share_0" and keeps the
 * root LinearLayout private. bind() checks the tag, and the constructor maps four slots once and
 * triggers a rebind. That rebind only zeroes dirtyFlags because no variable is declared.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ShareBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * tv_test_title, tv_finish and tv_finish_time take slots 1, 2 and 3 in that order, and the
     * constructor's indices rely on that order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final TextView tvFinish;
    public final TextView tvFinishTime;
    public final TextView tvTestTitle;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_test_title, 1);
        sViewsWithIds.put(R.id.tv_finish, 2);
        sViewsWithIds.put(R.id.tv_finish_time, 3);
    }

    public ShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root has no tag, so passing the same view to bind() again fails the tag
        // test.
        this.rootLayout.setTag(null);
        this.tvFinish = (TextView) bindings[2];
        this.tvFinishTime = (TextView) bindings[3];
        this.tvTestTitle = (TextView) bindings[1];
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
            // Returns false only after executeBindings has cleared the flag and before any later
            // invalidateAll.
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

    public static ShareBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_share_0".equals(view.getTag())) {
            return new ShareBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false whatever the id, so attempts to set a variable are ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
