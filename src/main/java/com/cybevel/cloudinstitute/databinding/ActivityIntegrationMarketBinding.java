/*
 * Binds the integration market layout. Its CustomInsetsLinearLayout root holds five TextViews, an
 * EditText and a StretchedListView, each exposed as a public final field. The static table assigns
 * ids to slots 1 through 7, and the constructor casts each slot from the eight-slot array.
 * invalidateAll then schedules an executeBindings pass that only clears the dirty flag. No
 * variable or observed field is supported.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CustomInsetsLinearLayout;
import com.cybevel.cloudinstitute.view.StretchedListView;

public class ActivityIntegrationMarketBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText edtIntegrationInput;
    private long dirtyFlags = -1;
    public final CustomInsetsLinearLayout rootLayout;
    public final StretchedListView recyclIntegrationRule;
    public final TextView tvCoinCount;
    public final TextView tvExchangeRightNow;
    public final TextView tvIntegrationIndication;
    public final TextView tvIntegrationIndicator;
    public final TextView tvValueIntegration;

    static {
        // Field names don't always match the ids. edit_integration_input fills slot 4, which
        // becomes edtIntegrationInput, and tv_exchange_rihgtnow fills slot 6, which is read into
        // tvExchangeRightNow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_integration_indication, 1);
        sViewsWithIds.put(R.id.tv_value_integration, 2);
        sViewsWithIds.put(R.id.tv_coin_count, 3);
        sViewsWithIds.put(R.id.edit_integration_input, 4);
        sViewsWithIds.put(R.id.tv_integration_indicator, 5);
        sViewsWithIds.put(R.id.tv_exchange_rihgtnow, 6);
        sViewsWithIds.put(R.id.recycl_integration_rule, 7);
    }

    public ActivityIntegrationMarketBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven table entries at 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.edtIntegrationInput = (EditText) bindings[4];
        // This root is public, so callers can reach the CustomInsetsLinearLayout directly through
        // the binding.
        this.rootLayout = (CustomInsetsLinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.recyclIntegrationRule = (StretchedListView) bindings[7];
        this.tvCoinCount = (TextView) bindings[3];
        this.tvExchangeRightNow = (TextView) bindings[6];
        this.tvIntegrationIndication = (TextView) bindings[1];
        this.tvIntegrationIndicator = (TextView) bindings[5];
        this.tvValueIntegration = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static ActivityIntegrationMarketBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without the activity_integration_market tag, including one with a null tag,
        // throws instead of binding.
        if ("layout/activity_integration_market_0".equals(view.getTag())) {
            return new ActivityIntegrationMarketBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
