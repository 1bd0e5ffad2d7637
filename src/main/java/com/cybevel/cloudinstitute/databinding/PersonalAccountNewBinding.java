/*
 * Holds typed references to the views of the activity_personal_account_new layout, looked up once
 * when the binding is built from an inflated root view. The static id table tells mapBindings
 * which array slot each view with an id goes into, and the constructor casts those slots into the
 * fields. The layout has no variables or observable fields, so a rebind only clears the dirty
 * flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class PersonalAccountNewBinding extends ViewDataBinding {
    /**
     * This layout has no include tags, so mapBindings gets no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a resource id to a slot index. Slot 0 is taken by the root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llExameProject;
    public final ImageView login1Back;
    public final RadioButton rbtAll;
    public final RadioButton rbtNone;
    public final RadioGroup rgOrderRgroup;
    private final LinearLayout llRoot;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout tab1MainAnchor;
    public final ViewPager vpAccount;

    static {
        sViewsWithIds.put(R.id.tab1_main_anchor, 1);
        sViewsWithIds.put(R.id.login1_back, 2);
        sViewsWithIds.put(R.id.ll_exame_project, 3);
        sViewsWithIds.put(R.id.rg_order_rgroup, 4);
        sViewsWithIds.put(R.id.rbt_all, 5);
        sViewsWithIds.put(R.id.rbt_none, 6);
        sViewsWithIds.put(R.id.vp_account, 7);
    }

    public PersonalAccountNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven id-mapped views at 1 to 7. Each cast below must
        // match the view type declared in the layout, or it throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llExameProject = (LinearLayout) bindings[3];
        this.login1Back = (ImageView) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        // The root view carried a binding tag so mapBindings could find it; that tag is cleared
        // once the view is placed.
        this.llRoot.setTag(null);
        this.rbtAll = (RadioButton) bindings[5];
        this.rbtNone = (RadioButton) bindings[6];
        this.rgOrderRgroup = (RadioGroup) bindings[4];
        this.tab1MainAnchor = (RelativeLayout) bindings[1];
        this.vpAccount = (ViewPager) bindings[7];
        // Stores this binding on the root view so it can be fetched back from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static PersonalAccountNewBinding bind(View view, DataBindingComponent component) {
        // A null tag or any other tag fails this test, and the exception message shows the tag
        // that was found.
        if ("layout/activity_personal_account_new_0".equals(view.getTag())) {
            return new PersonalAccountNewBinding(component, view);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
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
