package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding for a block with three RelativeLayout rows: book, chapter and post trade. Every view is
 * exposed as a field, and none is set from data.
 */
public class DynamicChapterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgBook;
    public final ImageView imgIconChapter;
    public final ImageView imgPostTrade;
    private long mDirtyFlags;
    private final LinearLayout mRoot;
    public final RelativeLayout relBook;
    public final RelativeLayout relChapter;
    public final RelativeLayout relPostTrade;
    public final TextView tvExamCount;
    public final TextView tvNowPrice;
    public final TextView tvOrigPrice2;
    public final TextView tvPostTitle;
    public final TextView tvTitleBook;
    public final TextView tvTitleChapter;

    static {
        // Slots 1 to 12 must be unique and below the size 13 given to mapBindings, because slot 0
        // is the root. A new id needs both a new slot and a larger size.
        sViewsWithIds.put(R.id.relBook, 1);
        sViewsWithIds.put(R.id.imgBook, 2);
        sViewsWithIds.put(R.id.tvTitleBook, 3);
        sViewsWithIds.put(R.id.relChapter, 4);
        sViewsWithIds.put(R.id.imgIconChapter, 5);
        sViewsWithIds.put(R.id.tvTitleChapter, 6);
        sViewsWithIds.put(R.id.tvExamCount, 7);
        sViewsWithIds.put(R.id.relPostTrade, 8);
        sViewsWithIds.put(R.id.imgPostTrade, 9);
        sViewsWithIds.put(R.id.tvPostTitle, 10);
        sViewsWithIds.put(R.id.tvNowPrice, 11);
        sViewsWithIds.put(R.id.tvOrigPrice2, 12);
    }

    public DynamicChapterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 13 = 12 looked-up ids + 1 root.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imgBook = (ImageView) bindings[2];
        this.imgIconChapter = (ImageView) bindings[5];
        this.imgPostTrade = (ImageView) bindings[9];
        // Slot 0 is the root passed in. Its tag is cleared so the layout tag is no longer on it
        // once this binding exists.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.relBook = (RelativeLayout) bindings[1];
        this.relChapter = (RelativeLayout) bindings[4];
        this.relPostTrade = (RelativeLayout) bindings[8];
        this.tvExamCount = (TextView) bindings[7];
        // Price views come from slots 11 and 12. A swap in the map would silently exchange the two
        // fields.
        this.tvNowPrice = (TextView) bindings[11];
        this.tvOrigPrice2 = (TextView) bindings[12];
        this.tvPostTitle = (TextView) bindings[10];
        this.tvTitleBook = (TextView) bindings[3];
        this.tvTitleChapter = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The read and the reset happen in one locked step, so hasPendingBindings never sees a
        // partly written long.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public static DynamicChapterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or a different tag throws instead of returning a binding.
        if ("layout/include_dynamic_chapter_0".equals(view.getTag())) {
            return new DynamicChapterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
