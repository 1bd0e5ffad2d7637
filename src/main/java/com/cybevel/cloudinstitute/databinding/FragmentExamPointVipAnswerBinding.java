/*
 * Binds the VIP variant of the exam point answer screen, with the same four-slot layout as the
 * plain answer screen: root linear layout, content container, pull-to-refresh list and error
 * layout. The constructor fills the slots from the id table, clears the root tag and stores the
 * binding on the root before marking itself dirty. The only state is a dirty flag guarded by the
 * instance lock, set by invalidateAll and cleared by executeBindings.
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

public class FragmentExamPointVipAnswerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final JeaEmptyLayout errorLayout;

    public final RelativeLayout flContent;

    public final PullToRefreshListView listView;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }

    public FragmentExamPointVipAnswerBinding(DataBindingComponent bindingComponent, View root) {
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
        // Reading and clearing the flag in one locked block keeps a concurrent invalidateAll from
        // being lost between the read and the reset.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExamPointVipAnswerBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A root carrying another layout's tag, such as the plain answer layout's, is rejected
        // here even though its view ids match.
        if (!"layout/fragment_exam_point_vip_answer_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentExamPointVipAnswerBinding(bindingComponent, view);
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
