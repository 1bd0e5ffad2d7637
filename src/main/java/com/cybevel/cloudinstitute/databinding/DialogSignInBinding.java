/*
 * Binds the sign-in dialog layout by locating its views once and exposing them as final fields
 * whose names differ from their layout ids. The constructor maps nine slots, tags the root and
 * calls invalidateAll. The rebind pass only clears dirtyFlags, because the binding has no
 * variables, includes or observed fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DialogSignInBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings handles plain views only.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Eight ids at slots 1 to 8; with the root at slot 0 this gives the array size of 9 used in
     * the constructor.
     */
    private static final SparseIntArray viewsWithIds;

    public final ImageView planPicture;

    public final LinearLayout iconView;

    public final LinearLayout llRoot;

    public final TextView goldText;

    public final TextView experienceText;

    public final TextView tipView;

    public final TextView tvTensDigit;

    public final TextView followStatusText;

    public final TextView tvUnitsDigit;

    private long dirtyFlags;

    static {
        SparseIntArray viewsWithIds2 = new SparseIntArray();
        viewsWithIds2.put(R.id.tv_title, 1);
        viewsWithIds2.put(R.id.ll_defeat, 2);
        viewsWithIds2.put(R.id.tv_tens_digit, 3);
        viewsWithIds2.put(R.id.tv_units_digit, 4);
        viewsWithIds2.put(R.id.tv_empirical_value, 5);
        viewsWithIds2.put(R.id.tv_coin_value, 6);
        viewsWithIds2.put(R.id.tv_integral_value, 7);
        viewsWithIds2.put(R.id.iv_plance, 8);
        viewsWithIds = viewsWithIds2;
    }

    public DialogSignInBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, view, 9, includes, viewsWithIds);
        this.planPicture = (ImageView) bindings[8];
        // Fields follow the slot table, not their names: iconView is ll_defeat at slot 2, and
        // followStatusText is tv_title at slot 1.
        this.iconView = (LinearLayout) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        // goldText is tv_coin_value (slot 6), experienceText is tv_empirical_value (slot 5), and
        // tipView is tv_integral_value (slot 7).
        this.goldText = (TextView) bindings[6];
        this.experienceText = (TextView) bindings[5];
        this.tipView = (TextView) bindings[7];
        this.tvTensDigit = (TextView) bindings[3];
        this.followStatusText = (TextView) bindings[1];
        this.tvUnitsDigit = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks the single pending pass that requestRebind schedules.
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

    /**
     * Accepts only a root tagged layout/dialog_sign_in_0; any other tag, including null, throws
     * with that tag in the message.
     */
    public static DialogSignInBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_sign_in_0".equals(view.getTag())) {
            return new DialogSignInBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
