/*
 * Wraps an inflated balance-order row so callers reach its two checkboxes, two text views and root
 * layout through final fields instead of searching the view tree. The constructor resolves the
 * views once with mapBindings, placing each in the slot that sViewsWithIds gives its id, and then
 * marks the binding dirty so the data-binding framework schedules a pass. The binding takes no
 * variables and observes no fields, so after construction only the dirty flag changes.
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

public class BalanceOrderItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is the root, so the ids
     * use 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox selectAllCheckBox;
    public final CheckBox packageCheckBox;
    public final TextView packageGoldText;
    public final LinearLayout rootLayout;
    public final TextView packageShareText;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ch_balance, 1);
        sViewsWithIds.put(R.id.check_balance_item_golds2, 2);
        sViewsWithIds.put(R.id.tv_share_num, 3);
        sViewsWithIds.put(R.id.ch_all, 4);
    }

    public BalanceOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: the root at 0 plus four ids. Each cast below needs the view in that slot to
        // be of the declared type, or the constructor throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.selectAllCheckBox = (CheckBox) bindings[4];
        this.packageCheckBox = (CheckBox) bindings[1];
        this.packageGoldText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which holds the layout string that bind matched.
        this.rootLayout.setTag(null);
        this.packageShareText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static BalanceOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose plain tag equals this string is accepted; a null or different tag
        // falls through to the exception, whose message shows the actual tag.
        if ("layout/item_balance_order_2_0".equals(view.getTag())) {
            return new BalanceOrderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Takes and clears the flag under the lock; no view is written, so a pass only returns the
     * flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 under the lock, then asks the framework to schedule executeBindings after
     * the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until the next pass: the flag is 1 after invalidateAll and 0 after
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variable ids exist for this binding, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
