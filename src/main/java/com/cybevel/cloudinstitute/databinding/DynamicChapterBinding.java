/*
 * Holds references to the views of a layout rooted at a LinearLayout, with three RelativeLayout
 * containers among its views. Twelve child ids are mapped to slots 1 to 12. The constructor casts
 * each slot to its widget type, stores some slots in two fields, and then flags the binding dirty.
 * The remaining methods only manage the mDirtyFlags value, and setVariable and onFieldChange
 * accept nothing.
 */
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

public class DynamicChapterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivShareIcon;
    public final ImageView chapterIcon;
    public final ImageView ivChapterIcon;
    public final ImageView coverImage;
    private long mDirtyFlags;
    private final LinearLayout mRoot;
    public final RelativeLayout layoutShare;
    public final RelativeLayout chapterLayout;
    public final RelativeLayout layoutChapter;
    public final RelativeLayout layout;
    public final TextView tvExamCount;
    public final TextView salePriceText;
    public final TextView originalPriceText;
    public final TextView titleText;
    public final TextView tvShareTitle;
    public final TextView chapterText;
    public final TextView tvChapterTitle;

    static {
        // Ids are numbered in the order the constructor consumes them. For example,
        // R.id.tvNowPrice is slot 11 and is read into salePriceText, and R.id.imgBook is slot 2
        // and is read into ivShareIcon.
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
        // Thirteen slots: the root at 0 and the twelve ids above at 1 to 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivShareIcon = (ImageView) bindings[2];
        this.chapterIcon = (ImageView) bindings[5];
        // Shares slot 5 with chapterIcon, so both fields point at one ImageView. chapterLayout and
        // layoutChapter (slot 4) and chapterText and tvChapterTitle (slot 6) are paired the same
        // way.
        this.ivChapterIcon = (ImageView) bindings[5];
        this.coverImage = (ImageView) bindings[9];
        this.mRoot = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means bind will refuse this view from now on; setRootTag
        // below attaches this binding to it instead.
        this.mRoot.setTag(null);
        this.layoutShare = (RelativeLayout) bindings[1];
        this.chapterLayout = (RelativeLayout) bindings[4];
        this.layoutChapter = (RelativeLayout) bindings[4];
        this.layout = (RelativeLayout) bindings[8];
        this.tvExamCount = (TextView) bindings[7];
        this.salePriceText = (TextView) bindings[11];
        this.originalPriceText = (TextView) bindings[12];
        this.titleText = (TextView) bindings[10];
        this.tvShareTitle = (TextView) bindings[3];
        this.chapterText = (TextView) bindings[6];
        this.tvChapterTitle = (TextView) bindings[6];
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
        // Reads and resets the flag in one locked step. An invalidateAll racing with it either
        // lands before the reset and is consumed, or lands after it and leaves a fresh pending
        // rebind.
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
        // requestRebind schedules executeBindings rather than running it here, which is why the
        // flag must already be 1 before the call.
        requestRebind();
    }

    public static DynamicChapterBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_dynamic_chapter_0".equals(view.getTag())) {
            return new DynamicChapterBinding(bindingComponent, view);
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
