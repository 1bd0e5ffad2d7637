/*
 * Binds the exam point feedback screen. It covers a header with a back image and title, an
 * emoji-aware text field, a radio group of three buttons, a counter area and an included
 * image-upload block. The constructor maps the tree into sixteen slots and registers the upload
 * binding as a child; hasPendingBindings, executeBindings and invalidateAll each then consult or
 * drive that child after handling the local flags. The super call declares one observed local
 * field, and invalidateAll uses the bit just above it. onFieldChange returns false, so a change
 * reported for that field marks nothing dirty.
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

public class ExamPointFeedbackBinding extends ViewDataBinding {

    /**
     * Sixteen slots: the root, the content container, the upload include and thirteen id views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The upload include sits inside slot 1, the content RelativeLayout rather than the root,
        // and its binding goes to slot 2.
        sIncludes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{2}, new int[]{R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        // Id views take slots 3 to 15. Each cast in the constructor must match the view type in
        // the layout, or construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce1_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_singup, 6);
        sViewsWithIds.put(R.id.et_tab11_lsv, 7);
        sViewsWithIds.put(R.id.rl_total, 8);
        sViewsWithIds.put(R.id.tv_ip, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.total_count, 11);
        sViewsWithIds.put(R.id.group, 12);
        sViewsWithIds.put(R.id.error_text, 13);
        sViewsWithIds.put(R.id.error_title, 14);
        sViewsWithIds.put(R.id.error_other, 15);
    }

    public final RadioButton rbErrorOther;
    public final RadioButton rbErrorText;
    public final RadioButton rbErrorTitle;
    public final ContainsEmojiEditText etTab11Lsv;
    public final RelativeLayout rlContent;
    public final RadioGroup rgGroup;
    public final UploadImgBinding includeUploadImg;
    public final TextView tvSingup;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlTotal;
    public final RelativeLayout rlTab1MainAnchor;
    public final TextView tvTotalCount;
    public final TextView tvIp;
    public final TextView tvTitle;
    public final TextView tvTotal;
    public final ImageView ivZhuce1Back;
    private long mDirtyFlags = -1;

    public ExamPointFeedbackBinding(DataBindingComponent bindingComponent, View view) {
        // The last argument is the count of local observed fields, here 1.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds);
        this.rbErrorOther = (RadioButton) bindings[15];
        this.rbErrorText = (RadioButton) bindings[13];
        this.rbErrorTitle = (RadioButton) bindings[14];
        this.etTab11Lsv = (ContainsEmojiEditText) bindings[7];
        this.rlContent = (RelativeLayout) bindings[1];
        // The container that hosts the include is a mapped parent and carries a marker tag too,
        // cleared here like the root's.
        this.rlContent.setTag(null);
        this.rgGroup = (RadioGroup) bindings[12];
        this.includeUploadImg = (UploadImgBinding) bindings[2];
        // Ties the upload binding's lifecycle to this one.
        setContainedBinding(this.includeUploadImg);
        this.tvSingup = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTotal = (RelativeLayout) bindings[8];
        this.rlTab1MainAnchor = (RelativeLayout) bindings[3];
        this.tvTotalCount = (TextView) bindings[11];
        this.tvIp = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[5];
        this.tvTotal = (TextView) bindings[10];
        this.ivZhuce1Back = (ImageView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty state in the upload include also makes this binding pending.
        if (includeUploadImg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeUploadImg);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With the one local field on bit 0x1, the invalidate-all bit is 0x2. The
            // constructor's call replaces the initial -1 with this single bit.
            mDirtyFlags = 0x2L;
        }
        // Marks the upload include dirty as well, so the scheduled pass refreshes both bindings.
        includeUploadImg.invalidateAll();
        requestRebind();
    }

    public static ExamPointFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_exam_point_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExamPointFeedbackBinding(bindingComponent, view);
    }
}
