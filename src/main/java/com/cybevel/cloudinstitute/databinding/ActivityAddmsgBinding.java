/*
 * Gives the add-message screen typed access to its views and to two nested bindings, one for the
 * included title bar layout and one for the included image-upload layout. The constructor maps the
 * inflated tree once into an eight-slot array, keeps the slots as fields, registers both included
 * bindings as children and ends with invalidateAll. No variables or observable fields are bound.
 * So executeBindings only clears the dirty flags and then runs the two children, and
 * hasPendingBindings is true when this binding or either child is dirty.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class ActivityAddmsgBinding extends ViewDataBinding {
    /**
     * Eight slots: 0 and 1 are the layouts that host the includes, 2 and 3 receive the included
     * bindings, and 4 to 7 hold the id-mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

    private static final SparseIntArray sViewsWithIds;

    public final ContainsEmojiEditText addmsg;
    public final UploadImgBinding uploadImgBinding;
    private final TitlebarLayoutBinding titlebarLayout;
    private final LinearLayout rootLayout;
    private final LinearLayout mboundView1;
    public final TextView textCount;
    public final TextView textview;
    public final TextView warning;
    private long mDirtyFlags;

    static {
        // Slot 0 hosts the title bar include, whose binding goes to slot 2, and slot 1 hosts the
        // upload include at slot 3; these slots must match the casts in the constructor.
        includes.setIncludes(0, new String[]{"titlebar_layout"}, new int[]{2}, new int[]{R.layout.titlebar_layout});
        includes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{3}, new int[]{R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addmsg, 4);
        sViewsWithIds.put(R.id.tv_warning, 5);
        sViewsWithIds.put(R.id.text_count, 6);
        sViewsWithIds.put(R.id.textview, 7);
    }

    public ActivityAddmsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // -1 sets every bit, but invalidateAll at the end of the constructor replaces it with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
        this.addmsg = (ContainsEmojiEditText) bindings[4];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.uploadImgBinding = (UploadImgBinding) bindings[3];
        setContainedBinding(this.uploadImgBinding);
        this.titlebarLayout = (TitlebarLayoutBinding) bindings[2];
        setContainedBinding(this.titlebarLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textCount = (TextView) bindings[6];
        this.textview = (TextView) bindings[7];
        this.warning = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are zero at this point, so the children decide; the upload binding is asked
        // only when the title bar has nothing pending.
        if (!(this.titlebarLayout.hasPendingBindings() || this.uploadImgBinding.hasPendingBindings())) {
            z = false;
        }
        return z;
    }

    public static ActivityAddmsgBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_addmsg_0".equals(view.getTag())) {
            return new ActivityAddmsgBinding(bindingComponent, view);
        }
        // A missing tag also ends here, since equals(null) is false, and the message then ends in
        // null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Children run only after this binding has cleared its own flags, title bar first.
        executeBindingsOn(this.titlebarLayout);
        executeBindingsOn(this.uploadImgBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings writes 0
            // back.
            this.mDirtyFlags = 2;
        }
        this.titlebarLayout.invalidateAll();
        this.uploadImgBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
