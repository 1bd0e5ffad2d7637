/*
 * Gives one withdrawal list item typed fields for its five text views, filled once in the
 * constructor from a five-entry id table, with the root in slot 0 kept private. No variables,
 * observable fields or includes are bound, so the dirty flag is the only state. invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ItemWithdrawLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView tvRefuseReason;
    public final TextView tvWithdrawCount;
    public final TextView tvWithdrawStatus;
    public final TextView tvWithdrawTime;
    public final TextView tvWithdrawTo;
    /**
     * Private, so callers reach the root through getRoot() rather than a field.
     */
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_withdraw_count, 1);
        sViewsWithIds.put(R.id.tv_withdraw_status, 2);
        sViewsWithIds.put(R.id.tv_withdraw_to, 3);
        sViewsWithIds.put(R.id.tv_withdraw_time, 4);
        sViewsWithIds.put(R.id.tv_refuse_reason, 5);
    }

    public ItemWithdrawLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 6 is the root slot plus five ids; slot 5 (tv_refuse_reason) is the highest.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the slot-0 view's tag after mapping; if that is the view given to bind, calling
        // bind on it again fails the tag check.
        this.rootLayout.setTag(null);
        this.tvRefuseReason = (TextView) bindings[5];
        this.tvWithdrawCount = (TextView) bindings[1];
        this.tvWithdrawStatus = (TextView) bindings[2];
        this.tvWithdrawTime = (TextView) bindings[4];
        this.tvWithdrawTo = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public static ItemWithdrawLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws, with the tag shown in the message.
        if ("layout/item_withdraw_layout_0".equals(view.getTag())) {
            return new ItemWithdrawLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
            // Non-zero means pending; executeBindings writes 0 back.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
