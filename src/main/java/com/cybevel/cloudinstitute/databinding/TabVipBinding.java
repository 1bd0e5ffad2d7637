/*
 * Gives the VIP tab layout typed fields for its header images, update-time and login texts, tab
 * indicator, content ViewPager and empty-state layout. There are no includes or variables.
 * mDirtyFlags, guarded by this object's lock, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class TabVipBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final JeaEmptyLayout emptyTabVip;
    public final FixedIndicatorView fragmentTabVipIndicator;
    public final ViewPager fragmentVpContentCenter;
    public final ImageView imgTabVipHeader;
    public final ImageView imgTabVipIcon;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RelativeLayout relFragmentTabVip;
    public final LinearLayout rlAll;
    public final TextView tvTabVipLogin;
    public final TextView tvTabVipUpdatetime;
    public final View viewFragmentTabVip;

    static {
        // A null include table tells mapBindings that no nested binding is created.
        sIncludes = null;
        // R.id.empty_tab_vip takes slot 10, the highest, which is why mapBindings is asked for 11
        // slots below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_fragment_tab_vip, 1);
        sViewsWithIds.put(R.id.img_tab_vip_header, 2);
        sViewsWithIds.put(R.id.img_tab_vip_icon, 3);
        sViewsWithIds.put(R.id.tv_tab_vip_updatetime, 4);
        sViewsWithIds.put(R.id.tv_tab_vip_login, 5);
        sViewsWithIds.put(R.id.view_fragment_tab_vip, 6);
        sViewsWithIds.put(R.id.rl_all, 7);
        sViewsWithIds.put(R.id.fragment_tab_vip_indicator, 8);
        sViewsWithIds.put(R.id.fragment_vp_content_center, 9);
        sViewsWithIds.put(R.id.empty_tab_vip, 10);
    }

    public TabVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.emptyTabVip = (JeaEmptyLayout) bindings[10];
        this.fragmentTabVipIndicator = (FixedIndicatorView) bindings[8];
        this.fragmentVpContentCenter = (ViewPager) bindings[9];
        this.imgTabVipHeader = (ImageView) bindings[2];
        this.imgTabVipIcon = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root; its plain tag is dropped before setRootTag stores this binding.
        this.rootLayout.setTag(null);
        this.relFragmentTabVip = (RelativeLayout) bindings[1];
        this.rlAll = (LinearLayout) bindings[7];
        this.tvTabVipLogin = (TextView) bindings[5];
        this.tvTabVipUpdatetime = (TextView) bindings[4];
        // Slot 6 is typed only as View, so any view class with this id passes the cast.
        this.viewFragmentTabVip = (View) bindings[6];
        setRootTag(root);
        // Marks the fresh binding dirty and schedules its first pass.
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
            // Non-zero keeps hasPendingBindings true until the next pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taken and reset under the lock so reads and invalidations from other threads see a
            // consistent value.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TabVipBinding bind(View view, DataBindingComponent bindingComponent) {
        // Wrapping any view without this tag is refused with an exception.
        if ("layout/fragment_tab_vip_0".equals(view.getTag())) {
            return new TabVipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognised, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change triggers a rebind.
        return false;
    }
}
