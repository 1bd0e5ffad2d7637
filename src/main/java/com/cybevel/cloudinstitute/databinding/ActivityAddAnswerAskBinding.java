/*
 * Binds the views of the activity_add_answer_ask layout to typed fields and wraps an included
 * upload-image layout as a child binding. bind() checks the root's tag and then calls the
 * constructor. The constructor fills the fields from the array that mapBindings() returns, using
 * the slot numbers fixed in the static block. No variables are bound, so executeBindings() only
 * clears mDirtyFlags and then runs the child's pending bindings. invalidateAll(),
 * hasPendingBindings() and executeBindings() share the object's lock over mDirtyFlags, and each
 * also passes through to includeUploadImg.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class ActivityAddAnswerAskBinding extends ViewDataBinding {
    /**
     * Sized 13 to match the binding array length that the constructor passes to mapBindings().
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray SPARSE_VIEWS;
    public final ContainsEmojiEditText etTab11Lsv;
    public final RelativeLayout contentLayout;
    public final UploadImgBinding includeUploadImg;
    public final TextView ivSingup;
    public final LinearLayout linearAnswerAskAward;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final RelativeLayout tab1MainAnchor;
    public final TextView tvAnswerValueCoins;
    public final CheckBox tvReward10;
    public final CheckBox tvReward15;
    public final CheckBox tvReward5;
    public final TextView tvTitle;
    public final ImageView zhuce1Back;

    static {
        // The include_upload_img layout sits inside the view at slot 1 (contentLayout), and its
        // binding is stored at slot 2 of the array. Slots 3 to 12 come from SPARSE_VIEWS below.
        INCLUDES.setIncludes(1, new String[]{"include_upload_img"}, new int[]{2}, new int[]{R.layout.include_upload_img});
        // Maps view ids to binding-array slots, and mapBindings() puts each view it finds with one
        // of these ids at that slot. Each number must agree with the cast in the constructor: for
        // example, R.id.et_tab11_lsv at 7 is read back as bindings[7].
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.tab1_main_anchor, 3);
        SPARSE_VIEWS.put(R.id.zhuce1_back, 4);
        SPARSE_VIEWS.put(R.id.tv_title, 5);
        SPARSE_VIEWS.put(R.id.iv_singup, 6);
        SPARSE_VIEWS.put(R.id.et_tab11_lsv, 7);
        SPARSE_VIEWS.put(R.id.linear_answer_ask_award, 8);
        SPARSE_VIEWS.put(R.id.tv_answer_value_coins, 9);
        SPARSE_VIEWS.put(R.id.tvReward5, 10);
        SPARSE_VIEWS.put(R.id.tvReward10, 11);
        SPARSE_VIEWS.put(R.id.tvReward15, 12);
    }

    public ActivityAddAnswerAskBinding(DataBindingComponent bindingComponent, View view) {
        // One local field for the single include, which is why invalidateAll() uses 2 (1 << 1) as its flag.
        super(bindingComponent, view, 1);
        // Every bit is set here until the invalidateAll() call at the end narrows the flags to 2.
        this.mDirtyFlags = -1L;
        // Slots 0 and 1 have no SPARSE_VIEWS entry, so they are matched through their tags, and
        // the lines that follow clear those tags.
        Object[] bindings = mapBindings(bindingComponent, view, 13, INCLUDES, SPARSE_VIEWS);
        this.etTab11Lsv = (ContainsEmojiEditText) bindings[7];
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includeUploadImg = (UploadImgBinding) bindings[2];
        // Makes this binding the container of the include, so rebind requests from the child are
        // routed through this one.
        setContainedBinding(this.includeUploadImg);
        this.ivSingup = (TextView) bindings[6];
        this.linearAnswerAskAward = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tab1MainAnchor = (RelativeLayout) bindings[3];
        this.tvAnswerValueCoins = (TextView) bindings[9];
        this.tvReward10 = (CheckBox) bindings[11];
        this.tvReward15 = (CheckBox) bindings[12];
        this.tvReward5 = (CheckBox) bindings[10];
        this.tvTitle = (TextView) bindings[5];
        this.zhuce1Back = (ImageView) bindings[4];
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(view);
        // invalidateAll() calls includeUploadImg.invalidateAll(), so it has to run after that field is assigned.
        invalidateAll();
    }

    public static ActivityAddAnswerAskBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals(), so a null tag gives false rather than a
        // NullPointerException and ends in the exception below.
        if ("layout/activity_add_answer_ask_0".equals(view.getTag())) {
            return new ActivityAddAnswerAskBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // Reset under the lock invalidateAll() and hasPendingBindings() use, and before the include is handled.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The child's pending bindings run after this binding's own flags have been cleared.
        executeBindingsOn(this.includeUploadImg);
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the first bit above the one local field. Assigning it, rather than OR-ing
            // it in, replaces any earlier value.
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated before requestRebind(), so the scheduled pass also refreshes
        // the include.
        this.includeUploadImg.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding still counts as pending while the include has work, even when its own flags
        // are 0.
        return this.includeUploadImg.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a field change never marks this binding dirty.
        return false;
    }
}
