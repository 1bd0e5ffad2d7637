/*
 * Binds the activity_paper_comment layout. It exposes a title, an empty-comment layout, an error
 * layout, a pull-to-refresh list and two separate rows that each have an edit box and a submit
 * button. The constructor fills the fields from the 11-slot array that mapBindings() builds out of
 * SPARSE_VIEWS, then calls invalidateAll(). With no variables or includes, the binding's only
 * state is mDirtyFlags, which is set by invalidateAll(), cleared by executeBindings() and read by
 * hasPendingBindings(), all under the object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivityPaperCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Keys are view ids and values are slots 1 to 10. Slot 0 is the root, which is matched by its
     * tag.
     */
    private static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    public final ImageButton btnSubmit;
    public final ImageButton btnSubmit2;
    public final EditText editReply;
    public final EditText editReply2;
    public final JeaEmptyLayout errorLayout;
    public final LinearLayout linearEditComment;
    public final LinearLayout linearEditComment2;
    public final LinearLayout linearNoComment;
    private long mDirtyFlags = -1;
    public final PullToRefreshListView pullToRefresh;
    public final LinearLayout rootLayout;
    public final TextView tvPaperCommentTitle;

    static {
        // The two edit rows use separate ids and slots: the row ending in 2 uses slots 4 to 6, and
        // the other row uses slots 8 to 10.
        SPARSE_VIEWS.put(R.id.tvPaperCommentTitle, 1);
        SPARSE_VIEWS.put(R.id.linearNoComment, 2);
        SPARSE_VIEWS.put(R.id.error_layout, 3);
        SPARSE_VIEWS.put(R.id.linearEditComment2, 4);
        SPARSE_VIEWS.put(R.id.editReply2, 5);
        SPARSE_VIEWS.put(R.id.btnSubmit2, 6);
        SPARSE_VIEWS.put(R.id.pull_to_refresh, 7);
        SPARSE_VIEWS.put(R.id.linearEditComment, 8);
        SPARSE_VIEWS.put(R.id.editReply, 9);
        SPARSE_VIEWS.put(R.id.btnSubmit, 10);
    }

    public ActivityPaperCommentBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The array has 11 slots: the root at 0 plus the ten ids above. Each cast below reads the
        // slot that its id was given.
        Object[] bindings = mapBindings(bindingComponent, view, 11, INCLUDES, SPARSE_VIEWS);
        this.btnSubmit = (ImageButton) bindings[10];
        this.btnSubmit2 = (ImageButton) bindings[6];
        this.editReply = (EditText) bindings[9];
        this.editReply2 = (EditText) bindings[5];
        this.errorLayout = (JeaEmptyLayout) bindings[3];
        this.linearEditComment = (LinearLayout) bindings[8];
        this.linearEditComment2 = (LinearLayout) bindings[4];
        this.linearNoComment = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared once the field holds the view.
        this.rootLayout.setTag(null);
        this.pullToRefresh = (PullToRefreshListView) bindings[7];
        this.tvPaperCommentTitle = (TextView) bindings[1];
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(view);
        // This runs after every field is set, moving the flags from all bits to 1 and requesting
        // the first pass.
        invalidateAll();
    }

    public static ActivityPaperCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals(), so a null tag compares false and leads to the
        // exception below.
        if ("layout/activity_paper_comment_0".equals(view.getTag())) {
            return new ActivityPaperCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock that invalidateAll() and hasPendingBindings() also hold.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag in use, because there are no local fields.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings() instead of running it during this call.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so this never asks for a rebind.
        return false;
    }
}
