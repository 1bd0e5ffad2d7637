/*
 * Exposes the views of the learn-star big-package dialog: three reward rows, each a LinearLayout
 * with its own TextView, plus a rules text and a close text, all under a FrameLayout root. The
 * constructor fills nine slots via mapBindings using the id table, casts them to fields and
 * requests the first rebind. bind guards construction with the layout tag check. Nothing is bound
 * from variables, so executeBindings only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DialogLearnStarBigPackageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llOneGold;
    public final LinearLayout llTwoIntegral;
    public final LinearLayout llThreeExperience;
    /**
     * Unlike the other fields, rootLayout is private; callers reach the root through the base
     * class's root view instead.
     */
    private final FrameLayout rootLayout;
    public final TextView tvOneGold;
    public final TextView tvTwoIntegral;
    public final TextView tvThreeExperience;
    public final TextView tvClose;
    public final TextView tvRules;
    private long mDirtyFlags = -1;

    static {
        // Row containers and their texts alternate slots: ll_1_gold is 2 and tv_1_gold is 3, and
        // so on, with tv_close last at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rules, 1);
        sViewsWithIds.put(R.id.ll_1_gold, 2);
        sViewsWithIds.put(R.id.tv_1_gold, 3);
        sViewsWithIds.put(R.id.ll_2_integral, 4);
        sViewsWithIds.put(R.id.tv_2_integral, 5);
        sViewsWithIds.put(R.id.ll_3_experience, 6);
        sViewsWithIds.put(R.id.tv_3_experience, 7);
        sViewsWithIds.put(R.id.tv_close, 8);
    }

    public DialogLearnStarBigPackageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 9 slots are the root plus eight ids; reading bindings[8] for tvClose depends on this
        // count.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fields named One, Two and Three read the ids numbered 1, 2 and 3; for example,
        // llTwoIntegral is R.id.ll_2_integral at slot 4.
        this.llOneGold = (LinearLayout) bindings[2];
        this.llTwoIntegral = (LinearLayout) bindings[4];
        this.llThreeExperience = (LinearLayout) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOneGold = (TextView) bindings[3];
        this.tvTwoIntegral = (TextView) bindings[5];
        this.tvThreeExperience = (TextView) bindings[7];
        this.tvClose = (TextView) bindings[8];
        this.tvRules = (TextView) bindings[1];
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
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogLearnStarBigPackageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is any other string, or null, throws instead of being bound.
        if (!"layout/dialog_learn_star_big_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLearnStarBigPackageBinding(bindingComponent, view);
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
