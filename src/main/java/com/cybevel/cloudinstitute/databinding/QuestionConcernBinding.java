/*
 * Binds the activity_question_concern layout: it finds the indicator and the ViewPager by id and
 * keeps them as fields. The layout has no includes, variables or observable fields, so the binding
 * only tracks a single dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class QuestionConcernBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids are mapped to slots 1 and 2, with the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FixedIndicatorView fidIndicator;
    private final LinearLayout llRoot;
    private long mDirtyFlags = -1;
    public final ViewPager vpContent;

    static {
        sViewsWithIds.put(R.id.fid_indicator, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    public QuestionConcernBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fidIndicator = (FixedIndicatorView) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has used it to place the view.
        this.llRoot.setTag(null);
        this.vpContent = (ViewPager) bindings[2];
        setRootTag(root);
        // Sets the flag and schedules the first binding pass.
        invalidateAll();
    }

    public static QuestionConcernBinding bind(View view, DataBindingComponent component) {
        // Any tag other than this exact string, including null, ends in the exception below.
        if ("layout/activity_question_concern_0".equals(view.getTag())) {
            return new QuestionConcernBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing is bound from expressions here, so the pass only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0 (value 1) is the invalidate-all mark.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to accept, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
