/*
 * Maps the two buttons of the authorization screen to fields over a three-slot binding array, with
 * no includes and no variables. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, but no view is ever updated from it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class AuthorizedBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button authButton;
    public final Button preButton;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public AuthorizedBinding(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 matches the flag value 1 written by invalidateAll.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and slots 1 and 2 are the buttons keyed by their ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.authButton = (Button) bindings[1];
        this.preButton = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() matched, so a repeat bind() on this view throws.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public static AuthorizedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only this exact tag string; any other value, null included, throws.
        if ("layout/activity_authorized_0".equals(view.getTag())) {
            return new AuthorizedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.btn_auth, 1);
        sViewsWithIds.put(R.id.btn_pre, 2);
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does here.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // True only while an invalidate has not yet been consumed by a pass.
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
