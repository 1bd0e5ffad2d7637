/*
 * Binds a small results layout, with two text lines, an avatar and a name, to typed fields. The
 * constructor maps the tree into a 5-slot array, casts each slot into its field and marks the
 * binding dirty. A rebind only clears the flags, since no variables or observed fields are
 * declared.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ActivityTestResultsCorrect100pBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slots 1 to 4 follow the table. For example, R.id.iv_avatar gets slot
     * 3, which becomes ivAvatar.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc_100, 1);
        sViewsWithIds.put(R.id.tv_defeat_100, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    // views
    public final com.cybevel.cloudinstitute.view.AvatarView ivAvatar;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvDefeat100;
    public final android.widget.TextView tvDesc100;
    public final android.widget.TextView tvName;
    /**
     * Every bit starts set, so the binding is pending until executeBindings zeroes the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityTestResultsCorrect100pBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (com.cybevel.cloudinstitute.view.AvatarView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag after mapping, so a later bind on this root throws.
        this.rootLayout.setTag(null);
        this.tvDefeat100 = (android.widget.TextView) bindings[2];
        this.tvDesc100 = (android.widget.TextView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Accepts only a view tagged with exactly this string, and throws a RuntimeException naming
     * the tag otherwise.
     */
    public static ActivityTestResultsCorrect100pBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_test_results_correct_100p_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestResultsCorrect100pBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
