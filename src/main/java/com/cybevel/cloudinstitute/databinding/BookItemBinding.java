/*
 * Gives typed access to the views of the layout tagged "layout/view_book_item_0": bind() accepts a
 * root view only if it carries that tag, and the constructor has the data-binding base class walk
 * the tree once, then casts each view it found into a public field. No variables or observable
 * fields exist, so the remaining methods only track a dirty flag for the rebind cycle.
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

public class BookItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for each view id in the array that mapBindings returns; slot 0 is the root, so
     * the eight ids fill slots 1 to 8 and the array size passed below is 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivBookImage;
    public final TextView changeBook;
    public final TextView tvBookCount;
    public final TextView tvBookName;
    public final TextView tvExamCount;
    public final TextView tvGraspCount;
    public final TextView tvLearingCount;
    public final TextView tvText;
    private final LinearLayout rootLayout;
    /**
     * Nonzero means a rebind is pending; the initial -1 is replaced by 1 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.tv_book_count, 2);
        sViewsWithIds.put(R.id.iv_change_book, 3);
        sViewsWithIds.put(R.id.iv_book_image, 4);
        sViewsWithIds.put(R.id.tv_book_name, 5);
        sViewsWithIds.put(R.id.tv_grasp_count, 6);
        sViewsWithIds.put(R.id.tv_exam_count, 7);
        sViewsWithIds.put(R.id.tv_learing_count, 8);
    }

    public BookItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast must match the class of the view at that id, or construction throws
        // ClassCastException; slot 3, iv_change_book, is read as a TextView.
        this.ivBookImage = (ImageView) bindings[4];
        this.changeBook = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker that bind() checks, so calling bind() again
        // on the same root throws.
        this.rootLayout.setTag(null);
        this.tvBookCount = (TextView) bindings[2];
        this.tvBookName = (TextView) bindings[5];
        this.tvExamCount = (TextView) bindings[7];
        this.tvGraspCount = (TextView) bindings[6];
        this.tvLearingCount = (TextView) bindings[8];
        this.tvText = (TextView) bindings[1];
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

    public static BookItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_book_item_0".equals(view.getTag())) {
            return new BookItemBinding(bindingComponent, view);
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
