/*
 * Exposes the views of an image-upload cell: an image, a hint label and a delete icon under a
 * RelativeLayout root. The constructor maps the three ids into slots 1 to 3 of a four-slot array
 * and gives each slot to several fields, ten view fields over four views in all. It then stores
 * the binding on the root and schedules a pass. Since the aliased fields are the same objects, a
 * change made through one field shows through all the others for that slot.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class UploadImgBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot: img_dynamic_upload at 1, hint at 2 and del_img at 3, with slot 0 for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView delImg;
    /**
     * Same view as delImg, slot 3.
     */
    public final ImageView deleteImageView;
    public final ImageView imgDynamicUpload;
    public final ImageView uploadView;
    /**
     * imgDynamicUpload, uploadView and uploadImageView all hold the slot-1 view.
     */
    public final ImageView uploadImageView;
    public final TextView uploadTip;
    public final TextView uploadPlaceholder;
    /**
     * uploadTip, uploadPlaceholder and uploadHint all hold the slot-2 view with id hint, so text
     * set through one appears through the others.
     */
    public final TextView uploadHint;
    private long mDirtyFlags;
    public final RelativeLayout uploadLayout;
    /**
     * Same root view as uploadLayout, both from slot 0.
     */
    public final RelativeLayout uploadImgLayout;

    static {
        sViewsWithIds.put(R.id.img_dynamic_upload, 1);
        sViewsWithIds.put(R.id.hint, 2);
        sViewsWithIds.put(R.id.del_img, 3);
    }

    public UploadImgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root plus three ids, even though ten fields read them.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Both fields cast slot 3 to ImageView, so del_img has to be an ImageView or construction
        // throws ClassCastException.
        this.delImg = (ImageView) bindings[3];
        this.deleteImageView = (ImageView) bindings[3];
        this.imgDynamicUpload = (ImageView) bindings[1];
        this.uploadView = (ImageView) bindings[1];
        this.uploadImageView = (ImageView) bindings[1];
        // The three TextView casts all read slot 2, so the hint view has to be a TextView.
        this.uploadTip = (TextView) bindings[2];
        this.uploadPlaceholder = (TextView) bindings[2];
        this.uploadHint = (TextView) bindings[2];
        this.uploadLayout = (RelativeLayout) bindings[0];
        this.uploadImgLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, the string bind matched; uploadImgLayout is the same view,
        // so its plain tag is cleared too.
        this.uploadLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 with a pass requested, so hasPendingBindings is true straight after
        // construction.
        invalidateAll();
    }

    public static UploadImgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose plain tag equals this string; null or any other tag throws
        // with that tag in the message.
        if ("layout/include_upload_img_0".equals(view.getTag())) {
            return new UploadImgBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Takes and clears the flag under the lock; no view values are written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 and requests a pass once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Nonzero means pending: 1 after invalidateAll, 0 after executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables are declared, so every setVariable call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
