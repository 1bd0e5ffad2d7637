/*
 * Binds the error-list layout, which wraps a title bar include, an empty-state view and a
 * RecyclerView. The constructor maps the inflated tree into a seven-slot array, using sIncludes
 * for the nested title bar and sViewsWithIds for the plain views. It then registers the title bar
 * binding as a child. hasPendingBindings, executeBindings and invalidateAll each reach into that
 * child after handling the local dirty flag. The layout has no variables of its own, so
 * setVariable rejects every id.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ErrorListLayoutBinding extends ViewDataBinding {

    /**
     * Sized to the seven binding slots; only slot 0, the root, has includes.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the root contains the titlebar_layout include, whose binding lands in slot
        // 1 and is inflated from R.layout.titlebar_layout.
        sIncludes.setIncludes(0, new String[]{"titlebar_layout"}, new int[]{1}, new int[]{R.layout.titlebar_layout});
        sViewsWithIds = new SparseIntArray();
        // Plain views with ids take slots 2 to 6, after the root and the include. Each cast in the
        // constructor must match the view type in the layout, or construction fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.ll_center_add, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.rl_errorexam, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
    }

    public final JeaEmptyLayout errorLayout;
    public final ImageView ivEmpty;
    public final RelativeLayout llCenterAdd;
    private final RelativeLayout rootLayout;
    private final TitlebarLayoutBinding titlebarLayout;
    public final RecyclerView errorExamList;
    public final TextView tvEmpty;
    private long mDirtyFlags = -1;

    public ErrorListLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.errorLayout = (JeaEmptyLayout) bindings[6];
        this.ivEmpty = (ImageView) bindings[3];
        this.llCenterAdd = (RelativeLayout) bindings[2];
        this.titlebarLayout = (TitlebarLayoutBinding) bindings[1];
        // Registers the included binding as a child, so the library ties its lifecycle to this
        // one.
        setContainedBinding(this.titlebarLayout);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorExamList = (RecyclerView) bindings[5];
        this.tvEmpty = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so the result is true if either
        // level is dirty.
        if (titlebarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's bindings in this same pass instead of waiting for a separate
        // scheduled one.
        executeBindingsOn(titlebarLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child here means the following rebind also refreshes the title bar.
        titlebarLayout.invalidateAll();
        requestRebind();
    }

    public static ErrorListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_error_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorListLayoutBinding(bindingComponent, view);
    }
}
