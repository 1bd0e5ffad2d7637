/*
 * Gives the timeline header layout typed fields for three FrameLayout sections: publish,
 * questions-and-answers and topic. The layout has no includes or variables, so invalidateAll and
 * executeBindings only set and clear the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class TimelineHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flPublish;
    public final FrameLayout flQuestionsAndAnswers;
    public final FrameLayout flTopic;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.fl_publish maps to slot 1, fl_questions_and_answers to 2 and fl_topic to 3, in that
        // order in the fields below.
        sViewsWithIds.put(R.id.fl_publish, 1);
        sViewsWithIds.put(R.id.fl_questions_and_answers, 2);
        sViewsWithIds.put(R.id.fl_topic, 3);
    }

    public TimelineHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the three sections plus the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flPublish = (FrameLayout) bindings[1];
        this.flQuestionsAndAnswers = (FrameLayout) bindings[2];
        this.flTopic = (FrameLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root loses its layout-name tag before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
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
            // Marks a pass as due ahead of requestRebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock so hasPendingBindings reads false after the pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TimelineHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout name is accepted; anything else throws.
        if ("layout/fragment_timeline_header_0".equals(view.getTag())) {
            return new TimelineHeaderBinding(bindingComponent, view);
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
