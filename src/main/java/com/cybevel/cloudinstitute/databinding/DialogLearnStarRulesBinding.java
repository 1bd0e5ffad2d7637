/*
 * Exposes the rules text and close text of the learn-star rules dialog under a private FrameLayout
 * root. bind checks the layout tag, the constructor maps three slots and casts them, and each
 * binding pass only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DialogLearnStarRulesBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root field is private, so outside code reaches the root only through the base class's
     * root view.
     */
    private final FrameLayout rootLayout;
    public final TextView tvClose;
    public final TextView tvRules;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rules, 1);
        // tvClose is read from R.id.tv_close1, not from tv_close, at slot 2.
        sViewsWithIds.put(R.id.tv_close1, 2);
    }

    public DialogLearnStarRulesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The three slots are the root at 0, tv_rules at 1 and tv_close1 at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvClose = (TextView) bindings[2];
        this.tvRules = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each call overwrites the flags with 0x1 and queues a pass, so repeated calls just
            // re-mark the same single flag.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogLearnStarRulesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_learn_star_rules_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLearnStarRulesBinding(bindingComponent, view);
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
