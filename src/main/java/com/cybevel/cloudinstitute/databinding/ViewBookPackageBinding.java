/*
 * Binds the book-package layout to typed fields for a cover image, store icon, rating bar, text
 * views and three relative layouts. The constructor maps all thirteen slots once and schedules a
 * first rebind. Because the layout has no variables, no observed fields and no includes, its only
 * state is one dirty flag that executeBindings clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ViewBookPackageBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivBookImage;
    public final ImageView ivBookStore;
    // views
    public final RelativeLayout rlBook1;
    public final RelativeLayout rlBook2;
    public final RelativeLayout rlOneKeyToBuy;
    public final RatingBar rgbBook;
    public final RelativeLayout rootLayout;
    public final TextView tvBookDesc;
    public final TextView tvBookExampoint;
    public final TextView tvBookName;
    public final TextView tvBookPrice;
    public final TextView tvBookStoreName;

    public final TextView tvOneKey;
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root; ids take slots 1 to 12, so mapBindings needs an array of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_book1, 1);
        sViewsWithIds.put(R.id.iv_book_image, 2);
        sViewsWithIds.put(R.id.rl_book2, 3);
        sViewsWithIds.put(R.id.tv_book_name, 4);
        sViewsWithIds.put(R.id.rgb_book, 5);
        sViewsWithIds.put(R.id.iv_book_store, 6);
        sViewsWithIds.put(R.id.tv_book_store_name, 7);
        sViewsWithIds.put(R.id.tv_book_exampoint, 8);
        sViewsWithIds.put(R.id.tv_book_desc, 9);
        sViewsWithIds.put(R.id.rl_one_key_to_buy, 10);
        sViewsWithIds.put(R.id.tv_one_key, 11);
        // Slot 12, under R.id.tv_book_pirce, is read below into tvBookPrice.
        sViewsWithIds.put(R.id.tv_book_pirce, 12);
    }

    public ViewBookPackageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below throw ClassCastException if a slot holds a view of another type, for
        // example if rgb_book is not a RatingBar.
        final Object[] views = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivBookImage = (ImageView) views[2];
        this.ivBookStore = (ImageView) views[6];
        this.rgbBook = (RatingBar) views[5];
        this.rlBook1 = (RelativeLayout) views[1];
        this.rlBook2 = (RelativeLayout) views[3];
        this.rootLayout = (RelativeLayout) views[0];
        // Clears the root's lookup tag before setRootTag sets it again.
        this.rootLayout.setTag(null);
        this.rlOneKeyToBuy = (RelativeLayout) views[10];
        this.tvBookDesc = (TextView) views[9];
        this.tvBookExampoint = (TextView) views[8];
        this.tvBookName = (TextView) views[4];
        this.tvBookPrice = (TextView) views[12];
        this.tvBookStoreName = (TextView) views[7];
        this.tvOneKey = (TextView) views[11];
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no nested bindings, only the flag counts: nonzero after invalidateAll, 0 after
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock lets a concurrent invalidateAll leave a nonzero flag for the
        // next pass; there are no expressions to evaluate.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero bit marks the binding as pending; this replaces the -1 the field starts
            // with.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ViewBookPackageBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A view whose tag is null or belongs to another layout throws before any mapping.
        if (!"layout/view_book_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBookPackageBinding(bindingComp, view);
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
