/*
 * Gives the second card order layout typed fields for its twenty views, many under several names.
 * Each alias is the same object taken from one array slot, so writing through any alias changes
 * the one view. The constructor maps the tree once from a nineteen-entry id table plus the root in
 * slot 0, fills all 46 fields and calls invalidateAll. No variables, observable fields or includes
 * are bound, so the dirty flag is the only state. LayoutBlanceExHeaderBinding also holds this
 * binding as its included card order child and invalidates and runs it.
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

public class LayoutCardOrderSecondNewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * btBuy and buyButton both hold slot 8 (bt_buy), a LinearLayout.
     */
    public final LinearLayout btBuy;
    public final LinearLayout buyButton;
    /**
     * Four names, ivGroup, ivGroupCover, ivCover and coverImage, share slot 3 (iv_group).
     */
    public final ImageView ivGroup;
    public final ImageView ivGroupCover;
    public final ImageView ivCover;
    public final ImageView coverImage;
    /**
     * Typed as plain View, so any view type under line_group_buy passes the cast.
     */
    public final View lineGroupBuy;
    /**
     * Six names share slot 1 (rl_group_card), cast to LinearLayout here.
     */
    public final LinearLayout rlGroupCard;
    public final LinearLayout layoutContent;
    public final LinearLayout llGroupBuying;
    public final LinearLayout layoutGroupBuying;
    public final LinearLayout groupCardLayout;
    public final LinearLayout groupBuyingLayout;
    /**
     * The root is private under this name but public as cardLayout; both hold slot 0.
     */
    private final LinearLayout rootLayout;
    public final LinearLayout cardLayout;
    /**
     * Four names share slot 10 (rl_time), a RelativeLayout.
     */
    public final RelativeLayout rlTime;
    public final RelativeLayout llCountdown;
    public final RelativeLayout layoutCountdown;
    public final RelativeLayout countdownLayout;
    /**
     * Slots 11 to 14 each have three names, for example tvDays, tvDay and daysText for slot 11
     * (tv_days).
     */
    public final TextView tvDays;
    public final TextView tvDay;
    public final TextView daysText;
    public final TextView tvHours;
    public final TextView tvHour;
    public final TextView hoursText;
    public final TextView tvMinutes;
    public final TextView tvMinute;
    public final TextView minutesText;
    /**
     * Slot 4 (tv_name) has three names; slots 5, 7 and 9 have two each.
     */
    public final TextView tvName;
    public final TextView tvGroupName;
    public final TextView groupNameText;
    public final TextView tvOriginalPrice;
    public final TextView originalPriceText;
    public final TextView tvSeconds;
    public final TextView tvSecond;
    public final TextView secondsText;
    public final TextView tvSellCount;
    public final TextView soldCountText;
    public final TextView tvSellCount1;
    public final TextView tvSellingPrice;
    public final TextView sellingPriceText;
    public final TextView tvSellingPrice1;
    /**
     * Slots 16 to 19, like slots 2, 6 and 15, each have only one field.
     */
    public final TextView tvPriceSymbol;
    public final TextView tvStatus;
    public final ImageView ivCheck;
    public final ImageView ivArrow;
    private long mDirtyFlags;

    static {
        // Nineteen ids take slots 1 to 19, so mapBindings needs a size of 20.
        sViewsWithIds.put(R.id.rl_group_card, 1);
        sViewsWithIds.put(R.id.line_group_buy, 2);
        sViewsWithIds.put(R.id.iv_group, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_selling_price, 5);
        sViewsWithIds.put(R.id.tv_selling_price1, 6);
        sViewsWithIds.put(R.id.tv_original_price, 7);
        sViewsWithIds.put(R.id.bt_buy, 8);
        sViewsWithIds.put(R.id.tv_sell_count, 9);
        sViewsWithIds.put(R.id.rl_time, 10);
        sViewsWithIds.put(R.id.tv_days, 11);
        sViewsWithIds.put(R.id.tv_hours, 12);
        sViewsWithIds.put(R.id.tv_minutes, 13);
        sViewsWithIds.put(R.id.tv_seconds, 14);
        sViewsWithIds.put(R.id.tv_sell_count1, 15);
        sViewsWithIds.put(R.id.tv_price_symbol, 16);
        sViewsWithIds.put(R.id.tv_status, 17);
        sViewsWithIds.put(R.id.iv_check, 18);
        sViewsWithIds.put(R.id.iv_arrow, 19);
    }

    public LayoutCardOrderSecondNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 20, includes, sViewsWithIds);
        this.btBuy = (LinearLayout) bindings[8];
        // Every extra alias repeats the cast of its slot, so all names of one slot must agree on a
        // type the view really has.
        this.buyButton = (LinearLayout) bindings[8];
        this.ivGroup = (ImageView) bindings[3];
        this.ivGroupCover = (ImageView) bindings[3];
        this.ivCover = (ImageView) bindings[3];
        this.coverImage = (ImageView) bindings[3];
        this.lineGroupBuy = (View) bindings[2];
        this.rlGroupCard = (LinearLayout) bindings[1];
        this.layoutContent = (LinearLayout) bindings[1];
        this.llGroupBuying = (LinearLayout) bindings[1];
        this.layoutGroupBuying = (LinearLayout) bindings[1];
        this.groupCardLayout = (LinearLayout) bindings[1];
        this.groupBuyingLayout = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.cardLayout = (LinearLayout) bindings[0];
        // Clearing the tag through rootLayout also clears it for cardLayout, since both are the
        // same view.
        this.rootLayout.setTag(null);
        this.rlTime = (RelativeLayout) bindings[10];
        this.llCountdown = (RelativeLayout) bindings[10];
        this.layoutCountdown = (RelativeLayout) bindings[10];
        this.countdownLayout = (RelativeLayout) bindings[10];
        this.tvDays = (TextView) bindings[11];
        this.tvDay = (TextView) bindings[11];
        this.daysText = (TextView) bindings[11];
        this.tvHours = (TextView) bindings[12];
        this.tvHour = (TextView) bindings[12];
        this.hoursText = (TextView) bindings[12];
        this.tvMinutes = (TextView) bindings[13];
        this.tvMinute = (TextView) bindings[13];
        this.minutesText = (TextView) bindings[13];
        this.tvName = (TextView) bindings[4];
        this.tvGroupName = (TextView) bindings[4];
        this.groupNameText = (TextView) bindings[4];
        this.tvOriginalPrice = (TextView) bindings[7];
        this.originalPriceText = (TextView) bindings[7];
        this.tvSeconds = (TextView) bindings[14];
        this.tvSecond = (TextView) bindings[14];
        this.secondsText = (TextView) bindings[14];
        this.tvSellCount = (TextView) bindings[9];
        this.soldCountText = (TextView) bindings[9];
        this.tvSellCount1 = (TextView) bindings[15];
        this.tvSellingPrice = (TextView) bindings[5];
        this.sellingPriceText = (TextView) bindings[5];
        this.tvSellingPrice1 = (TextView) bindings[6];
        this.tvPriceSymbol = (TextView) bindings[16];
        this.tvStatus = (TextView) bindings[17];
        this.ivCheck = (ImageView) bindings[18];
        this.ivArrow = (ImageView) bindings[19];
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

    public static LayoutCardOrderSecondNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; other or null tags throw.
        if ("layout/layout_card_order_second_new_0".equals(view.getTag())) {
            return new LayoutCardOrderSecondNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock that hasPendingBindings and invalidateAll also take.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // When this binding is the child of LayoutBlanceExHeaderBinding, the parent calls this
            // from its own invalidateAll before requesting its own rebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so each id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
