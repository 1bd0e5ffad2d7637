/*
 * Wraps the layout tagged "layout/main_hometopic_footlayout_0" and gives its root LinearLayout, a
 * TextView and a MyGridView as fields. After bind() confirms the tag, the constructor takes one
 * mapBindings pass of three slots, stores the root under two field names and requests the initial
 * rebind, which only clears dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.MyGridView;

public class HomeTopicFootBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only tv_homeTopic (slot 1) and gridHomeTopic (slot 2) are listed; the root needs no entry
     * because mapBindings puts it in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final MyGridView lvHomeTopic;
    public final LinearLayout rootLayout;
    public final LinearLayout llHomeTopic;
    public final TextView tvHomeTopic;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_homeTopic, 1);
        sViewsWithIds.put(R.id.gridHomeTopic, 2);
    }

    public HomeTopicFootBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.lvHomeTopic = (MyGridView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout and llHomeTopic both read slot 0, so both fields refer to the root view
        // passed in.
        this.llHomeTopic = (LinearLayout) bindings[0];
        // The tag is cleared through rootLayout, which also clears it for llHomeTopic and root
        // because all three are one object; a later bind() on this view throws.
        this.rootLayout.setTag(null);
        this.tvHomeTopic = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound variables: only the dirty flags are cleared
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static HomeTopicFootBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/main_hometopic_footlayout_0".equals(view.getTag())) {
            return new HomeTopicFootBinding(bindingComponent, view);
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
