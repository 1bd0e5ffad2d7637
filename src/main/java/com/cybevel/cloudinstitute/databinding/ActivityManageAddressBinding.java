/*
 * Binds the address management layout: a RelativeLayout root with a PullToRefreshListView, a
 * JeaEmptyLayout and an add Button. The id table sets slots 1 to 3. The constructor casts each
 * slot into a public field and keeps the root private. invalidateAll schedules one executeBindings
 * pass that only clears the dirty flag, since the layout takes no variable.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivityManageAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnAddAddress;
    public final JeaEmptyLayout errorLayout;
    public final PullToRefreshListView listView;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // listView is slot 1, error_layout slot 2 and btn_add_address slot 3. The constructor
        // reads the views back by these numbers.
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.error_layout, 2);
        sViewsWithIds.put(R.id.btn_add_address, 3);
    }

    public ActivityManageAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three table ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnAddAddress = (Button) bindings[3];
        this.errorLayout = (JeaEmptyLayout) bindings[2];
        this.listView = (PullToRefreshListView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag replaces it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
            return false;
        }
    }

    public static ActivityManageAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from any other layout, or with a null tag, throw here.
        if ("layout/activity_manage_address_0".equals(view.getTag())) {
            return new ActivityManageAddressBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
