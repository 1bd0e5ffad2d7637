/*
 * Gives the timeline tab layout typed fields for its tab bar, FixedIndicatorView tab indicator,
 * ranking image, ViewPager and an ImageButton. Without includes or variables, mDirtyFlags alone
 * records whether a pass is due, set by invalidateAll and cleared by executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class TabTimelineBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton fbTimeline;
    public final ImageView rankingButton;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlTab;
    public final FixedIndicatorView tabIndicator;
    public final ViewPager viewPager;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tab, 1);
        sViewsWithIds.put(R.id.tab_timeline, 2);
        // R.id.imgRank maps to slot 3, which the constructor casts into rankingButton, and
        // R.id.vp_timeline to slot 4, which becomes viewPager.
        sViewsWithIds.put(R.id.imgRank, 3);
        sViewsWithIds.put(R.id.vp_timeline, 4);
        sViewsWithIds.put(R.id.fb_timeline, 5);
    }

    public TabTimelineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids mapped above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fbTimeline = (ImageButton) bindings[5];
        this.rankingButton = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout-name tag so setRootTag can attach this binding to it.
        this.rootLayout.setTag(null);
        this.rlTab = (RelativeLayout) bindings[1];
        this.tabIndicator = (FixedIndicatorView) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as due before requestRebind schedules it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock as invalidateAll, so a concurrent invalidation is not
            // lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TabTimelineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or other tag fails the equals test and throws with that tag in the message.
        if ("layout/fragment_tab_timeline_0".equals(view.getTag())) {
            return new TabTimelineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id because none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
