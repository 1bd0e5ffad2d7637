/*
 * Maps the balance screen's views into fields and drives two nested bindings, an evaluation item
 * and a card-order block. The static block puts the evaluation include under slot 1 and the
 * card-order include under slot 2, with ids filling slots 5 to 14. The constructor casts the
 * 15-slot array. The lifecycle methods keep one own flag and then fan out to both includes,
 * evaluation first.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class BalanceBinding extends ViewDataBinding {
    /**
     * 15 slots, with include entries for parent slots 1 and 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;
    public final TextView answerCountText;
    public final Button seekBuyButton;
    public final Button seekRechargeButton;
    public final LayoutCardOrderSecondNewBinding includedCardOrder;
    public final JeaEmptyLayout errorLayout;
    public final LinearLayout allEvaluateLayout;
    public final LinearLayout moreEvaluateLayout;
    public final LinearLayout childLayout;
    public final LinearLayout totalEvaluateLayout;
    private final LinearLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final ItemEvaluateLayoutBinding includedEvaluate;
    public final TextView examNameText;
    public final TextView examPayText;
    public final TextView examBalanceText;
    private long mDirtyFlags = -1;

    public BalanceBinding(DataBindingComponent bindingComponent, View root) {
        // Local field count 2 pairs with the flag value 4 used by invalidateAll.
        super(bindingComponent, root, 2);
        // Slots: 0 the root, 1 and 2 the include parents, 3 the evaluate binding, 4 the card-order
        // binding, and 5 to 14 the id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.answerCountText = (TextView) bindings[12];
        this.seekBuyButton = (Button) bindings[8];
        this.seekRechargeButton = (Button) bindings[9];
        this.includedCardOrder = (LayoutCardOrderSecondNewBinding) bindings[4];
        setContainedBinding(this.includedCardOrder);
        this.errorLayout = (JeaEmptyLayout) bindings[14];
        this.allEvaluateLayout = (LinearLayout) bindings[10];
        this.moreEvaluateLayout = (LinearLayout) bindings[13];
        this.childLayout = (LinearLayout) bindings[1];
        this.childLayout.setTag((Object) null);
        this.totalEvaluateLayout = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so bind() called again on it throws.
        this.rootLayout.setTag((Object) null);
        this.contentLayout = (RelativeLayout) bindings[2];
        // This layout is tagged only because it hosts the card-order include in slot 4.
        this.contentLayout.setTag((Object) null);
        this.includedEvaluate = (ItemEvaluateLayoutBinding) bindings[3];
        setContainedBinding(this.includedEvaluate);
        this.examNameText = (TextView) bindings[5];
        this.examPayText = (TextView) bindings[6];
        this.examBalanceText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static BalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag string passes; any other value throws, with the tag in the message.
        if ("layout/activity_balance_0".equals(view.getTag())) {
            return new BalanceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Parent slot 1 holds item_evaluate_layout in slot 3; the next line puts
        // layout_card_order_second_new in slot 4 under parent slot 2.
        sIncludes.setIncludes(1, new String[]{"item_evaluate_layout"}, new int[]{3}, new int[]{R.layout.item_evaluate_layout});
        sIncludes.setIncludes(2, new String[]{"layout_card_order_second_new"}, new int[]{4}, new int[]{R.layout.layout_card_order_second_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_exam_name, 5);
        sViewsWithIds.put(R.id.tv_exam_pay, 6);
        sViewsWithIds.put(R.id.tv_exam_yuer, 7);
        sViewsWithIds.put(R.id.btn_seek_buy, 8);
        sViewsWithIds.put(R.id.btn_seek_recharge, 9);
        sViewsWithIds.put(R.id.ll_all_evalute, 10);
        sViewsWithIds.put(R.id.ll_total_evalute, 11);
        sViewsWithIds.put(R.id.answer_count, 12);
        sViewsWithIds.put(R.id.ll_more_evalute, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass runs the two includes in this fixed order.
        executeBindingsOn(this.includedEvaluate);
        executeBindingsOn(this.includedCardOrder);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 is one bit above the two reserved by the count passed to super.
            this.mDirtyFlags = 4;
        }
        // Both includes are invalidated before the request, so the scheduled pass refreshes all
        // three bindings.
        this.includedEvaluate.invalidateAll();
        this.includedCardOrder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuit: once the evaluate binding reports pending work, the card-order binding is
        // not asked.
        return this.includedEvaluate.hasPendingBindings() || this.includedCardOrder.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
