/*
 * Binds the activity_question_detail layout. It maps the list, empty-state, error and
 * comment-input views by id, and wraps the included title bar in a child binding. Each lifecycle
 * method on this binding also acts on the title bar binding, so refreshing this screen refreshes
 * the title bar as well. There are no variables, so the only own state is the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class QuestionDetailBinding extends ViewDataBinding {
    /**
     * Sized 11 to match the slot array passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnSend;
    public final EditText editComment;
    public final JeaEmptyLayout errorLayout;
    public final ImageView ivEmpty;
    public final View line;
    public final RelativeLayout llCenterAdd;
    public final PullToRefreshListView llTab11Lsv;
    public final RelativeLayout rlRoot;
    public final RelativeLayout sendCommentLayout;
    public final TitlebarLayoutBinding titlebarLayout;
    public final TextView tvEmpty;
    private long mDirtyFlags = -1;

    static {
        // The root in slot 0 holds the titlebar_layout include, which becomes the child binding in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"titlebar_layout"}, new int[]{1}, new int[]{R.layout.titlebar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.send_comment_layout, 8);
        sViewsWithIds.put(R.id.edit_comment, 9);
        sViewsWithIds.put(R.id.btn_send, 10);
    }

    public QuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 matches the single included binding, and invalidateAll's flag of 2 is the bit just
        // above it.
        super(bindingComponent, root, 1);
        // Eleven slots: the root at 0, the title bar at 1 and the id-mapped views at 2 to 10.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSend = (TextView) bindings[10];
        this.editComment = (EditText) bindings[9];
        this.errorLayout = (JeaEmptyLayout) bindings[6];
        this.ivEmpty = (ImageView) bindings[3];
        this.line = (View) bindings[7];
        this.llCenterAdd = (RelativeLayout) bindings[2];
        this.llTab11Lsv = (PullToRefreshListView) bindings[5];
        this.rlRoot = (RelativeLayout) bindings[0];
        // The root was found by its binding tag, which is cleared once the view is placed.
        this.rlRoot.setTag(null);
        this.sendCommentLayout = (RelativeLayout) bindings[8];
        this.titlebarLayout = (TitlebarLayoutBinding) bindings[1];
        // Ties the title bar binding to this one as a contained child.
        setContainedBinding(this.titlebarLayout);
        this.tvEmpty = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static QuestionDetailBinding bind(View view, DataBindingComponent component) {
        // A null tag or a different tag fails here, and the exception reports the tag that was
        // found.
        if ("layout/activity_question_detail_0".equals(view.getTag())) {
            return new QuestionDetailBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flag under the lock, so an invalidation that comes later still
            // leaves work for the next pass.
            this.mDirtyFlags = 0;
        }
        // The only work here is flushing the title bar's own pending bindings.
        executeBindingsOn(this.titlebarLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1: the bit after the one local field slot.
            this.mDirtyFlags = 2;
        }
        // The child is invalidated as well, so a full refresh reaches the title bar.
        this.titlebarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock. A pending title bar counts as pending for this
        // screen.
        if (this.titlebarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
