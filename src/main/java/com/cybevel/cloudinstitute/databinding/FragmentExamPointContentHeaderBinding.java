/*
 * Holds the title, count text and back image of the exam point content header, looked up by id
 * from the inflated tree into four slots. The constructor casts each slot to its field, clears the
 * root's layout tag and registers itself on the root. It then marks itself dirty so a rebind is
 * requested. bind verifies the layout tag first, and setVariable rejects every variable id.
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

public class FragmentExamPointContentHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView drawerToggle;

    private final LinearLayout rootLayout;

    public final TextView bookCountText;

    public final TextView tvTitle;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        // Field names differ from these ids. Slot 2 becomes bookCountText, and slot 3, found by
        // the back id, becomes drawerToggle, so match fields to views by slot number, not by name.
        sViewsWithIds.put(R.id.tv_book_count, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
    }

    public FragmentExamPointContentHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings
            = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.drawerToggle = (ImageView)bindings[3];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.bookCountText = (TextView)bindings[2];
        this.tvTitle = (TextView)bindings[1];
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

    public static FragmentExamPointContentHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_exam_point_content_header_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentExamPointContentHeaderBinding(bindingComponent, view);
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
