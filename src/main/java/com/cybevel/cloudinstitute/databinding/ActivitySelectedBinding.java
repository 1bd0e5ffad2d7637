/*
 * Binds the selected-items activity layout to typed view fields. A static table gives each view id
 * a slot number, and the constructor walks the inflated tree once with that table and casts each
 * slot into its field. The dirty-flag methods then record and clear rebind requests. The layout
 * declares no variables or observed fields, so a rebind only clears the flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ActivitySelectedBinding  extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot that mapBindings fills. Slot 0 is the root and the highest
     * slot here is 8, so the constructor asks for 9 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 1);
        sViewsWithIds.put(R.id.zhuce1_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.error_layout, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
        sViewsWithIds.put(R.id.tvMultipleIndicate, 7);
        sViewsWithIds.put(R.id.lsv_home_selected, 8);
    }
    // views
    public final com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout errorLayout;
    public final android.widget.LinearLayout flContent;
    public final android.widget.ListView lsvHomeSelected;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout tab1MainAnchor;
    public final android.widget.TextView tvMultipleIndicate;
    public final android.widget.TextView tvSave;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView zhuce1Back;
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.errorLayout = (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[5];
        this.flContent = (android.widget.LinearLayout) bindings[6];
        this.lsvHomeSelected = (android.widget.ListView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string from the root only after mapBindings has read it. After
        // this, calling bind on the same view fails the tag check.
        this.rootLayout.setTag(null);
        this.tab1MainAnchor = (android.widget.RelativeLayout) bindings[1];
        this.tvMultipleIndicate = (android.widget.TextView) bindings[7];
        this.tvSave = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.zhuce1Back = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Rejects any view whose tag is not exactly this string, including a view with no tag. The
     * RuntimeException message carries the tag that was found, or "null".
     */
    public static ActivitySelectedBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_selected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectedBinding(bindingComponent, view);
    }
    /**
     * Swaps the flags to zero under the same lock that invalidateAll uses, so a request arriving
     * during a pass is either consumed by it or left pending for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
