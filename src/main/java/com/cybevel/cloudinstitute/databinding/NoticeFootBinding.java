/*
 * Binds the layout tagged "layout/main_notice_footlayout_0", turning its root LinearLayout and its
 * one TextView into public fields. bind() guards construction with the tag check, and the
 * constructor maps two slots. The rebind methods only maintain dirtyFlags because the class has no
 * variables.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class NoticeFootBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final TextView tvMoreNotice;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_more_notice, 1);
    }

    public NoticeFootBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers slot 0 for the root and slot 1 for tv_more_notice, the only id in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMoreNotice = (TextView) bindings[1];
        // Registers this binding on the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check holds the same lock that invalidateAll and executeBindings use, so a check
        // that races with a reset sees either 1 or 0, never a torn long.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound variables: only the dirty flags are cleared
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static NoticeFootBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/main_notice_footlayout_0".equals(view.getTag())) {
            return new NoticeFootBinding(bindingComponent, view);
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
