/*
 * Binds the activity_ranking layout: it looks up the anchor, title bar, indicator and ViewPager by
 * id and keeps them as fields. The layout has no includes, variables or observable fields, so a
 * binding pass only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

public class RankingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids are mapped to slots 1 to 4, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FixedIndicatorView fragmentIndicator;
    public final TitleBar idTitleBar;
    private final LinearLayout llRoot;
    private long mDirtyFlags = -1;
    public final RelativeLayout tab1MainAnchor;
    public final ViewPager vpContent;

    static {
        sViewsWithIds.put(R.id.tab1_main_anchor, 1);
        sViewsWithIds.put(R.id.id_title_bar, 2);
        sViewsWithIds.put(R.id.fragment_indicator, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
    }

    public RankingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four id-mapped views. Each cast below depends on the view
        // type declared in the layout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentIndicator = (FixedIndicatorView) bindings[3];
        this.idTitleBar = (TitleBar) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        // The root's binding tag is cleared after mapBindings has placed it.
        this.llRoot.setTag(null);
        this.tab1MainAnchor = (RelativeLayout) bindings[1];
        this.vpContent = (ViewPager) bindings[4];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the flag and schedules the first binding pass.
        invalidateAll();
    }

    public static RankingBinding bind(View view, DataBindingComponent component) {
        // A null tag or any other tag fails this test and throws, with the tag that was found in
        // the message.
        if ("layout/activity_ranking_0".equals(view.getTag())) {
            return new RankingBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // No expressions are bound, so the pass only clears the flag under the lock.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, the invalidate-all mark is bit 0, value 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a pass is still due, either from the constructor or from a later
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
