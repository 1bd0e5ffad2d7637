/*
 * Maps the authentication form's views (three edit fields, an id-card image, a sample label and a
 * next button) into fields, and drives one nested UploadImgBinding. The static block places the
 * include under slot 1 and ids in slots 3 to 8. The constructor casts the filled 9-slot array, and
 * the lifecycle methods handle a single dirty flag before delegating to the upload binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class AuthenticationBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    public final Button nextButton;
    public final EditText idCardEdit;
    public final EditText nameEdit;
    public final EditText phoneEdit;
    public final UploadImgBinding includedUpload;
    public final ImageView idCardImage;
    private final LinearLayout rootLayout;
    private final LinearLayout childLayout;
    public final TextView sampleText;
    private long mDirtyFlags = -1;

    public AuthenticationBinding(DataBindingComponent bindingComponent, View root) {
        // A local field count of 1 matches the flag value 2 used in invalidateAll.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the include's parent, slot 2 the upload binding, and slots 3
        // to 8 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nextButton = (Button) bindings[8];
        this.idCardEdit = (EditText) bindings[5];
        this.nameEdit = (EditText) bindings[3];
        this.phoneEdit = (EditText) bindings[4];
        this.includedUpload = (UploadImgBinding) bindings[2];
        setContainedBinding(this.includedUpload);
        this.idCardImage = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removing the tag means bind() on this same view no longer matches and throws.
        this.rootLayout.setTag((Object) null);
        this.childLayout = (LinearLayout) bindings[1];
        // This view needed a tag only so mapBindings could find the include's parent.
        this.childLayout.setTag((Object) null);
        this.sampleText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static AuthenticationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, ends in the throw below.
        if ("layout/activity_authentication_0".equals(view.getTag())) {
            return new AuthenticationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // include_upload_img sits inside slot 1 and is stored as a binding in slot 2.
        sIncludes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{2}, new int[]{R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
        sViewsWithIds.put(R.id.edit_id_card, 5);
        sViewsWithIds.put(R.id.iv_id_card, 6);
        sViewsWithIds.put(R.id.tv_sample, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The form binds no expressions itself; the pass only runs the upload binding.
        executeBindingsOn(this.includedUpload);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The upload binding is invalidated first so the scheduled pass refreshes it too.
        this.includedUpload.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero own flag returns true before the include is consulted.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includedUpload.hasPendingBindings();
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
