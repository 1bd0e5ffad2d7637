/*
 * Holds typed references for the red-envelope dialog: a title, rules text, three reward rows, an
 * action button, a GIF image and a close image. These are grouped under main and content
 * containers in a private FrameLayout root. The constructor maps fifteen slots by id and casts
 * each one; bind checks the root's layout tag first. No variables are declared, so each binding
 * pass just clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

import pl.droidsonroids.gif.GifImageView;

public class DialogRedEnvelopBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnAction;
    public final ImageView ivClose;
    public final GifImageView ivRedEnvelop;
    public final ImageView ivTop;
    public final LinearLayout llOneGold;
    public final LinearLayout llTwoIntegral;
    public final LinearLayout llThreeExperience;
    public final LinearLayout llContent;
    private final FrameLayout rootLayout;
    public final RelativeLayout rlMain;
    public final TextView tvOneGold;
    public final TextView tvTwoIntegral;
    public final TextView tvThreeExperience;
    public final TextView tvRules;
    public final TextView tvTitleName;
    private long mDirtyFlags = -1;

    static {
        // Slots run from rl_main at 1 to ic_pakage_cancle at 14: containers and the title come
        // first, the rules text is at 5, the reward rows fill 6 to 11, and the action, GIF and
        // close views take 12 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_title_name, 4);
        sViewsWithIds.put(R.id.tv_rules, 5);
        sViewsWithIds.put(R.id.ll_1_gold, 6);
        sViewsWithIds.put(R.id.tv_1_gold, 7);
        sViewsWithIds.put(R.id.ll_2_integral, 8);
        sViewsWithIds.put(R.id.tv_2_integral, 9);
        sViewsWithIds.put(R.id.ll_3_experience, 10);
        sViewsWithIds.put(R.id.tv_3_experience, 11);
        // R.id.ibReceive is read as a TextView (btnAction), so the layout's view with that id must
        // be a TextView or one of its subclasses.
        sViewsWithIds.put(R.id.ibReceive, 12);
        sViewsWithIds.put(R.id.iv_ad, 13);
        sViewsWithIds.put(R.id.ic_pakage_cancle, 14);
    }

    public DialogRedEnvelopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 15 slots are the root plus fourteen ids; index 14 is the highest read.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnAction = (TextView) bindings[12];
        // Some field names differ from their ids: ivClose is ic_pakage_cancle, and ivRedEnvelop is
        // iv_ad, the GIF view.
        this.ivClose = (ImageView) bindings[14];
        this.ivRedEnvelop = (GifImageView) bindings[13];
        this.ivTop = (ImageView) bindings[2];
        // The reward rows keep the One, Two and Three naming against ids numbered 1, 2 and 3; for
        // example, llThreeExperience at slot 10 is ll_3_experience.
        this.llOneGold = (LinearLayout) bindings[6];
        this.llTwoIntegral = (LinearLayout) bindings[8];
        this.llThreeExperience = (LinearLayout) bindings[10];
        this.llContent = (LinearLayout) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlMain = (RelativeLayout) bindings[1];
        this.tvOneGold = (TextView) bindings[7];
        this.tvTwoIntegral = (TextView) bindings[9];
        this.tvThreeExperience = (TextView) bindings[11];
        this.tvRules = (TextView) bindings[5];
        this.tvTitleName = (TextView) bindings[4];
        setRootTag(root);
        // This marks the binding dirty with 0x1 and queues a pass; until that pass runs,
        // hasPendingBindings returns true.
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

    public static DialogRedEnvelopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this string, including null, throws before a binding is created.
        if (!"layout/dialog_red_envelop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRedEnvelopBinding(bindingComponent, view);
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
