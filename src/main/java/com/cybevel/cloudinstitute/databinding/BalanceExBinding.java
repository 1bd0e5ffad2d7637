/*
 * Maps the views of the extended balance screen (a discount block, a balance checkbox with a list,
 * price labels and an empty state) into fields, and drives two nested bindings. The static block
 * puts the card-order include directly under the root in slot 3 and the bottom bar under slot 1 in
 * slot 2, with ids in slots 4 to 21. The constructor casts the 22-slot array. Each lifecycle call
 * handles one own flag and then reaches both includes, bottom first.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class BalanceExBinding extends ViewDataBinding {
    /**
     * 22 slots; include entries are set for parent slots 0 and 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(22);
    private static final SparseIntArray sViewsWithIds;
    public final BlanceBottom1Binding includedBottom;
    public final LayoutCardOrderSecondNewBinding includedCardOrder;
    public final CheckBox balanceCheckBox;
    public final JeaEmptyLayout errorLayout;
    public final ImageView discountsGoldImage;
    public final ImageView emptyImage;
    public final ImageView goldImage;
    public final LinearLayout balanceLayout;
    public final RelativeLayout centerAddLayout;
    public final LinearLayout discountLayout;
    public final LinearLayout childLayout;
    public final ListView balanceList;
    private final LinearLayout rootLayout;
    public final RelativeLayout frovateLayout;
    public final RelativeLayout learningLayout;
    public final TextView discountHintText;
    public final TextView discount1Text;
    public final TextView discount2Text;
    public final TextView discountsPriceText;
    public final TextView emptyText;
    public final TextView originalPriceText;
    public final TextView sellingPriceText;
    private long mDirtyFlags = -1;

    public BalanceExBinding(DataBindingComponent bindingComponent, View root) {
        // Local field count 2 matches the flag value 4 written by invalidateAll.
        super(bindingComponent, root, 2);
        // Slots: 0 the root, 1 the child layout, 2 the bottom binding, 3 the card-order binding,
        // and 4 to 21 views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.includedBottom = (BlanceBottom1Binding) bindings[2];
        setContainedBinding(this.includedBottom);
        this.includedCardOrder = (LayoutCardOrderSecondNewBinding) bindings[3];
        setContainedBinding(this.includedCardOrder);
        this.balanceCheckBox = (CheckBox) bindings[11];
        this.errorLayout = (JeaEmptyLayout) bindings[21];
        this.discountsGoldImage = (ImageView) bindings[16];
        this.emptyImage = (ImageView) bindings[20];
        this.goldImage = (ImageView) bindings[14];
        this.balanceLayout = (LinearLayout) bindings[9];
        this.centerAddLayout = (RelativeLayout) bindings[18];
        this.discountLayout = (LinearLayout) bindings[6];
        this.childLayout = (LinearLayout) bindings[1];
        // This view hosts the bottom include, which is the only reason it carried a tag.
        this.childLayout.setTag((Object) null);
        this.balanceList = (ListView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root hosts the card-order include and carried the layout tag; once that is cleared,
        // a repeat bind() throws.
        this.rootLayout.setTag((Object) null);
        this.frovateLayout = (RelativeLayout) bindings[12];
        this.learningLayout = (RelativeLayout) bindings[10];
        this.discountHintText = (TextView) bindings[4];
        this.discount1Text = (TextView) bindings[7];
        this.discount2Text = (TextView) bindings[8];
        this.discountsPriceText = (TextView) bindings[15];
        this.emptyText = (TextView) bindings[19];
        this.originalPriceText = (TextView) bindings[17];
        this.sellingPriceText = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public static BalanceExBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag string is accepted; any other value throws, with the tag in the
        // message.
        if ("layout/activity_balance_ex_0".equals(view.getTag())) {
            return new BalanceExBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Parent 0 is the root itself, so layout_card_order_second_new sits directly under it and
        // lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_card_order_second_new"}, new int[]{3}, new int[]{R.layout.layout_card_order_second_new});
        // blance_bottom1 sits inside slot 1 and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"blance_bottom1"}, new int[]{2}, new int[]{R.layout.blance_bottom1});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_best_exam_indicator2, 4);
        sViewsWithIds.put(R.id.lsv_balance, 5);
        sViewsWithIds.put(R.id.ll_discount, 6);
        sViewsWithIds.put(R.id.tv_discount1, 7);
        sViewsWithIds.put(R.id.tv_discount2, 8);
        sViewsWithIds.put(R.id.ll_balance, 9);
        sViewsWithIds.put(R.id.rl_learning, 10);
        sViewsWithIds.put(R.id.ch_balance, 11);
        sViewsWithIds.put(R.id.rl_frovate, 12);
        sViewsWithIds.put(R.id.tv_selling_price, 13);
        sViewsWithIds.put(R.id.iv_gold, 14);
        sViewsWithIds.put(R.id.tv_discounts_price, 15);
        sViewsWithIds.put(R.id.iv_discounts_gold, 16);
        sViewsWithIds.put(R.id.tv_original_price, 17);
        sViewsWithIds.put(R.id.ll_center_add, 18);
        sViewsWithIds.put(R.id.tv_empty, 19);
        sViewsWithIds.put(R.id.iv_empty, 20);
        sViewsWithIds.put(R.id.error_layout, 21);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means an invalidate that races with this pass stays
        // set for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The bottom binding runs before the card-order binding. This layout binds nothing itself.
        executeBindingsOn(this.includedBottom);
        executeBindingsOn(this.includedCardOrder);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the bit just above the two that the count of 2 reserves.
            this.mDirtyFlags = 4;
        }
        // Both includes are invalidated before the rebind request, so all three bindings refresh
        // on the next pass.
        this.includedBottom.invalidateAll();
        this.includedCardOrder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // A nonzero own flag returns true without asking either include.
                return true;
            }
        }
        // The card-order binding is asked only when the bottom binding reports nothing pending.
        return this.includedBottom.hasPendingBindings() || this.includedCardOrder.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change here ever triggers a rebind.
        return false;
    }
}
