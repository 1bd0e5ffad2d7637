/*
 * Binds the activity_noticelist layout: a root RelativeLayout, a pull-to-refresh list and an
 * empty-state layout, all exposed as fields. The constructor fills the fields from the array that
 * mapBindings() builds from SPARSE_VIEWS, then calls invalidateAll(), which sets mDirtyFlags to 1
 * and schedules a rebind. executeBindings() only clears those flags, because there are no
 * variables, includes or expressions to evaluate.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivityNoticelistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Keys are view ids and values are array slots. Slot 0 is left for the root, which is matched
     * by its tag.
     */
    private static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    public final JeaEmptyLayout errorNoticeList;
    private long mDirtyFlags = -1;
    public final PullToRefreshListView pullNoticeList;
    private final RelativeLayout rootLayout;

    static {
        // The slot numbers here must match the bindings[] indexes cast in the constructor: the
        // list is at 1 and the empty layout at 2.
        SPARSE_VIEWS.put(R.id.pull_notice_list, 1);
        SPARSE_VIEWS.put(R.id.error_notice_list, 2);
    }

    public ActivityNoticelistBinding(DataBindingComponent bindingComponent, View view) {
        // Zero local fields means no observable is tracked and bit 0 of mDirtyFlags is free.
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, INCLUDES, SPARSE_VIEWS);
        this.errorNoticeList = (JeaEmptyLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag once the view has been captured in the field.
        this.rootLayout.setTag(null);
        this.pullNoticeList = (PullToRefreshListView) bindings[1];
        // Stores this binding on the root view so that it can be retrieved from that view later.
        setRootTag(view);
        // Sets the flags to 1 and requests the first binding pass.
        invalidateAll();
    }

    public static ActivityNoticelistBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals(), so a null tag compares false and reaches the
        // exception.
        if ("layout/activity_noticelist_0".equals(view.getTag())) {
            return new ActivityNoticelistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // Read and cleared under the lock that invalidateAll() and hasPendingBindings() also take.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 1 instead of OR-ing it in, which is enough because bit 0 is the only
            // flag in use.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so this never reports a change.
        return false;
    }
}
