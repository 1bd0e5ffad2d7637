/*
 * Binds the study-plan layout, with its two parallel groups of description, time, offer and detail
 * texts plus a buy button, to typed view fields. The constructor maps the tree once into a 14-slot
 * array, casts each slot into its field, then marks the binding dirty. A rebind only clears the
 * flags, because no variables or observed fields exist.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ActivityStudyPlanBinding  extends android.databinding.ViewDataBinding  {

        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Each group takes a block of slots. The first runs from slot 1 (R.id.rl_gold) to slot 6
 * (R.id.bt_gold_buy), the second from 7 to 12, and the empty-state layout takes 13.
 */
private static final android.util.SparseIntArray sViewsWithIds;
                static {
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.rl_gold, 1);
                sViewsWithIds.put(R.id.tv_gold_desc, 2);
                sViewsWithIds.put(R.id.tv_gold_time, 3);
                sViewsWithIds.put(R.id.tv_gold_favorable, 4);
                sViewsWithIds.put(R.id.tv_gold_detail, 5);
                sViewsWithIds.put(R.id.bt_gold_buy, 6);
                sViewsWithIds.put(R.id.rl_silver, 7);
                sViewsWithIds.put(R.id.tv_silver_desc, 8);
                sViewsWithIds.put(R.id.tv_silver_time, 9);
                sViewsWithIds.put(R.id.tv_silver_favorable, 10);
                sViewsWithIds.put(R.id.tv_silver_detail, 11);
                sViewsWithIds.put(R.id.bt_silver_buy, 12);
                sViewsWithIds.put(R.id.error_layout, 13);
                }
                    // views
                    public final android.widget.Button btnGoldBuy;
                    public final android.widget.Button btnSilverBuy;
                    public final com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout errorLayout;
                    private final android.widget.LinearLayout rootLayout;
                    public final android.widget.RelativeLayout rlGold;
                    public final android.widget.RelativeLayout rlSilver;
                    public final android.widget.TextView tvGoldDesc;
                    public final android.widget.TextView tvGoldTime;
                    public final android.widget.TextView tvGoldDetail;
                    public final android.widget.TextView tvGoldFavorable;
                    public final android.widget.TextView tvSilverDesc;
                    public final android.widget.TextView tvSilverDetail;
                    public final android.widget.TextView tvSilverFavorable;
                    public final android.widget.TextView tvSilverTime;
                    /**
                     * Starts all ones, so hasPendingBindings stays true until executeBindings
                     * zeroes it.
                     */
                    private long mDirtyFlags = -1L;

            public ActivityStudyPlanBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
// Fourteen entries cover the root at slot 0 plus the 13 ids. An id absent from the tree leaves its
// field null.
final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnGoldBuy = (android.widget.Button) bindings[6];
        this.btnSilverBuy = (android.widget.Button) bindings[12];
        this.errorLayout = (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[13];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag after mapping has used it, so a later bind on this root throws.
        this.rootLayout.setTag(null);
        this.rlGold = (android.widget.RelativeLayout) bindings[1];
        this.rlSilver = (android.widget.RelativeLayout) bindings[7];
        this.tvGoldDesc = (android.widget.TextView) bindings[2];
        this.tvGoldTime = (android.widget.TextView) bindings[3];
        // The field order differs from the slot order. tvGoldDetail reads slot 5
        // (R.id.tv_gold_detail) while tvGoldFavorable reads slot 4, and the silver fields below
        // follow the same pattern.
        this.tvGoldDetail = (android.widget.TextView) bindings[5];
        this.tvGoldFavorable = (android.widget.TextView) bindings[4];
        this.tvSilverDesc = (android.widget.TextView) bindings[8];
        this.tvSilverDetail = (android.widget.TextView) bindings[11];
        this.tvSilverFavorable = (android.widget.TextView) bindings[10];
        this.tvSilverTime = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
        }


        /**
         * Throws a RuntimeException unless the tag is exactly this string. A view with no tag
         * fails as well.
         */
        public static ActivityStudyPlanBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_study_plan_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudyPlanBinding(bindingComponent, view);
        }
        @Override
protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }

        // batch finished
        }
        @Override
public void invalidateAll() {
// Sets a nonzero value, so the binding reads as pending until the scheduled pass runs.
synchronized(this) {
        mDirtyFlags = 0x1L;
        }
        requestRebind();
        }
        @Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        return false;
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
