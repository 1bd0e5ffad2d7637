/*
 * Binds a small test layout's root and three image views to typed fields. The constructor maps the
 * tree into a 4-slot array, and the dirty flags record and clear rebind requests with nothing else
 * bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ActivityTest1Binding  extends android.databinding.ViewDataBinding  {

        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Slots 1 to 3 go to the three image ids, and slot 0 is the root. That is why the constructor asks
 * for 4 entries.
 */
private static final android.util.SparseIntArray sViewsWithIds;
                static {
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.iv_test, 1);
                sViewsWithIds.put(R.id.iv_test2, 2);
                sViewsWithIds.put(R.id.iv_test3, 3);
                }
                    // views
                    public final android.widget.ImageView ivTest;
                    public final android.widget.ImageView ivTest2;
                    public final android.widget.ImageView ivTest3;
                    private final android.widget.LinearLayout rootLayout;
                    /**
                     * All bits set, so the binding is pending until the first executeBindings.
                     */
                    private long mDirtyFlags = -1L;

            public ActivityTest1Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivTest = (android.widget.ImageView) bindings[1];
        this.ivTest2 = (android.widget.ImageView) bindings[2];
        this.ivTest3 = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string after mapping, so bind on the same root fails afterwards.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
        }


        /**
         * Accepts only a view tagged with exactly this string. Any other tag, including none,
         * throws with the tag in the message.
         */
        public static ActivityTest1Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_test1_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTest1Binding(bindingComponent, view);
        }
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
