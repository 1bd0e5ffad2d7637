/*
 * Binds a layout rooted at a LinearLayout and hands out its child views as public fields, several
 * of them under two names each. The static table assigns six child ids to slots 1 to 6, and the
 * constructor reads those slots from the array that mapBindings fills. The dirty-flag methods then
 * track whether a rebind is pending. No binding variables exist, so the only state kept is
 * mDirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.InnerListView;

public class CustomAskEveryoneBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block below; each entry maps a view id to its slot in the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final InnerListView customIncludeList;
    public final InnerListView noteListView;
    private long mDirtyFlags;
    private final LinearLayout mRoot;
    public final TextView tvAdd;
    public final TextView addNoteButton;
    public final TextView tvForAll;
    public final TextView seeMoreView;
    public final TextView tvHint;
    public final TextView emptyNoteView;
    public final TextView tvShareCount;
    public final TextView noteCountView;
    public final TextView tvShareTitle;

    static {
        sViewsWithIds.put(R.id.tv_share_title, 1);
        sViewsWithIds.put(R.id.tv_share_count, 2);
        sViewsWithIds.put(R.id.tv_add, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        // Slot 5 is later cast to InnerListView, so the view with this id must be of that type or
        // the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.lv_custom_include, 5);
        sViewsWithIds.put(R.id.tv_for_all, 6);
    }

    public CustomAskEveryoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots: the root at index 0 plus the six ids registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.customIncludeList = (InnerListView) bindings[5];
        // Same object as customIncludeList. The pairs at slots 3, 4, 6 and 2 below work the same
        // way, so a change made through one name shows through the other.
        this.noteListView = (InnerListView) bindings[5];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvAdd = (TextView) bindings[3];
        this.addNoteButton = (TextView) bindings[3];
        this.tvForAll = (TextView) bindings[6];
        this.seeMoreView = (TextView) bindings[6];
        this.tvHint = (TextView) bindings[4];
        this.emptyNoteView = (TextView) bindings[4];
        this.tvShareCount = (TextView) bindings[2];
        this.noteCountView = (TextView) bindings[2];
        this.tvShareTitle = (TextView) bindings[1];
        setRootTag(root);
        // Moves mDirtyFlags from -1 to 1 and asks for a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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

    /**
     * Rejects any view whose tag is not this layout's marker, including a view with a null tag.
     */
    public static CustomAskEveryoneBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_custom_ask_everyone_0".equals(view.getTag())) {
            return new CustomAskEveryoneBinding(bindingComponent, view);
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
