/*
 * Binds the activity_quintessence_exampoint layout. It maps the content, rating, balance,
 * discount, buy-button, empty-state and error views by id, and wraps two included layouts in child
 * bindings. Invalidation, binding passes and pending checks all go through this binding and then
 * on to both children, so the included order card and bottom bar refresh together with the screen.
 * There are no variables, so the binding's own state is just the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class QuintessenceExampointBinding extends ViewDataBinding {
    /**
     * Sized 20 to match the slot array. Only slot 1 holds include tags.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds;
    public final Blance2BottomBinding blanceBottom2;
    public final Button btnBuy;
    public final LayoutCardOrderSecondNewBinding layoutCardOrderSecondNew;
    public final CheckBox chBalance;
    public final JeaEmptyLayout errorLayout;
    public final ImageView ivEmpty;
    public final View line;
    public final LinearLayout llBalance;
    public final RelativeLayout llCenterAdd;
    public final LinearLayout llContent;
    public final LinearLayout llDiscount;
    private final LinearLayout llRoot;
    private long mDirtyFlags = -1;
    public final RelativeLayout rlRoot;
    public final RatingBar rating;
    public final RelativeLayout rlLearning;
    public final TextView tvDiscount1;
    public final TextView tvDiscount2;
    public final TextView tvEmpty;
    public final TextView tvPackageTitle;
    public final TextView tvQuintessenceTitle;

    static {
        // The view in slot 1 (rlRoot) holds two includes: the order card goes into slot 2 and the
        // bottom bar into slot 3. The names, slots and layout ids are matched by position.
        sIncludes.setIncludes(1, new String[]{"layout_card_order_second_new", "blance_bottom2"}, new int[]{2, 3}, new int[]{R.layout.layout_card_order_second_new, R.layout.blance_bottom2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_package_title, 5);
        sViewsWithIds.put(R.id.tv_quintessence_title, 6);
        sViewsWithIds.put(R.id.rating, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.ll_balance, 9);
        sViewsWithIds.put(R.id.rl_learning, 10);
        sViewsWithIds.put(R.id.ch_balance, 11);
        sViewsWithIds.put(R.id.btn_buy, 12);
        sViewsWithIds.put(R.id.ll_discount, 13);
        sViewsWithIds.put(R.id.tv_discount1, 14);
        sViewsWithIds.put(R.id.tv_discount2, 15);
        sViewsWithIds.put(R.id.ll_center_add, 16);
        sViewsWithIds.put(R.id.tv_empty, 17);
        sViewsWithIds.put(R.id.iv_empty, 18);
        sViewsWithIds.put(R.id.error_layout, 19);
    }

    public QuintessenceExampointBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two included bindings, and invalidateAll's flag of 4 is the bit just
        // above them.
        super(bindingComponent, root, 2);
        // Twenty slots: llRoot at 0, rlRoot at 1, the includes at 2 and 3, and the id-mapped views
        // at 4 to 19.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.blanceBottom2 = (Blance2BottomBinding) bindings[3];
        // Registers the bottom bar binding as a contained child; the order card is registered the
        // same way below.
        setContainedBinding(this.blanceBottom2);
        this.btnBuy = (Button) bindings[12];
        this.layoutCardOrderSecondNew = (LayoutCardOrderSecondNewBinding) bindings[2];
        setContainedBinding(this.layoutCardOrderSecondNew);
        this.chBalance = (CheckBox) bindings[11];
        this.errorLayout = (JeaEmptyLayout) bindings[19];
        this.ivEmpty = (ImageView) bindings[18];
        this.line = (View) bindings[8];
        this.llBalance = (LinearLayout) bindings[9];
        this.llCenterAdd = (RelativeLayout) bindings[16];
        this.llContent = (LinearLayout) bindings[4];
        this.llDiscount = (LinearLayout) bindings[13];
        this.rlRoot = (RelativeLayout) bindings[1];
        // rlRoot and llRoot were both found by binding tags, so both tags are cleared once mapping
        // is done.
        this.rlRoot.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rating = (RatingBar) bindings[7];
        this.rlLearning = (RelativeLayout) bindings[10];
        this.tvDiscount1 = (TextView) bindings[14];
        this.tvDiscount2 = (TextView) bindings[15];
        this.tvEmpty = (TextView) bindings[17];
        this.tvPackageTitle = (TextView) bindings[5];
        this.tvQuintessenceTitle = (TextView) bindings[6];
        // Stores this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static QuintessenceExampointBinding bind(View view, DataBindingComponent component) {
        // Any tag other than this string, null included, leads to the exception below.
        if ("layout/activity_quintessence_exampoint_0".equals(view.getTag())) {
            return new QuintessenceExampointBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flag under the lock before the children are flushed.
            this.mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass runs the order card's pending bindings first
        // and then the bottom bar's.
        executeBindingsOn(this.layoutCardOrderSecondNew);
        executeBindingsOn(this.blanceBottom2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 1 << 2: the bit above the two local field slots, used as the invalidate-all
            // mark.
            this.mDirtyFlags = 4;
        }
        // Both children are invalidated as well, so a full refresh covers the included layouts.
        this.layoutCardOrderSecondNew.invalidateAll();
        this.blanceBottom2.invalidateAll();
        // Schedules a binding pass rather than running one immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock. If either one is pending, the screen counts
        // as pending.
        if (this.layoutCardOrderSecondNew.hasPendingBindings() || this.blanceBottom2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }
}
