/*
 * Binds a small layout that holds one CheckBox, cbLook, inside a private root LinearLayout. The
 * constructor maps two slots, tags the root and requests a pass that only clears dirtyFlags, since
 * nothing is bound from data.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class FragmentDoChildLookingBtnBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    public final CheckBox cbLook;

    /**
     * Private, so the root is reachable only through getRoot().
     */
    private final LinearLayout llRoot;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.cb_look, 1);
        viewsWithIds = sparseIntArray;
    }

    public FragmentDoChildLookingBtnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Two slots: the root at 0 and cb_look at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.cbLook = (CheckBox) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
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
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 1 under the lock, then schedules the pass that resets them.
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

    public static FragmentDoChildLookingBtnBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/fragment_do_child_looking_btn_0; any other tag,
        // including null, throws with that tag in the message.
        if ("layout/fragment_do_child_looking_btn_0".equals(view.getTag())) {
            return new FragmentDoChildLookingBtnBinding(bindingComponent, view);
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
