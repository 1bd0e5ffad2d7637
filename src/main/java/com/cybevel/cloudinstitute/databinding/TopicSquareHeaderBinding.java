/*
 * Binds a layout that consists only of its LinearLayout root and exposes that root twice, as
 * topicLayout and as the plain View topicView. No child ids are mapped, so mapBindings returns a
 * single slot.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class TopicSquareHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child view needs a slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    public final LinearLayout topicLayout;
    public final View topicView;

    public TopicSquareHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.topicLayout = (LinearLayout) bindings[0];
        this.topicLayout.setTag(null);
        // Same object as topicLayout, so the second setTag(null) repeats the first on that one
        // view.
        this.topicView = (View) bindings[0];
        this.topicView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flag together; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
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

    public static TopicSquareHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any other tag, including a tag already cleared by an earlier binding of this
        // view.
        if ("layout/header_topic_square_0".equals(view.getTag())) {
            return new TopicSquareHeaderBinding(bindingComponent, view);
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
