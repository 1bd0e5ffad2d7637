/*
 * Binds the root of the activity_notice_layout layout, a scroll indicator and a ViewPager to
 * fields by mapping view ids to array slots. There are no includes or variables, so the only state
 * this binding keeps is mDirtyFlags. The constructor's invalidateAll() sets the flags to 1,
 * executeBindings() clears them and hasPendingBindings() reports whether they are non-zero, all
 * under the object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.ScrollIndicatorView;
import com.cybevel.cloudinstitute.R;

public class ActivityNoticeLayoutBinding extends ViewDataBinding {
    /**
     * No layout is included, so mapBindings() receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    public final ScrollIndicatorView fragmentTabmainIndicator;
    /**
     * Starts with every bit set, and invalidateAll() in the constructor then narrows it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final ViewPager vpContentCenter;

    static {
        // These are slots 1 and 2. Slot 0 is the root, which gives the 3-slot array used in the
        // constructor.
        SPARSE_VIEWS.put(R.id.fragment_tabmain_indicator, 1);
        SPARSE_VIEWS.put(R.id.vp_content_center, 2);
    }

    public ActivityNoticeLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // There are zero local fields, so bit 0 is free for invalidateAll() to use.
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, INCLUDES, SPARSE_VIEWS);
        this.fragmentTabmainIndicator = (ScrollIndicatorView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is matched by its tag rather than by id, and that tag is cleared once the field
        // holds the view.
        this.rootLayout.setTag(null);
        this.vpContentCenter = (ViewPager) bindings[2];
        setRootTag(view);
        // This runs after every field is set and requests the first binding pass.
        invalidateAll();
    }

    public static ActivityNoticeLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_notice_layout_0".equals(view.getTag())) {
            return new ActivityNoticeLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // The reset shares the lock with invalidateAll() and hasPendingBindings(), so a later invalidateAll() leaves the flags at 1.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // This schedules executeBindings() rather than running it inline.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so this never asks for a rebind.
        return false;
    }
}
