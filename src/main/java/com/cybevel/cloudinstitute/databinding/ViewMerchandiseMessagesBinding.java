/*
 * Binds the merchandise messages layout: a pull-to-refresh list, a reply row with an edit box and
 * a submit button, and an empty-state layout. The constructor maps six slots into typed fields and
 * schedules a first rebind. Without variables, observed fields or includes, the only state is one
 * dirty flag, which executeBindings clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ViewMerchandiseMessagesBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnSubmit;
    public final JeaEmptyLayout errorLayout;
    public final EditText etReply;
    public final LinearLayout linearEdit;
    public final PullToRefreshListView listView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root; the ids take slots 1 to 5, so mapBindings needs length 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.linear_edit, 2);
        sViewsWithIds.put(R.id.et_reply, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
        sViewsWithIds.put(R.id.error_layout, 5);
    }

    public ViewMerchandiseMessagesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below throw ClassCastException if, for example, the view with R.id.listView is
        // not a PullToRefreshListView or error_layout is not a JeaEmptyLayout.
        final Object[] views = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSubmit = (ImageButton) views[4];
        this.errorLayout = (JeaEmptyLayout) views[5];
        this.etReply = (EditText) views[3];
        this.linearEdit = (LinearLayout) views[2];
        this.listView = (PullToRefreshListView) views[1];
        this.rootLayout = (LinearLayout) views[0];
        // Clears the root's lookup tag before setRootTag sets it again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // No nested bindings, so only the flag counts: nonzero after invalidateAll, 0 after
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock lets a concurrent invalidateAll leave a nonzero flag for the
        // next pass.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with a single nonzero bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ViewMerchandiseMessagesBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null tag or one from another layout throws before any view is mapped.
        if (!"layout/view_merchandise_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMerchandiseMessagesBinding(bindingComp, view);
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
