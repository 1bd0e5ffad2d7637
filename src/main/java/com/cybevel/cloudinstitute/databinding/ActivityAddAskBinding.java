/*
 * Binds the add-ask screen's layout by finding its views once, keeping them in final fields, and
 * nesting the upload-image layout as a child binding. The constructor fills an 18-slot array
 * through mapBindings, casts each slot into its field, tags the root with this binding and calls
 * invalidateAll, which schedules the first pass. Each later pass clears dirtyFlags under the lock
 * and then runs the child binding. There are no variables or observed fields, so nothing else is
 * written to the views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class ActivityAddAskBinding extends ViewDataBinding {

    /**
     * Eighteen slots: the root at 0, the container holding the include at 1, the included binding
     * at 2, and the fifteen id-mapped views at 3 through 17.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(18);

    /**
     * Maps each view id to its slot in the bindings array; each slot must be unique and below 18,
     * or a field receives the wrong view.
     */
    private static final SparseIntArray viewsWithIds;

    public final CheckBox checkReward10;

    public final CheckBox checkReward15;

    public final CheckBox checkReward5;

    public final ContainsEmojiEditText etTab11Lsv;

    public final UploadImgBinding includeUploadImg;

    public final ImageView ivZhuce1Back;

    public final LinearLayout llKind;

    public final RadioButton rbAnswer;

    public final RadioButton rbExam;

    public final RadioButton rbInterest;

    public final RadioButton rbOther;

    public final RadioGroup radioGroup;

    public final RelativeLayout rlContainer;

    public final RelativeLayout rlTab1MainAnchor;

    private final RelativeLayout rlRoot;

    public final TextView tvAddaskGoldsValue;

    public final TextView tvSingup;

    public final TextView tvTitle;

    private long dirtyFlags;

    static {
        // The view at slot 1 contains one include of R.layout.include_upload_img, whose binding
        // mapBindings places at slot 2.
        includes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{2}, new int[]{R.layout.include_upload_img});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab1_main_anchor, 3);
        sparseIntArray.put(R.id.zhuce1_back, 4);
        sparseIntArray.put(R.id.tv_title, 5);
        sparseIntArray.put(R.id.iv_singup, 6);
        sparseIntArray.put(R.id.et_tab11_lsv, 7);
        sparseIntArray.put(R.id.linearKind, 8);
        sparseIntArray.put(R.id.group, 9);
        sparseIntArray.put(R.id.rb_answer, 10);
        sparseIntArray.put(R.id.rb_exam, 11);
        sparseIntArray.put(R.id.rb_interest, 12);
        sparseIntArray.put(R.id.rb_other, 13);
        sparseIntArray.put(R.id.tv_addask_golds_value, 14);
        sparseIntArray.put(R.id.checkReward5, 15);
        sparseIntArray.put(R.id.checkReward10, 16);
        sparseIntArray.put(R.id.checkReward15, 17);
    }

    public ActivityAddAskBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // All bits set until invalidateAll at the end of the constructor replaces the value with
        // 2.
        this.dirtyFlags = -1;
        // Walks the view tree from root and returns the views by slot; each cast below depends on
        // its slot holding the view type declared in the layout, or it throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.checkReward10 = (CheckBox) bindings[16];
        this.checkReward15 = (CheckBox) bindings[17];
        this.checkReward5 = (CheckBox) bindings[15];
        this.etTab11Lsv = (ContainsEmojiEditText) bindings[7];
        this.rlContainer = (RelativeLayout) bindings[1];
        // Clears the tag mapBindings used to locate this container; the root's tag is cleared the
        // same way a few lines below.
        this.rlContainer.setTag(null);
        this.radioGroup = (RadioGroup) bindings[9];
        this.includeUploadImg = (UploadImgBinding) bindings[2];
        // Registers the include as a child of this binding; executeBindings, invalidateAll and
        // hasPendingBindings all forward to it.
        setContainedBinding(this.includeUploadImg);
        this.tvSingup = (TextView) bindings[6];
        this.llKind = (LinearLayout) bindings[8];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rbAnswer = (RadioButton) bindings[10];
        this.rbExam = (RadioButton) bindings[11];
        this.rbInterest = (RadioButton) bindings[12];
        this.rbOther = (RadioButton) bindings[13];
        this.rlTab1MainAnchor = (RelativeLayout) bindings[3];
        this.tvAddaskGoldsValue = (TextView) bindings[14];
        this.tvTitle = (TextView) bindings[5];
        this.ivZhuce1Back = (ImageView) bindings[4];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includeUploadImg);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 2 and also invalidates the include, so both report pending work
            // until the next pass runs.
            this.dirtyFlags = 2;
        }
        this.includeUploadImg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeUploadImg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only a root tagged layout/activity_add_ask_0; any other tag, including null, throws
     * with that tag in the message.
     */
    public static ActivityAddAskBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_add_ask_0".equals(view.getTag())) {
            return new ActivityAddAskBinding(bindingComponent, view);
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
