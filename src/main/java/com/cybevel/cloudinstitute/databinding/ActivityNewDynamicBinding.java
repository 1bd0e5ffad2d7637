/*
 * Binds the activity_new_dynamic layout. It exposes plain fields for a rich edit text, two text
 * views and the indicate layout, plus four child bindings for layouts included inside slot 1. The
 * constructor fills everything from mapBindings(). Its closing invalidateAll() then marks this
 * binding and each child dirty and schedules a rebind. executeBindings() clears the flags and runs
 * each child's pending bindings in turn, and hasPendingBindings() is true when this binding or any
 * child has work. No variables or observable fields exist, so only invalidation leads to a rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.shuyu.textutillib.RichEditText;

public class ActivityNewDynamicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray SPARSE_VIEWS;
    public final AddPictureBinding includeAddPicture;
    public final DynamicChapterBinding includeDynamicChapter;
    public final DynamicCheckBinding includeDynamicCheck;
    public final DynamicSwitchBinding includeDynamicSwitch;
    public final LinearLayout indicateLayout;
    private long mDirtyFlags;
    public final RichEditText richEditText;
    public final RelativeLayout rootLayout;
    public final TextView tvIndicateSomeone;
    public final TextView tvTopicDynamic;

    static {
        // All four includes live inside the view at slot 1 (indicateLayout) and take slots 2 to 5
        // in this order: add picture 2, check 3, chapter 4, switch 5. The constructor's casts
        // depend on that order; for example, DynamicChapterBinding is read from bindings[4].
        INCLUDES.setIncludes(1, new String[]{"include_add_picture", "include_dynamic_check", "include_dynamic_chapter", "include_dynamic_switch"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.include_add_picture, R.layout.include_dynamic_check, R.layout.include_dynamic_chapter, R.layout.include_dynamic_switch});
        // Slots 6 to 8 are matched by view id. Together with slots 0 to 5, they fill the 9-slot
        // array.
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.rich_edit_text, 6);
        SPARSE_VIEWS.put(R.id.tv_indicate_someone, 7);
        SPARSE_VIEWS.put(R.id.tv_topic_dynamic, 8);
    }

    public ActivityNewDynamicBinding(DataBindingComponent bindingComponent, View view) {
        // The 4 reserves local field ids 0 to 3, one per include, which is why invalidateAll() uses 16 (1 <<
        // 4) as its flag.
        super(bindingComponent, view, 4);
        // All bits are set here until the invalidateAll() call at the end replaces them with 16.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, view, 9, INCLUDES, SPARSE_VIEWS);
        this.includeAddPicture = (AddPictureBinding) bindings[2];
        // Each include is attached as a contained binding right after its field is set, so its
        // rebind requests go through this parent.
        setContainedBinding(this.includeAddPicture);
        this.includeDynamicChapter = (DynamicChapterBinding) bindings[4];
        setContainedBinding(this.includeDynamicChapter);
        this.includeDynamicCheck = (DynamicCheckBinding) bindings[3];
        setContainedBinding(this.includeDynamicCheck);
        this.includeDynamicSwitch = (DynamicSwitchBinding) bindings[5];
        setContainedBinding(this.includeDynamicSwitch);
        this.indicateLayout = (LinearLayout) bindings[1];
        // indicateLayout and rootLayout have no entry in SPARSE_VIEWS, so they are found by tag,
        // and those tags are cleared here once the views are captured.
        this.indicateLayout.setTag(null);
        this.richEditText = (RichEditText) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvIndicateSomeone = (TextView) bindings[7];
        this.tvTopicDynamic = (TextView) bindings[8];
        setRootTag(view);
        // invalidateAll() dereferences all four include fields, so it must run after they are assigned.
        invalidateAll();
    }

    public static ActivityNewDynamicBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_new_dynamic_0".equals(view.getTag())) {
            return new ActivityNewDynamicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // Flags are read and reset under the same lock as invalidateAll() and hasPendingBindings(). An invalidation that lands
        // after the reset leaves them non-zero, and hasPendingBindings() still reports it.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The children run in the order given to setIncludes, which differs from the order in
        // which the fields are declared.
        executeBindingsOn(this.includeAddPicture);
        executeBindingsOn(this.includeDynamicCheck);
        executeBindingsOn(this.includeDynamicChapter);
        executeBindingsOn(this.includeDynamicSwitch);
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier value is replaced by the single bit
            // just above local field ids 0 to 3.
            this.mDirtyFlags = 16L;
        }
        this.includeAddPicture.invalidateAll();
        this.includeDynamicCheck.invalidateAll();
        this.includeDynamicChapter.invalidateAll();
        this.includeDynamicSwitch.invalidateAll();
        // It is called after all four children are invalidated, so one scheduled pass picks up all
        // five bindings.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // It stops at the first child that reports pending work, checking the children in the same
        // order executeBindings() runs them.
        return this.includeAddPicture.hasPendingBindings() || this.includeDynamicCheck.hasPendingBindings() || this.includeDynamicChapter.hasPendingBindings() || this.includeDynamicSwitch.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change is never reported as needing a rebind.
        return false;
    }
}
