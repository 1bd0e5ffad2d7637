/*
 * Gives one discussion list item typed fields for the nine views of its layout, filled once in the
 * constructor from the id-to-slot table. No variables, observable fields or included layouts
 * exist, so the only state is the dirty flag. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it without writing to any view, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.UpVoteView;

public class ItemDiscussionsLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0, the root held in
     * rootLayout, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView commentCount;
    public final LinearLayout commentLayout;
    public final TextView content;
    public final ImageView ivAvatar;
    public final TextView ivMarke;
    public final LinearLayout rootLayout;
    public final TextView tvTime;
    public final UpVoteView upvoteViewDiscuss;
    public final TextView userName;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.iv_marke, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.comment_layout, 6);
        sViewsWithIds.put(R.id.comment_count, 7);
        sViewsWithIds.put(R.id.upvoteView_discuss, 8);
    }

    public ItemDiscussionsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 9 is slot 0 plus the eight ids of the table; a new id would take slot 9 and need a
        // size of 10.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        this.commentCount = (TextView) bindings[7];
        this.commentLayout = (LinearLayout) bindings[6];
        this.content = (TextView) bindings[4];
        this.ivAvatar = (ImageView) bindings[1];
        this.ivMarke = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the slot-0 view's tag once it is mapped; if that is the view passed to bind, a
        // second bind on it fails the tag test and throws.
        this.rootLayout.setTag(null);
        this.tvTime = (TextView) bindings[5];
        this.upvoteViewDiscuss = (UpVoteView) bindings[8];
        this.userName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public static ItemDiscussionsLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry exactly this layout tag; any other value, null included, throws.
        if ("layout/item_discussions_layout_0".equals(view.getTag())) {
            return new ItemDiscussionsLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and resetting happen under the same lock that invalidateAll and
            // hasPendingBindings use; no view is written afterwards because nothing is bound.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the binding dirty and requestRebind schedules executeBindings, which sets it
            // back to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
