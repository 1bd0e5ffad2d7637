/*
 * Binds the activity_search_user layout. It maps the title row, cancel texts, no-data text and
 * result list by id, and wraps two included search layouts in child bindings, each placed under a
 * different container. Invalidation, binding passes and pending checks on this binding also act on
 * both children, so the search header parts refresh together with the screen. There are no
 * variables, so its own state is only the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class SearchUserBinding extends ViewDataBinding {
    /**
     * Sized 10 to match the slot array. Slots 0 and 1 each hold one include.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;
    public final SearchEditBinding includeSearchEdit;
    public final SearchRelClickBinding includeSearchRelClick;
    private final LinearLayout llRoot;
    private long mDirtyFlags = -1;
    public final PullToRefreshListView pullSearchDetail;
    public final RelativeLayout relSearchUserTitle;
    public final RelativeLayout rlSearchRoot;
    public final TextView tvSearchCancelMiddle;
    public final TextView tvSearchCancelTop;
    public final TextView tvSearchNodataIndicate;
    public final TextView tvTitle;

    static {
        // The root in slot 0 holds the clickable search include, which goes into slot 2.
        sIncludes.setIncludes(0, new String[]{"include_search_rel_click"}, new int[]{2}, new int[]{R.layout.include_search_rel_click});
        // The container in slot 1 (rlSearchRoot) holds the search edit include, which goes into
        // slot 3. The two includes sit under different parents, so each gets its own entry.
        sIncludes.setIncludes(1, new String[]{"include_search_edit"}, new int[]{3}, new int[]{R.layout.include_search_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_search_user_title, 4);
        sViewsWithIds.put(R.id.tv_search_cancel_top, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_search_cancel_middle, 7);
        sViewsWithIds.put(R.id.tv_search_nodata_indicate, 8);
        sViewsWithIds.put(R.id.pull_search_detail, 9);
    }

    public SearchUserBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two included bindings, and invalidateAll's flag of 4 is the bit just
        // above them.
        super(bindingComponent, root, 2);
        // Ten slots: llRoot at 0, rlSearchRoot at 1, the includes at 2 and 3, and the id-mapped
        // views at 4 to 9.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.includeSearchEdit = (SearchEditBinding) bindings[3];
        // Registers the edit binding as a contained child; the clickable search binding is
        // registered the same way below.
        setContainedBinding(this.includeSearchEdit);
        this.includeSearchRelClick = (SearchRelClickBinding) bindings[2];
        setContainedBinding(this.includeSearchRelClick);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.pullSearchDetail = (PullToRefreshListView) bindings[9];
        this.relSearchUserTitle = (RelativeLayout) bindings[4];
        this.rlSearchRoot = (RelativeLayout) bindings[1];
        // Both tagged containers, in slots 0 and 1, have their binding tags cleared once they are
        // mapped.
        this.rlSearchRoot.setTag(null);
        this.tvSearchCancelMiddle = (TextView) bindings[7];
        this.tvSearchCancelTop = (TextView) bindings[5];
        this.tvSearchNodataIndicate = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static SearchUserBinding bind(View view, DataBindingComponent component) {
        // A null tag or any other tag fails here, and the exception shows the tag that was found.
        if ("layout/activity_search_user_0".equals(view.getTag())) {
            return new SearchUserBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flag under the lock before the children run.
            this.mDirtyFlags = 0;
        }
        // The pass flushes the clickable search binding first and the edit binding second.
        executeBindingsOn(this.includeSearchRelClick);
        executeBindingsOn(this.includeSearchEdit);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 1 << 2: the bit above the two local field slots, used as the invalidate-all
            // mark.
            this.mDirtyFlags = 4;
        }
        // Both children are invalidated too, so a full refresh covers both included layouts.
        this.includeSearchRelClick.invalidateAll();
        this.includeSearchEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock. If either one is pending, the screen counts
        // as pending.
        if (this.includeSearchRelClick.hasPendingBindings() || this.includeSearchEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
