/*
 * Gives the timeline topic item layout typed fields for its image, shadow, topic title, topic
 * count and close icon. The layout has no includes or variables. mDirtyFlags records whether a
 * pass is due: invalidateAll sets it under this object's lock, and executeBindings clears it.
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

public class TimelineItemTopicBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final ImageView topicIvClose;
    public final ImageView topicIvImg;
    public final View topicIvShadow;
    public final TextView topicTvTopic;
    public final TextView topicTvTopicCount;

    static {
        // R.id.topic_tv_topic_count maps to slot 4, which the constructor casts into
        // topicTvTopicCount; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topic_iv_img, 1);
        sViewsWithIds.put(R.id.topic_iv_shadow, 2);
        sViewsWithIds.put(R.id.topic_tv_topic, 3);
        sViewsWithIds.put(R.id.topic_tv_topic_count, 4);
        sViewsWithIds.put(R.id.topic_iv_close, 5);
    }

    public TimelineItemTopicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids above; an id missing from the tree leaves its
        // field null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's layout-name tag before setRootTag stores this binding.
        this.rootLayout.setTag(null);
        this.topicIvClose = (ImageView) bindings[5];
        this.topicIvImg = (ImageView) bindings[1];
        // The shadow is typed only as View, so any view class with that id is accepted.
        this.topicIvShadow = (View) bindings[2];
        this.topicTvTopic = (TextView) bindings[3];
        this.topicTvTopicCount = (TextView) bindings[4];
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
            // The flag is set before requestRebind schedules the pass that clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared atomically with respect to invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TimelineItemTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws with the tag in the message.
        if ("layout/fragment_timeline_item_topic_0".equals(view.getTag())) {
            return new TimelineItemTopicBinding(bindingComponent, view);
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
