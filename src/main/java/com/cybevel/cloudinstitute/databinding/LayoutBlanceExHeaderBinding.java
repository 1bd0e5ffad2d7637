/*
 * Binds a header layout made of two included layouts, a card order layout and a balance order
 * item, whose bindings are kept as children of this one. The constructor maps three slots (the
 * root plus the two includes), registers both children and calls invalidateAll, which also
 * invalidates the children. executeBindings clears this binding's flag and then runs the card
 * order child before the balance child. hasPendingBindings asks the children only when this
 * binding's own flag is zero.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class LayoutBlanceExHeaderBinding extends ViewDataBinding {
    /**
     * Three slots: the root at 0 and the two included bindings at 1 and 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);

    /**
     * No id table, which is why mapBindings below receives null; every slot comes from the
     * includes or the root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final LayoutCardOrderSecondNewBinding cardOrderSecond;
    public final BalanceOrderItemBinding balanceOrderHeader;
    public final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        // Slot 0 hosts both includes: layout_card_order_second_new goes to slot 1 and
        // item_balance_order_2 to slot 2, matching the casts in the constructor.
        includes.setIncludes(0, new String[]{"layout_card_order_second_new", "item_balance_order_2"}, new int[]{1, 2},
                new int[]{R.layout.layout_card_order_second_new, R.layout.item_balance_order_2});
    }

    public LayoutBlanceExHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, null);
        this.cardOrderSecond = (LayoutCardOrderSecondNewBinding) bindings[1];
        setContainedBinding(this.cardOrderSecond);
        this.balanceOrderHeader = (BalanceOrderItemBinding) bindings[2];
        setContainedBinding(this.balanceOrderHeader);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flag is zero here; the balance child is asked only when the card order child has
        // nothing pending.
        return (this.cardOrderSecond.hasPendingBindings() || this.balanceOrderHeader.hasPendingBindings());
    }

    public static LayoutBlanceExHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_blance_ex_header_0".equals(view.getTag())) {
            return new LayoutBlanceExHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.cardOrderSecond);
        executeBindingsOn(this.balanceOrderHeader);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 marks this binding dirty; the children are invalidated too so the whole header
            // rebinds.
            this.mDirtyFlags = 4;
        }
        this.cardOrderSecond.invalidateAll();
        this.balanceOrderHeader.invalidateAll();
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
