/*
 * Wraps an inflated layout tree in an Android data binding object that exposes its views as typed
 * public fields and owns one nested binding for an included upload section. The static tables are
 * built once. The constructor passes them to mapBindings, which fills a 17-slot array that every
 * field is cast from. invalidateAll sets mDirtyFlags under this object's lock and schedules a
 * pass. executeBindings clears the flags and then runs the included binding, and
 * hasPendingBindings reports pending work from either one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class AddAskVipBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ContainsEmojiEditText etTab11Lsv;
    public final RelativeLayout flContent;
    public final RadioGroup group;
    public final UploadImgBinding includeUploadImg;
    public final TextView ivSingup;
    /**
     * -1 sets every bit, so the binding starts dirty; the constructor's invalidateAll then narrows
     * it to 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RadioButton rbAnswer;
    public final RadioButton rbExam;
    public final RadioButton rbInterest;
    public final RadioButton rbOther;
    public final RelativeLayout rlTotal;
    public final RelativeLayout tab1MainAnchor;
    public final TextView totalCount;
    public final TextView tvIp;
    public final TextView tvTitle;
    public final TextView tvTotal;
    public final ImageView zhuce1Back;

    static {
        // Sized to the 17 slots: slot 0, the root, contains include_upload_img, whose nested
        // binding lands in slot 1 and is inflated from R.layout.include_upload_img.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"include_upload_img"}, new int[]{1}, new int[]{R.layout.include_upload_img});
        // Maps each view id to a slot: R.id.rb_answer maps to 13, so mapBindings stores that
        // RadioButton in bindings[13] and the constructor casts it into rbAnswer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 2);
        sViewsWithIds.put(R.id.zhuce1_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_singup, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
        sViewsWithIds.put(R.id.et_tab11_lsv, 7);
        sViewsWithIds.put(R.id.rl_total, 8);
        sViewsWithIds.put(R.id.tv_ip, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.total_count, 11);
        sViewsWithIds.put(R.id.group, 12);
        sViewsWithIds.put(R.id.rb_answer, 13);
        sViewsWithIds.put(R.id.rb_exam, 14);
        sViewsWithIds.put(R.id.rb_interest, 15);
        sViewsWithIds.put(R.id.rb_other, 16);
    }

    public AddAskVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // A mapped id absent from the tree leaves its slot null, so the matching field is null; a
        // view of another class throws ClassCastException on its cast.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.etTab11Lsv = (ContainsEmojiEditText) bindings[7];
        this.flContent = (RelativeLayout) bindings[6];
        this.group = (RadioGroup) bindings[12];
        this.includeUploadImg = (UploadImgBinding) bindings[1];
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests go through this binding.
        setContainedBinding(this.includeUploadImg);
        this.ivSingup = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view itself; its plain tag, the layout name that bind checked, is
        // cleared before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.rbAnswer = (RadioButton) bindings[13];
        this.rbExam = (RadioButton) bindings[14];
        this.rbInterest = (RadioButton) bindings[15];
        this.rbOther = (RadioButton) bindings[16];
        this.rlTotal = (RelativeLayout) bindings[8];
        this.tab1MainAnchor = (RelativeLayout) bindings[2];
        this.totalCount = (TextView) bindings[11];
        this.tvIp = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[4];
        this.tvTotal = (TextView) bindings[10];
        this.zhuce1Back = (ImageView) bindings[3];
        setRootTag(root);
        // Must stay after the field assignments, because invalidateAll dereferences
        // includeUploadImg.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included upload view is checked outside the lock
        return this.includeUploadImg.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeUploadImg.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock means a concurrent invalidateAll either lands
            // before the reset or leaves the flags dirty for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeUploadImg);
    }

    public static AddAskVipBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this test and reaches the exception below, which reports
        // the actual tag.
        if ("layout/activity_add_ask_vip_0".equals(view.getTag())) {
            return new AddAskVipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
