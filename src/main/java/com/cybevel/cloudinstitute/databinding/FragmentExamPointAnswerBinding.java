/*
 * Gives typed access to the exam point answer list screen: a content container, a pull-to-refresh
 * list and an error or empty layout, with the root linear layout in slot 0. The constructor
 * resolves four slots through the id table, clears the root's layout tag and attaches itself to
 * the root; bind checks that tag first. With no variables or observables, invalidateAll,
 * hasPendingBindings and executeBindings only move one flag between 1 and 0.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class FragmentExamPointAnswerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final JeaEmptyLayout errorLayout;

    public final RelativeLayout flContent;

    public final PullToRefreshListView listView;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.fl_content, 1);
        // The list field is found through this id, not one matching its field name, and is read
        // from slot 2 as a pull-to-refresh list.
        sViewsWithIds.put(R.id.ll_tab11_lsv, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }

    public FragmentExamPointAnswerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings
            = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorLayout = (JeaEmptyLayout)bindings[3];
        this.flContent = (RelativeLayout)bindings[1];
        this.listView = (PullToRefreshListView)bindings[2];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExamPointAnswerBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // An unmatched tag throws at once, so callers must pass the inflated root of this exact
        // layout, not a child view.
        if (!"layout/fragment_exam_point_answer_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentExamPointAnswerBinding(bindingComponent, view);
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
