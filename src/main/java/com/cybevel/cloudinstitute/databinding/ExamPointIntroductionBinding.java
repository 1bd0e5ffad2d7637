/*
 * Binds the exam point introduction screen, exposing a WebView and an empty-state view inside a
 * RelativeLayout root. mapBindings fills a three-slot array: slot 0 for the root, and slots 1 and
 * 2 from sViewsWithIds. The constructor casts each entry into its field. No variables or observed
 * fields exist, so the remaining methods only track a dirty flag. invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ExamPointIntroductionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final JeaEmptyLayout emptyLayout;
    public final WebView nsWebview;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // These slot numbers decide which bindings index each cast in the constructor reads, so
        // changing one means changing both.
        sViewsWithIds.put(R.id.ns_webview, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
    }

    public ExamPointIntroductionBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.emptyLayout = (JeaEmptyLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag once mapping is done.
        this.rootLayout.setTag(null);
        this.nsWebview = (WebView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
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
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ExamPointIntroductionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this literal exactly, spelling included; any other value, null
        // included, throws.
        if (!"layout/activity_exampoint_introdution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExamPointIntroductionBinding(bindingComponent, view);
    }
}
