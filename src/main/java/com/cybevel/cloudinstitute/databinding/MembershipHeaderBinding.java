/*
 * Collects the views of a membership header layout under a private LinearLayout root: layouts, a
 * TextProgressBar, several TextViews, an ImageView and four plain Views. The static block
 * registers nineteen ids in slots 1 to 19, and mapBindings returns a twenty-slot array. The
 * constructor casts each slot to the type of its field. After that, only mDirtyFlags changes,
 * through invalidateAll and executeBindings.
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
import com.cybevel.cloudinstitute.view.TextProgressBar;

public class MembershipHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout elExp;
    public final RelativeLayout expLayout;
    private long mDirtyFlags;
    private final LinearLayout mRoot;
    public final RelativeLayout memberLayout;
    public final RelativeLayout memershipLevelLayout;
    public final TextProgressBar levelProgress;
    public final LinearLayout privilegeLayout;
    public final TextView nextExperienceText;
    public final TextView totalExperienceText;
    public final TextView privilegeTitleText;
    public final TextView nextLevelNameText;
    public final TextView currentLevelNameText;
    public final TextView discountText;
    public final TextView experienceBonusText;
    public final ImageView levelIconImage;
    public final TextView nextExperienceExtraView;
    public final View vLl;
    public final View vLl2;
    public final View vOrange1;
    public final View vOrange2;

    static {
        // Slot numbers here decide which field receives which view. For example, R.id.tpb_level is
        // slot 14 and is read as levelProgress, and R.id.tv_level_start is slot 13 and is read as
        // currentLevelNameText.
        sViewsWithIds.put(R.id.ll_exp, 1);
        sViewsWithIds.put(R.id.rel_memership_level, 2);
        sViewsWithIds.put(R.id.tv_memberinfo2, 3);
        sViewsWithIds.put(R.id.el_exp, 4);
        sViewsWithIds.put(R.id.tv_exp, 5);
        sViewsWithIds.put(R.id.tv_conins, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.rl_meber, 8);
        sViewsWithIds.put(R.id.v_orange1, 9);
        sViewsWithIds.put(R.id.v_ll, 10);
        sViewsWithIds.put(R.id.v_ll2, 11);
        sViewsWithIds.put(R.id.v_orange2, 12);
        sViewsWithIds.put(R.id.tv_level_start, 13);
        sViewsWithIds.put(R.id.tpb_level, 14);
        sViewsWithIds.put(R.id.tv_level_end, 15);
        sViewsWithIds.put(R.id.rl_vip, 16);
        sViewsWithIds.put(R.id.tv_level, 17);
        sViewsWithIds.put(R.id.tv_member_discount, 18);
        sViewsWithIds.put(R.id.tv_member_experience, 19);
    }

    public MembershipHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Twenty slots: the root at 0 and the nineteen ids at 1 to 19, each read exactly once
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.elExp = (RelativeLayout) bindings[4];
        this.expLayout = (RelativeLayout) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.memershipLevelLayout = (RelativeLayout) bindings[2];
        this.memberLayout = (RelativeLayout) bindings[8];
        // Slot 16 belongs to R.id.rl_vip and is cast to LinearLayout, so that view must be a
        // LinearLayout or a subclass of it.
        this.privilegeLayout = (LinearLayout) bindings[16];
        this.levelProgress = (TextProgressBar) bindings[14];
        this.nextExperienceText = (TextView) bindings[6];
        this.totalExperienceText = (TextView) bindings[5];
        this.privilegeTitleText = (TextView) bindings[17];
        this.nextLevelNameText = (TextView) bindings[15];
        this.currentLevelNameText = (TextView) bindings[13];
        this.discountText = (TextView) bindings[18];
        this.experienceBonusText = (TextView) bindings[19];
        // Slot 3 is R.id.tv_memberinfo2, and the cast to ImageView succeeds only if that view is
        // an ImageView.
        this.levelIconImage = (ImageView) bindings[3];
        this.nextExperienceExtraView = (TextView) bindings[7];
        // This field and the three below it are typed as plain View, so the layout may use any
        // View subclass for them.
        this.vLl = (View) bindings[10];
        this.vLl2 = (View) bindings[11];
        this.vOrange1 = (View) bindings[9];
        this.vOrange2 = (View) bindings[12];
        setRootTag(root);
        // Overwrites the -1 set above with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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

    public static MembershipHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is different or null, so the casts above never run on a
        // foreign layout.
        if ("layout/include_memership_header_0".equals(view.getTag())) {
            return new MembershipHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
