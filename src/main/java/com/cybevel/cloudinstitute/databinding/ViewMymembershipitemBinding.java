/*
 * Binds one membership task item layout to twenty typed fields: left and right relative layouts,
 * title and tip texts, a checkbox, three spacers, and gold, integral and experience groups that
 * each have a layout, an image and a count text. The constructor maps every slot once and
 * schedules a first rebind. There are no variables, observed fields or includes, so the only state
 * is one dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ViewMymembershipitemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final CheckBox goNowExtraView;
    public final ImageView itemImgExperience;
    public final ImageView ivGold;
    public final ImageView itemImgIntegral;
    public final TextView tvExperienceValue;
    public final TextView itemTvGoNow;
    public final TextView tvGoldValue;
    public final TextView tvIntegralValue;
    public final TextView tvSignInTip;
    public final TextView tvName;
    public final LinearLayout layoutExperience;
    public final LinearLayout layoutGold;
    public final LinearLayout layoutIntegral;
    private final RelativeLayout rootLayout;

    public final RelativeLayout relLeft;

    public final RelativeLayout relRight;
    public final Space goldEmptyView;
    public final Space integralEmptyView;
    public final Space experienceEmptyView;
    public final TextView tvCompletedCount;
    private long mDirtyFlags = -1;

    static {
        // No included layouts, so null is passed to mapBindings.
        sIncludes = null;
        // Ids take slots 1 to 19 after the root at 0; the gold, integral and experience ids come
        // in triples at 11 to 13, 14 to 16 and 17 to 19, each ordered layout, image, count text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relLeft, 1);
        sViewsWithIds.put(R.id.item_tv_title, 2);
        sViewsWithIds.put(R.id.item_tv_signtip, 3);
        sViewsWithIds.put(R.id.tv_mission_count, 4);
        sViewsWithIds.put(R.id.relRight, 5);
        sViewsWithIds.put(R.id.item_checkbox_get, 6);
        sViewsWithIds.put(R.id.item_tv_go_now, 7);
        sViewsWithIds.put(R.id.space0, 8);
        sViewsWithIds.put(R.id.space1, 9);
        sViewsWithIds.put(R.id.space2, 10);
        sViewsWithIds.put(R.id.linearGold, 11);
        sViewsWithIds.put(R.id.item_img_gold, 12);
        sViewsWithIds.put(R.id.item_tv_gold_counts, 13);
        sViewsWithIds.put(R.id.linearIntegral, 14);
        sViewsWithIds.put(R.id.item_img_integral, 15);
        sViewsWithIds.put(R.id.item_tv_integral_counts, 16);
        sViewsWithIds.put(R.id.linearExperience, 17);
        sViewsWithIds.put(R.id.item_img_experience, 18);
        sViewsWithIds.put(R.id.item_tv_experience_counts, 19);
    }

    public ViewMymembershipitemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length of 20 must stay one more than the highest slot (19) if ids are added.
        final Object[] views = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Field names do not follow the ids: slot 6, item_checkbox_get, becomes goNowExtraView,
        // and slot 4, tv_mission_count, becomes tvCompletedCount below.
        this.goNowExtraView = (CheckBox) views[6];
        this.itemImgExperience = (ImageView) views[18];
        this.ivGold = (ImageView) views[12];
        this.itemImgIntegral = (ImageView) views[15];
        this.tvExperienceValue = (TextView) views[19];
        this.itemTvGoNow = (TextView) views[7];
        this.tvGoldValue = (TextView) views[13];
        this.tvIntegralValue = (TextView) views[16];
        this.tvSignInTip = (TextView) views[3];
        this.tvName = (TextView) views[2];
        this.layoutExperience = (LinearLayout) views[17];
        this.layoutGold = (LinearLayout) views[11];
        this.layoutIntegral = (LinearLayout) views[14];
        this.rootLayout = (RelativeLayout) views[0];
        // Clears the root's lookup tag; setRootTag below sets it again.
        this.rootLayout.setTag(null);
        this.relLeft = (RelativeLayout) views[1];
        this.relRight = (RelativeLayout) views[5];
        // Slots 8 to 10 (space0, space1, space2) go to goldEmptyView, integralEmptyView and
        // experienceEmptyView in that order; each cast throws if the view is not a support Space.
        this.goldEmptyView = (Space) views[8];
        this.integralEmptyView = (Space) views[9];
        this.experienceEmptyView = (Space) views[10];
        this.tvCompletedCount = (TextView) views[4];
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag counts, as nothing is nested.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag under the lock so a concurrent invalidateAll leaves a nonzero
        // value for the next pass; there are no expressions to evaluate.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending; this overwrites the starting -1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ViewMymembershipitemBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null or mismatched tag throws, with the tag that was found in the message.
        if (!"layout/view_mymembershipitem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMymembershipitemBinding(bindingComp, view);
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
