/*
 * Wraps a layout whose root is the web view itself, so mapBindings needs one slot and no id table,
 * and webView is both the root and the only field. bind accepts a view only when its tag matches
 * this layout's tag. The constructor then clears that tag, registers the binding on the root and
 * requests a first rebind. With no variables, executeBindings just clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.view.MyWebview;

public class FragmentExaminationPointDetailWebDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final MyWebview webView;
    private long mDirtyFlags = -1L;
    public FragmentExaminationPointDetailWebDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings
            = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.webView = (MyWebview)bindings[0];
        // The web view is the root passed to bind, so clearing its tag means a second bind call on
        // it throws.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExaminationPointDetailWebDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_examination_point_detail_web_detail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentExaminationPointDetailWebDetailBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id because this binding accepts none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
