/*
 * Binds a screen whose root is a DrawerLayout. The root holds a content RelativeLayout with a
 * ViewPager, and a right-side drawer with a return button. The constructor maps the tree into five
 * slots, root first, and casts them into public fields for callers. With no variables or observed
 * fields, the binding methods only manage a single dirty flag. invalidateAll sets it and requests
 * a rebind, executeBindings takes and clears it under the lock, and hasPendingBindings tests it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class ExamPointWrapBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DrawerLayout drawerLayout;
    public final RelativeLayout flContent;
    public final Button returnBack;
    public final RelativeLayout rightDrawer;
    public final ViewPager vpContent;
    private long mDirtyFlags = -1;

    static {
        // Ids take slots 1 to 4; slot 0 is the DrawerLayout root, giving an array size of 5.
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
        sViewsWithIds.put(R.id.right_drawer, 3);
        sViewsWithIds.put(R.id.return_back, 4);
    }

    public ExamPointWrapBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The root's marker tag is cleared after mapping, so the root is free for setRootTag.
        this.drawerLayout.setTag(null);
        this.flContent = (RelativeLayout) bindings[1];
        this.returnBack = (Button) bindings[4];
        this.rightDrawer = (RelativeLayout) bindings[3];
        this.vpContent = (ViewPager) bindings[2];
        setRootTag(view);
        invalidateAll();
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets hasPendingBindings return false once this
            // pass has run.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ExamPointWrapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's marker, throwing with the tag it found.
        if (!"layout/activity_exam_point_wrap_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExamPointWrapBinding(bindingComponent, view);
    }
}
