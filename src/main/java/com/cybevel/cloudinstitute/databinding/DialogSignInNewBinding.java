/*
 * Binds the newer sign-in dialog. It finds the root plus 18 views by id and exposes them as final
 * fields: six SignInItemView day cells and the title, reward and streak text views. The
 * constructor fills a 19-slot array, casts each slot into its field, tags the root and calls
 * invalidateAll. Each rebind only resets dirtyFlags, because the binding has no variables,
 * includes or observed fields.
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
import com.cybevel.cloudinstitute.view.SignInItemView;

public class DialogSignInNewBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps each layout id to a slot from 1 to 18; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;

    public final ImageView planPicture;

    public final LinearLayout checkInLayout;

    public final LinearLayout llDefeat;

    public final LinearLayout llRoot;

    public final RelativeLayout rlPlance;

    public final SignInItemView dayOne;

    public final SignInItemView dayTwo;

    public final SignInItemView dayThree;

    public final SignInItemView dayFour;

    public final SignInItemView dayFive;

    public final SignInItemView daySix;

    public final TextView goldText;

    public final TextView experienceText;

    public final TextView tvLastDays;

    public final TextView dayText;

    public final TextView tvLastDays2;

    public final TextView lastDayText;

    public final TextView tvTitle;

    public final TextView checkInCountText;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.tv_title_days, 2);
        sparseIntArray.put(R.id.ll_defeat, 3);
        sparseIntArray.put(R.id.tv_defeat, 4);
        sparseIntArray.put(R.id.sv_item_1, 5);
        sparseIntArray.put(R.id.sv_item_2, 6);
        sparseIntArray.put(R.id.sv_item_3, 7);
        // Items 6, 5 and 4 take slots 8, 9 and 10 in that order, so slot numbers do not follow
        // item numbers; the constructor matches fields by id, not by position.
        sparseIntArray.put(R.id.sv_item_6, 8);
        sparseIntArray.put(R.id.sv_item_5, 9);
        sparseIntArray.put(R.id.sv_item_4, 10);
        sparseIntArray.put(R.id.iv_plance, 11);
        sparseIntArray.put(R.id.rl_plance, 12);
        sparseIntArray.put(R.id.ll_added, 13);
        sparseIntArray.put(R.id.tv_add_golds, 14);
        sparseIntArray.put(R.id.tv_last_days, 15);
        sparseIntArray.put(R.id.tv_last_days1, 16);
        sparseIntArray.put(R.id.tv_last_days2, 17);
        sparseIntArray.put(R.id.tv_last_days3, 18);
        viewsWithIds = sparseIntArray;
    }

    public DialogSignInNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 19 slots: the root at 0 plus 18 id slots.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.planPicture = (ImageView) bindings[11];
        this.checkInLayout = (LinearLayout) bindings[13];
        this.llDefeat = (LinearLayout) bindings[3];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlPlance = (RelativeLayout) bindings[12];
        this.dayOne = (SignInItemView) bindings[5];
        this.dayTwo = (SignInItemView) bindings[6];
        this.dayThree = (SignInItemView) bindings[7];
        // dayFour reads slot 10 (sv_item_4) and daySix reads slot 8 (sv_item_6); assigning the
        // days in slot order would bind the wrong item to each day field.
        this.dayFour = (SignInItemView) bindings[10];
        this.dayFive = (SignInItemView) bindings[9];
        this.daySix = (SignInItemView) bindings[8];
        // goldText is tv_add_golds at slot 14, and experienceText is tv_defeat at slot 4.
        this.goldText = (TextView) bindings[14];
        this.experienceText = (TextView) bindings[4];
        this.tvLastDays = (TextView) bindings[15];
        // dayText is tv_last_days1 and lastDayText is tv_last_days3; tvLastDays and tvLastDays2
        // keep their plain ids.
        this.dayText = (TextView) bindings[16];
        this.tvLastDays2 = (TextView) bindings[17];
        this.lastDayText = (TextView) bindings[18];
        this.tvTitle = (TextView) bindings[1];
        // checkInCountText is tv_title_days at slot 2.
        this.checkInCountText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; no view is written in this pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks one pending pass until executeBindings clears it.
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
     * Accepts only a root tagged layout/dialog_sign_in_new_0; any other tag, including null,
     * throws with that tag in the message.
     */
    public static DialogSignInNewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_sign_in_new_0".equals(view.getTag())) {
            return new DialogSignInNewBinding(bindingComponent, view);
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
