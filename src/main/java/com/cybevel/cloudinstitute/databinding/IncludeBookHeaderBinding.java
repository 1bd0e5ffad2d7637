/*
 * Binds include_book_header by capturing the root LinearLayout and seven views with ids as public
 * fields, which callers fill in directly. The layout has no variables and no includes, so the
 * dirty-flag cycle has nothing to apply. invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings only resets the flags to 0. When the header is embedded in BookIndexBinding,
 * that parent drives these calls through executeBindingsOn.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding for include_book_header, the book summary at the top of activity_book_index. No
 * variables are bound.
 */
public class IncludeBookHeaderBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the eight-entry bindings array. Slot 0 is the root, which
     * is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView coverImage;
    public final TextView bookNameText;
    public final RatingBar ratingBar;
    public final TextView masteredText;
    public final TextView learnCountText;
    public final TextView integralText;
    public final TextView shopNameText;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.book_name_text, 2);
        sViewsWithIds.put(R.id.rating_bar, 3);
        sViewsWithIds.put(R.id.mastered_text, 4);
        sViewsWithIds.put(R.id.learn_count_text, 5);
        sViewsWithIds.put(R.id.integral_text, 6);
        sViewsWithIds.put(R.id.shop_name_text, 7);
    }

    public IncludeBookHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields: no data is observed, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven views registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once the root has been captured.
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.bookNameText = (TextView) bindings[2];
        this.ratingBar = (RatingBar) bindings[3];
        this.masteredText = (TextView) bindings[4];
        this.learnCountText = (TextView) bindings[5];
        this.integralText = (TextView) bindings[6];
        this.shopNameText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does here. View contents come from callers that
            // use the public fields.
            mDirtyFlags = 0;
        }
    }

    public static IncludeBookHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a view inflated from another layout: a mismatched or missing tag throws a
        // RuntimeException.
        if (!"layout/include_book_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeBookHeaderBinding(bindingComponent, view);
    }
}
