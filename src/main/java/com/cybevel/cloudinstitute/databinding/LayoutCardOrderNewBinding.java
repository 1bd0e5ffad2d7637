/*
 * Gives one card order layout typed fields for its fourteen views, filled once in the constructor
 * from a thirteen-entry id table plus the root in slot 0. No variables, observable fields or
 * includes are bound, so the only state is the dirty flag. invalidateAll sets it and requests a
 * rebind, executeBindings clears it without writing to views, and hasPendingBindings reports
 * whether it is set.
 */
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

public class LayoutCardOrderNewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ids take slots 1 to 13 in put order; the root at slot 0 is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout btBuy;
    public final ImageView ivGroup;
    /**
     * Private: outside code reaches the root only through getRoot().
     */
    private final LinearLayout rootLayout;
    public final RelativeLayout rlGroupCard;
    public final RelativeLayout rlTime;
    public final TextView tvDays;
    public final TextView tvHours;
    public final TextView tvMinutes;
    public final TextView tvName;
    public final TextView tvOriginalPrice;
    public final TextView tvSeconds;
    public final TextView tvSellCount;
    public final TextView tvSellingPrice;
    public final TextView tvSellingPrice1;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_group_card, 1);
        sViewsWithIds.put(R.id.iv_group, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_selling_price, 4);
        sViewsWithIds.put(R.id.tv_selling_price1, 5);
        sViewsWithIds.put(R.id.tv_original_price, 6);
        sViewsWithIds.put(R.id.tv_sell_count, 7);
        sViewsWithIds.put(R.id.bt_buy, 8);
        sViewsWithIds.put(R.id.rl_time, 9);
        sViewsWithIds.put(R.id.tv_days, 10);
        sViewsWithIds.put(R.id.tv_hours, 11);
        sViewsWithIds.put(R.id.tv_minutes, 12);
        sViewsWithIds.put(R.id.tv_seconds, 13);
    }

    public LayoutCardOrderNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 14 is the root slot plus thirteen ids; adding an id means slot 14 and a size of 15.
        Object[] bindings = mapBindings(bindingComponent, root, 14, includes, sViewsWithIds);
        // bt_buy is cast to LinearLayout, so the layout must declare a LinearLayout, or a
        // subclass, under that id.
        this.btBuy = (LinearLayout) bindings[8];
        this.ivGroup = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // rl_group_card and rl_time are cast to RelativeLayout; another container type in the
        // layout would throw ClassCastException here.
        this.rlGroupCard = (RelativeLayout) bindings[1];
        this.rlTime = (RelativeLayout) bindings[9];
        this.tvDays = (TextView) bindings[10];
        this.tvHours = (TextView) bindings[11];
        this.tvMinutes = (TextView) bindings[12];
        this.tvName = (TextView) bindings[3];
        this.tvOriginalPrice = (TextView) bindings[6];
        this.tvSeconds = (TextView) bindings[13];
        this.tvSellCount = (TextView) bindings[7];
        this.tvSellingPrice = (TextView) bindings[4];
        this.tvSellingPrice1 = (TextView) bindings[5];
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

    public static LayoutCardOrderNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any other tag, null included, with a RuntimeException that names it.
        if ("layout/layout_card_order_new_0".equals(view.getTag())) {
            return new LayoutCardOrderNewBinding(bindingComponent, view);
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
            // 1 is only compared with 0 in hasPendingBindings; executeBindings resets it.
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
