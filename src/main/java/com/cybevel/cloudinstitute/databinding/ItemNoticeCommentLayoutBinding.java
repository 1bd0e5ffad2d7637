/*
 * Gives one notice comment list item typed fields for its six views, filled once in the
 * constructor from a five-entry id table plus the root in slot 0. No variables, observable fields
 * or includes are bound. So invalidateAll only sets the dirty flag and requests a rebind,
 * executeBindings only clears it, and hasPendingBindings reports whether it is non-zero.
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

public class ItemNoticeCommentLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ids take slots 1 to 5; slot 0 is the root, stored as rootLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView content;
    public final ImageView ivAvatar;
    public final LinearLayout rootLayout;
    public final TextView tvTime;
    public final UpVoteView upvoteViewDiscuss;
    public final TextView userName;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.upvoteView_discuss, 5);
    }

    public ItemNoticeCommentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 6 is the root slot plus five ids; adding an id means slot 6 and a size of 7.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.content = (TextView) bindings[3];
        this.ivAvatar = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTime = (TextView) bindings[4];
        // The upvoteView_discuss id must name an UpVoteView, or this cast throws
        // ClassCastException.
        this.upvoteViewDiscuss = (UpVoteView) bindings[5];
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

    public static ItemNoticeCommentLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException naming the tag.
        if ("layout/item_notice_comment_layout_0".equals(view.getTag())) {
            return new ItemNoticeCommentLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings only compares the flag with 0, so 1 simply means pending until
            // executeBindings clears it.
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
