package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.SignInItemView;

/**
 * Holds the dialog_sign_in_new views. No expressions are bound, so only a dirty flag is kept.
 */
public class DialogSignInNewBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    public final ImageView ivPlance;

    public final LinearLayout llAdded;

    public final LinearLayout llDefeat;

    public final LinearLayout llRoot;

    public final RelativeLayout rlPlance;

    public final SignInItemView svItem1;

    public final SignInItemView svItem2;

    public final SignInItemView svItem3;

    public final SignInItemView svItem4;

    public final SignInItemView svItem5;

    public final SignInItemView svItem6;

    public final TextView tvAddGolds;

    public final TextView tvDefeat;

    public final TextView tvLastDays;

    public final TextView tvLastDays1;

    public final TextView tvLastDays2;

    public final TextView tvLastDays3;

    public final TextView tvTitle;

    public final TextView tvTitleDays;

    private long dirtyFlags;

    static {
        // Slots follow the layout order, not the field names: sv_item_6 takes slot 8 and sv_item_4
        // takes slot 10.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.tv_title_days, 2);
        sparseIntArray.put(R.id.ll_defeat, 3);
        sparseIntArray.put(R.id.tv_defeat, 4);
        sparseIntArray.put(R.id.sv_item_1, 5);
        sparseIntArray.put(R.id.sv_item_2, 6);
        sparseIntArray.put(R.id.sv_item_3, 7);
        sparseIntArray.put(R.id.sv_item_6, 8);
        sparseIntArray.put(R.id.sv_item_5, 9);
        sparseIntArray.put(R.id.sv_item_4, 10);
        sparseIntArray.put(R.id.iv_plance, 11);
        sparseIntArray.put(R.id.rl_plance, 12);
        sparseIntArray.put(R.id.ll_added, 13);
        sparseIntArray.put(R.id.tv_add_golds, 14);
        sparseIntArray.put(R.id.tv_last_days, 15);
        sparseIntArray.put(R.id.tv_last_days1, 16);
        sparseIntArray.put(R.id.tv_last_days2, 17);
        sparseIntArray.put(R.id.tv_last_days3, 18);
        viewsWithIds = sparseIntArray;
    }

    public DialogSignInNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit stays set until invalidateAll narrows the flags to 1.
        this.dirtyFlags = -1;
        // Size 19 covers the root at slot 0 and eighteen id slots, 1 to 18.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.ivPlance = (ImageView) bindings[11];
        this.llAdded = (LinearLayout) bindings[13];
        this.llDefeat = (LinearLayout) bindings[3];
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the tag that bind() matched. Calling bind() on the same view afterward throws.
        this.llRoot.setTag(null);
        this.rlPlance = (RelativeLayout) bindings[12];
        this.svItem1 = (SignInItemView) bindings[5];
        this.svItem2 = (SignInItemView) bindings[6];
        this.svItem3 = (SignInItemView) bindings[7];
        // This reads slot 10, not 4, because of the id order above.
        this.svItem4 = (SignInItemView) bindings[10];
        this.svItem5 = (SignInItemView) bindings[9];
        this.svItem6 = (SignInItemView) bindings[8];
        this.tvAddGolds = (TextView) bindings[14];
        this.tvDefeat = (TextView) bindings[4];
        this.tvLastDays = (TextView) bindings[15];
        this.tvLastDays1 = (TextView) bindings[16];
        this.tvLastDays2 = (TextView) bindings[17];
        this.tvLastDays3 = (TextView) bindings[18];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitleDays = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset under the same lock that hasPendingBindings uses.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The flags are set before the rebind request, so the scheduled pass finds them pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static DialogSignInNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact layout tag is accepted. Anything else, null included, throws.
        if ("layout/dialog_sign_in_new_0".equals(view.getTag())) {
            return new DialogSignInNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
