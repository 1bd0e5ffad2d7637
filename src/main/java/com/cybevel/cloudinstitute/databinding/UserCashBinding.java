/*
 * Gives the user cash layout typed fields for its money row, coin and cash titles and values,
 * recharge text, FixedIndicatorView indicator and content ViewPager. There are no includes or
 * variables. mDirtyFlags under this object's lock is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class UserCashBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FixedIndicatorView fragmentIndicator;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final LinearLayout rlMoney;
    public final TextView tvCash;
    public final TextView tvCashTitle;
    public final TextView tvConins;
    public final TextView tvConinsTitle;
    public final TextView tvRecharge;
    public final ViewPager vpContentCenter;

    static {
        // R.id.tv_conins_title maps to slot 2 and R.id.tv_conins to 3, which become tvConinsTitle
        // and tvConins below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_money, 1);
        sViewsWithIds.put(R.id.tv_conins_title, 2);
        sViewsWithIds.put(R.id.tv_conins, 3);
        sViewsWithIds.put(R.id.tv_cash_title, 4);
        sViewsWithIds.put(R.id.tv_cash, 5);
        sViewsWithIds.put(R.id.tv_recharge, 6);
        sViewsWithIds.put(R.id.fragment_indicator, 7);
        sViewsWithIds.put(R.id.vp_content_center, 8);
    }

    public UserCashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids mapped above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fragmentIndicator = (FixedIndicatorView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared so setRootTag can attach this binding.
        this.rootLayout.setTag(null);
        this.rlMoney = (LinearLayout) bindings[1];
        this.tvCash = (TextView) bindings[5];
        this.tvCashTitle = (TextView) bindings[4];
        this.tvConins = (TextView) bindings[3];
        this.tvConinsTitle = (TextView) bindings[2];
        this.tvRecharge = (TextView) bindings[6];
        this.vpContentCenter = (ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Non-zero means a pass is due; requestRebind then schedules it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The reset happens under the same lock as invalidateAll, so an invalidation arriving
            // during the pass stays visible.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static UserCashBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, is rejected with an exception.
        if ("layout/fragment_user_cash_0".equals(view.getTag())) {
            return new UserCashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }
}
